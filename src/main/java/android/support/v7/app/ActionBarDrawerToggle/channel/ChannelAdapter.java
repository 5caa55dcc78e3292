/*
 * Shows the channels held by ChannelManager in two collapsible sections of a RecyclerView: section
 * 0 holds channels at or after the cutoff from DateUtil.getTodayStartMillis and section 1 holds
 * the older ones, divided at splitIndex. Each section header has an expand toggle, kept in
 * headerChecked, and a select-all checkbox, kept in itemChecked and mirrored into ChannelManager's
 * first and second enabled flags. Item checkboxes write straight into the shared ChannelInfo
 * objects and update their header when a section becomes fully selected or loses a selection. The
 * constructor sorts the manager's list and computes splitIndex once, so the list must be filled
 * before the adapter is created.
 */
package android.support.v7.app.ActionBarDrawerToggle.channel;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.image.IconLoader;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DisplayUtils;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;

import java.util.List;

public class ChannelAdapter extends SectionedAdapter<ChannelAdapter.HeaderHolder, ChannelAdapter.ItemHolder> {

    public LayoutInflater inflater;
    public Context context;
    /**
     * The same list object the manager holds, sorted newest first by sortChannels, so selection
     * changes made here are what ChannelManager.computeTotal sums.
     */
    public List<ChannelInfo> channels;

    /**
     * Index of the last channel in section 0, or -3 for no channels, -2 for channels only in
     * section 0 and -1 for channels only in section 1; see ChannelManager.findSplitIndex.
     */
    public int splitIndex;

    /**
     * Per section, true when the section is expanded; a key never put reads false, so any section
     * not set in the constructor starts collapsed.
     */
    public SparseBooleanArray headerChecked;
    /**
     * Per section, the state of the header's select-all checkbox.
     */
    public SparseBooleanArray itemChecked;

    /**
     * Side length in pixels of each square item cell.
     */
    public int itemWidth;

    /**
     * Optional; notified after every selection change from either a header or an item checkbox.
     */
    public CheckListener listener;

    public ChannelAdapter(Context context) {
        this.context = context;

        // Sorting has to come first, because findSplitIndex scans for the first older channel and
        // relies on newest-first order.
        channels = ChannelManager.getInstance().sortChannels();
        splitIndex = ChannelManager.getInstance().findSplitIndex();

        inflater = LayoutInflater.from(context);
        headerChecked = new SparseBooleanArray();
        itemChecked = new SparseBooleanArray();
        // Picks the starting state: only the first section that has channels is expanded, and each
        // select-all box starts from the manager's flag, so a new adapter shows the flag left by
        // an earlier one; with -3 nothing is put, so both sections stay collapsed and unchecked.
        switch (splitIndex) {
            case -3:
                break;
            case -2:
                //只有第一组有效
                headerChecked.put(0, true);
                itemChecked.put(0, ChannelManager.getInstance().isFirstEnabled());
                itemChecked.put(1, false);
                break;
            case -1:
                //第一组无效，第二组有效
                headerChecked.put(1, true);
                itemChecked.put(0, false);
                itemChecked.put(1, ChannelManager.getInstance().isSecondEnabled());
                break;
            default:
                headerChecked.put(0, true);
                itemChecked.put(0, ChannelManager.getInstance().isFirstEnabled());
                itemChecked.put(1, ChannelManager.getInstance().isSecondEnabled());
                break;
        }

        // A third of the screen width left after subtracting 56dp; e.g. a 1080px screen at 3x
        // density gives (1080 - 168) / 3 = 304px.
        itemWidth = (DisplayUtils.getScreenWidth(context) - ScreenUtils.dpToPx(56.0F)) / 3;
    }

