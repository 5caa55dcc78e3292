/*
 * Holds an idiom task's progress, currentCount out of taskMaxCount, plus a list of RewardListBean
 * tiers, each with a count, id, reward and withDraw flag. setRewardList is the one accessor with
 * logic: it sorts the tiers by count before storing them. getRewardList therefore returns
 * ascending counts only when the list went through that setter and was not changed afterward.
 * Assigning the public field directly skips the sort.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IdiomTaskDetail extends BaseEntity {


    public int taskMaxCount;
    public int currentCount;
    public List<RewardListBean> rewardList;

    public int getCurrentCount() {
        return currentCount;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Sorts the caller's list in place, ascending by count, before storing it. A null or empty
     * list is stored unchanged. Tiers of the same count keep their order, and null elements go to
     * the end.
     */
    public void setRewardList(List<RewardListBean> rewardList) {
        // The size check skips sorting an empty list. For a read-only list with elements,
        // Collections.sort can throw UnsupportedOperationException.
        if (rewardList != null && rewardList.size() > 0) {
            Collections.sort(rewardList, new Comparator<RewardListBean>() {
                @Override
                public int compare(RewardListBean rewardListBean, RewardListBean other) {
                    // Counts [5, null, 2] sort to [2, 5, null]. A null against a non-null compares
                    // true with false, which gives 1, so the null goes after.
                    return rewardListBean == null || other == null ? Boolean.compare(rewardListBean == null, other == null) : Integer.compare(rewardListBean.getCount(), other.getCount());
                }
            });
        }
        // Stores the caller's list itself, so later changes to it show here.
        this.rewardList = rewardList;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public static class RewardListBean {

        public int count;
        public int id;
        public int reward;
        public boolean withDraw;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public int getReward() {
            return reward;
        }

        public boolean isWithDraw() {
            return withDraw;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setWithDraw(boolean withDraw) {
            this.withDraw = withDraw;
        }
    }
}
