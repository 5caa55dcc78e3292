/*
 * Keeps the shared channel list and the two section enable flags in one instance, created on the
 * first getInstance call. Callers fill the list returned by reset, then sortChannels orders it
 * newest first and findSplitIndex divides it at the start-of-day cutoff; computeTotal sums the
 * weights of selected channels.
 */
package android.support.v7.app.ActionBarDrawerToggle.channel;

import android.support.v7.app.ActionBarDrawerToggle.permission5.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelManager {
    public List<ChannelInfo> channels;

    public double total; //总和
    public boolean firstEnabled; //第一组筛选是否有效
    public boolean secondEnabled; //第二组筛选是否有效

    public static ChannelManager instance;

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public ChannelManager() {
        firstEnabled = false;
        secondEnabled = false;
        channels = new ArrayList<>();
    }

    public List<ChannelInfo> reset() {
        total = 0;
        firstEnabled = false;
        secondEnabled = false;
        channels.clear();
        return channels;
    }

    /**
     * Returns the index of the last channel at or after the cutoff, e.g. timestamps cutoff+5,
     * cutoff+1, cutoff-3 give 1; it is -2 when none is older, -1 when the first is already older
     * and -3 when empty. It assumes newest-first order.
     */
    public int findSplitIndex() {
        if (channels.isEmpty()) {
            return -3; //无数据
        }
        int index = -2; //已排好序的channels, 第一组有效
        long today = DateUtil.getTodayStartMillis();
        for (int i = 0, size = channels.size(); i < size; i++) {
            if (channels.get(i).getTimestamp() < today) {
                index = i - 1;
                break;
            }
        }
        return index;
    }

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    public double getTotal() {
        return total;
    }

    public boolean isSecondEnabled() {
        return secondEnabled;
    }

    public boolean isFirstEnabled() {
        return firstEnabled;
    }

    /**
     * E.g. selected weights 2.5 and 1.5 with an unselected 4 give 4.0, which is also stored in
     * total.
     */
    public double computeTotal() {
        if (channels.isEmpty()) {
            return 0;
        }
        double total = 0;
        for (ChannelInfo ci : channels) {
            if (ci.isSelected()) {
                total += ci.getWeight();
            }
        }
        this.total = total;
        return total;
    }

    public List<ChannelInfo> sortChannels() {
        Collections.sort(channels);
        return channels;
    }

    public void setFirstEnabled(boolean firstEnabled) {
        this.firstEnabled = firstEnabled;
    }

    public void setSecondEnabled(boolean secondEnabled) {
        this.secondEnabled = secondEnabled;
    }
}
