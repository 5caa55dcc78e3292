/*
 * Carries a gold-coin summary: three int totals plus a record map from String keys to lists of
 * DateBean entries, each entry holding a creation time string, an int change and a reason. Every
 * field is public, and each getter and setter only reads or assigns one field, with no checks or
 * copies.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

import java.util.List;
import java.util.TreeMap;

public class GetCoinDataResponse extends BaseEntity {
    /**
     * A TreeMap keeps its keys in String natural order, compared character by character, so a key
     * "10" iterates before "9". The setter stores the given map itself, so later changes to that
     * map show here.
     */
    public TreeMap<String, List<DateBean>> record;
    public int accumulatedGoldcoinNumber;
    public int currentGoldcoinNumber;
    public int todayGoldcoinNumber;

    public int getAccumulatedGoldcoinNumber() {
        return accumulatedGoldcoinNumber;
    }

    public int getCurrentGoldcoinNumber() {
        return currentGoldcoinNumber;
    }

    public TreeMap<String, List<DateBean>> getRecord() {
        return record;
    }

    public int getTodayGoldcoinNumber() {
        return todayGoldcoinNumber;
    }

    public void setAccumulatedGoldcoinNumber(int accumulatedGoldcoinNumber) {
        this.accumulatedGoldcoinNumber = accumulatedGoldcoinNumber;
    }

    public void setCurrentGoldcoinNumber(int currentGoldcoinNumber) {
        this.currentGoldcoinNumber = currentGoldcoinNumber;
    }

    public void setRecord(TreeMap<String, List<DateBean>> record) {
        this.record = record;
    }

    public void setTodayGoldcoinNumber(int todayGoldcoinNumber) {
        this.todayGoldcoinNumber = todayGoldcoinNumber;
    }

    public static class DateBean {
        public String createTime;
        /**
         * Stored with no range check, so nothing here limits an entry to positive changes.
         */
        public int goldcoinNumberChange;
        public String reason;

        public String getCreateTime() {
            return createTime;
        }

        public int getGoldcoinNumberChange() {
            return goldcoinNumberChange;
        }

        public String getReason() {
            return reason;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGoldcoinNumberChange(int goldcoinNumberChange) {
            this.goldcoinNumberChange = goldcoinNumberChange;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

}