    /**
     * A collapsed section has no rows; otherwise the counts follow splitIndex, e.g. 5 channels
     * with splitIndex 1 give section 0 two rows and section 1 5 - 2 = 3 rows, while with -2 or -1
     * the one section that has channels takes all of them.
     */
    @Override
    public int getItemCountInSection(int section) {
        if (headerChecked.get(section)) {
            if (splitIndex == -3) {//无数据
                return 0;
            } else if (splitIndex == -2) {//只有第一组，有效
                return section == 0 ? channels.size() : 0;
            } else if (splitIndex == -1) {//第一组无效，第二组有效
                return section == 1 ? channels.size() : 0;
            } else {// 两组都有效
                return section == 0 ? splitIndex + 1 : channels.size() - (splitIndex + 1);
            }
        } else {
            return 0;
        }
    }

    /**
     * Fixed at two sections whatever splitIndex is; an empty section shows up only through
     * getItemCountInSection returning 0.
     */
    @Override
    public int getSectionCount() {
        return 2;
    }

    @Override
    public HeaderHolder createHeaderViewHolder(ViewGroup parent, final int section) {
        return new HeaderHolder(inflater.inflate(R.layout.dg, parent, false));
    }

    @Override
    public ItemHolder createItemViewHolder(ViewGroup parent, int section) {
        return new ItemHolder(inflater.inflate(R.layout.df, parent, false));
    }

