/*
 * Holds one channel's name, weight, timestamp and selection flag, and orders channels newest first
 * by timestamp for ChannelManager.sortChannels.
 */
package android.support.v7.app.ActionBarDrawerToggle.channel;

public class ChannelInfo implements Comparable<ChannelInfo> {
    public String name; //渠道名字
    public double weight;
    public long timestamp;
    public boolean selected; //渠道是否选中

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Compares explicitly instead of subtracting, so large timestamp gaps cannot overflow an int;
     * e.g. this at 100 and another at 200 returns 1, placing the 200 one first.
     */
    @Override
    public int compareTo(ChannelInfo another) {
        //即为逆序
        if (another.getTimestamp() > this.timestamp) {
            return 1;
        } else if (another.getTimestamp() < this.timestamp) {
            return -1;
        } else {
            return 0;
        }
    }
}