    /**
     * Binds a header: label by section, expand icon from headerChecked, select-all box from
     * itemChecked, then clickability by splitIndex and fresh listeners; the section is stored as
     * the view tag so the listener bodies know which header fired.
     */
    @Override
    public void bindHeaderViewHolder(final HeaderHolder vh, final int section) {
        if (section == 0) {
            vh.label.setText(context.getString(R.string.gu));
        } else if(section == 1) {
            vh.label.setText(context.getString(R.string.d2));
        }

        boolean checked = headerChecked.get(section);
        vh.icon.setImageResource(checked ? R.drawable.nb : R.drawable.na);
        // Listeners are removed before setChecked so that restoring state on a recycled holder
        // does not run the previous listener and write to ChannelManager.
        vh.container.setOnClickListener(null);
        vh.container.setTag(section);
        vh.checkBox.setOnCheckedChangeListener(null);
        vh.checkBox.setChecked(itemChecked.get(section));
        vh.checkBox.setTag(section);
        // Only the section that has channels accepts taps; with no channels (-3) the method
        // returns before any listener is attached, leaving the header inert.
        switch (splitIndex) {
            case -3:
                //无数据
                return;
            case -2:
                //只有第一组，有效
                vh.checkBox.setClickable(section == 0);
                vh.container.setClickable(section == 0);
                vh.container.setEnabled(section == 0);
                break;
            case -1:
                //第一组无效，第二组有效
                vh.checkBox.setClickable(section == 1);
                vh.container.setClickable(section == 1);
                vh.container.setEnabled(section == 1);
                break;
            default:
                //两组都有效
                vh.checkBox.setClickable(true);
                vh.container.setClickable(true);
                vh.container.setEnabled(true);
                break;
        }
        // Tapping the header flips its expanded flag; a full refresh is needed because the
        // section's item count changes with it.
        vh.container.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                int tag = (int) view.getTag();
                boolean checked = headerChecked.get(tag);
                headerChecked.put(tag, !checked);

                notifyDataSetChanged();
            }
        });

        // The select-all box stores its state in ChannelManager, gives every channel of its
        // section the same selection, then refreshes all rows so the item checkboxes show it.
        vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                int tag = (int) compoundButton.getTag();
                if (tag == 0) {
                    ChannelManager.getInstance().setFirstEnabled(isChecked);
                } else if (tag == 1) {
                    ChannelManager.getInstance().setSecondEnabled(isChecked);
                }

                // The index range matches the section's rows, e.g. splitIndex 1 covers 0..1 for
                // section 0 and 2 to the end for section 1.
                switch (splitIndex) {
                    case -3:
                        //无数据
                        return;
                    case -2:
                        //只有第一组，有效
                        if (tag == 0) {
                            for (int i = 0; i < channels.size(); i++) {
                                channels.get(i).setSelected(isChecked);
                            }
                        }
                        break;
                    case -1:
                        //第一组无效，第二组有效
                        if (tag == 1) {
                            for (int i = 0; i < channels.size(); i++) {
                                channels.get(i).setSelected(isChecked);
                            }
                        }
                        break;
                    default:
                        //两组都有效
                        if (tag == 0) {
                            for (int i = 0; i <= splitIndex; i++) {
                                channels.get(i).setSelected(isChecked);
                            }
                        } else if (tag == 1) {
                            for (int i = splitIndex + 1; i < channels.size(); i++) {
                                channels.get(i).setSelected(isChecked);
                            }
                        }
                        break;
                }
                itemChecked.put(tag, isChecked);
                notifyDataSetChanged();

                if (listener != null) {
                    // This adapter always passes 0.0 as the weight, so a listener gets only the
                    // notice and the view.
                    listener.onCheckChanged(compoundButton, 0.0);
                }
            }
        });
    }

    /**
     * Maps the row to a channel index by subtracting section + 1 from position; in the default
     * case, when section 0 is collapsed, section 1 also adds splitIndex + 1 (e.g. 2 when
     * splitIndex is 1) so its rows start after section 0's channels. Rows of a section without
     * channels return without binding.
     */
    @Override
    public void bindItemViewHolder(ItemHolder holder, int position, int section) {
        int index = 0;
        switch (splitIndex) {
            case -3:
                //无数据
                return;
            case -2:
                //只有第一组，有效
                if (section == 0) {
                    index = position - (section + 1);
                } else if (section == 1) {
                    return;
                }
                break;
            case -1:
                //第一组无效，第二组有效
                if (section == 0) {
                    return;
                } else if (section == 1) {
                    index = position - (section + 1);
                }
                break;
            default:
                //两组都有效
                if (section == 0) {
                    index = position - (section + 1);
                } else if (section == 1) {
                    if (headerChecked.get(0)) {
                        index = position - (section + 1);
                    } else {
                        index = position - (section + 1) + (splitIndex + 1);
                    }
                }
                break;
        }
        // An index outside the list leaves the holder as it was.
        if (index >= 0 && index < channels.size()) {
            ChannelInfo info = channels.get(index);
            IconLoader.loadIcon(info.getName(), holder.image);
            // The cell caption is the channel's weight as formatted by SizeFormatter.
            holder.title.setText(SizeFormatter.formatSize(info.getWeight()));
            holder.checkBox.setChecked(info.isSelected());

            // Clears any checked-change listener and stores the channel index as the tag, which
            // the click handler reads back.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setTag(index);

            // A click listener runs only on user taps and after the box has toggled, so isChecked
            // is already the new state and setChecked during binding does not trigger it.
            holder.checkBox.setOnClickListener(null);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (view instanceof CheckBox) {
                        boolean isChecked = ((CheckBox) view).isChecked();
                        int tag = (int) view.getTag();
                        channels.get(tag).setSelected(isChecked);
                        if (listener != null) {
                            listener.onCheckChanged(view, 0.0);
                        }

                        // The section is looked up from the holder's position at click time rather
                        // than captured at bind time.
                        int section = getSectionForPosition(holder.getAdapterPosition());
                        boolean wasChecked = itemChecked.get(section);

                        // Unchecking any item clears the section's select-all box and its manager
                        // flag; only the header row is refreshed.
                        if (wasChecked && !isChecked) { //选中变非选中
                            itemChecked.put(section, false);
                            notifyItemChanged(getHeaderPosition(section));
                            switch (section) {
                                case 0:
                                    ChannelManager.getInstance().setFirstEnabled(false);
                                    break;
                                case 1:
                                    ChannelManager.getInstance().setSecondEnabled(false);
                                    break;
                            }
                        } else if (!wasChecked && isChecked) { //非选中变选中
                            switch (splitIndex) {
                                case -3:
                                    //无数据
                                    break;
                                case -2:
                                    //只有第一组，有效
                                    if (section == 0) {
                                        // The scan stops at the first unselected channel.
                                        boolean check = true;
                                        for (int i = 0; i < channels.size(); i++) {
                                            check = check && channels.get(i).isSelected();
                                            if (!check) {
                                                break;
                                            }
                                        }
                                        if (check) {//全部选中
                                            itemChecked.put(section, true);
                                            notifyItemChanged(getHeaderPosition(section));
                                            switch (section) {
                                                case 0:
                                                    ChannelManager.getInstance().setFirstEnabled(true);
                                                    break;
                                                case 1:
                                                    ChannelManager.getInstance().setSecondEnabled(true);
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                case -1:
                                    //第一组无效，第二组有效
                                    if (section == 1) {
                                        boolean check = true;
                                        for (int i = 0; i < channels.size(); i++) {
                                            check = check && channels.get(i).isSelected();
                                            if (!check) {
                                                break;
                                            }
                                        }
                                        if (check) {//全部选中
                                            itemChecked.put(section, true);
                                            notifyItemChanged(getHeaderPosition(section));
                                            switch (section) {
                                                case 0:
                                                    ChannelManager.getInstance().setFirstEnabled(true);
                                                    break;
                                                case 1:
                                                    ChannelManager.getInstance().setSecondEnabled(true);
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    //两组都有效
                                    if (section == 0) {
                                        boolean check = true;
                                        // Section 0 covers 0..splitIndex and section 1 covers
                                        // splitIndex + 1 to the end, the same ranges as
                                        // getItemCountInSection.
                                        for (int i = 0; i <= splitIndex; i++) {
                                            check = check && channels.get(i).isSelected();
                                            if (!check) {
                                                break;
                                            }
                                        }
                                        if (check) {//全部选中
                                            itemChecked.put(section, true);
                                            notifyItemChanged(getHeaderPosition(section));
                                            switch (section) {
                                                case 0:
                                                    ChannelManager.getInstance().setFirstEnabled(true);
                                                    break;
                                                case 1:
                                                    ChannelManager.getInstance().setSecondEnabled(true);
                                                    break;
                                            }
                                        }
                                    } else if (section == 1) {
                                        boolean check = true;
                                        for (int i = splitIndex + 1; i < channels.size(); i++) {
                                            check = check && channels.get(i).isSelected();
                                            if (!check) {
                                                break;
                                            }
                                        }
                                        if (check) {//全部选中
                                            itemChecked.put(section, true);
                                            notifyItemChanged(getHeaderPosition(section));
                                            switch (section) {
                                                case 0:
                                                    ChannelManager.getInstance().setFirstEnabled(true);
                                                    break;
                                                case 1:
                                                    ChannelManager.getInstance().setSecondEnabled(true);
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Views of a section header: container takes the expand tap and checkBox is the select-all
     * box.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView icon;
        public TextView label;
        public CheckBox checkBox;

        public HeaderHolder(final View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.pn);
            icon = (ImageView) itemView.findViewById(R.id.pk);
            label = (TextView) itemView.findViewById(R.id.vj);
            checkBox = (CheckBox) itemView.findViewById(R.id.cg);
        }
    }

    /**
     * Views of one channel cell, made square in the constructor.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CheckBox checkBox;
        public TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            // Both width and height take itemWidth; the layout params exist because the view was
            // inflated against the parent.
            itemView.getLayoutParams().width = itemWidth;
            itemView.getLayoutParams().height = itemWidth;

            image = (ImageView) itemView.findViewById(R.id.jm);
            checkBox = (CheckBox) itemView.findViewById(R.id.cg);
            title = (TextView) itemView.findViewById(R.id.ye);
        }
    }

    /**
     * Called after the selections have been written to the ChannelInfo objects, so a listener sees
     * the new state, e.g. through ChannelManager.computeTotal.
     */
    public interface CheckListener {
        void onCheckChanged(View view, double weight);
    }

    /**
     * Replaces any earlier listener; null stops notifications, since both call sites check for it.
     */
    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

}
