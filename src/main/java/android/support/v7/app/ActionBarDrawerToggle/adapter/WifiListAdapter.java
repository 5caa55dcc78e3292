/*
 * RecyclerView adapter for a home screen: a header card comes first, followed by the Wi-Fi list,
 * an empty placeholder or a single scan-status row. The body is chosen by the viewType field, read
 * from ScanStatusHolder.getBlockingState(): -1 lets the list show, and any other value shows the
 * status row. Each setter re-reads that state and calls notifyDataSetChanged, and onBindViewHolder
 * dispatches on the holder's class. For the header's CleanCardHolder, bindSummary fills four
 * feature slots from selectedFlags, enabledFlags and scanning, using percentages and sizes
 * generated randomly once and cached in AppStateStore.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.mvp.view.adapter.vh.WifiListViewHolder;
import com.norletia.partner.wifi.WifiBean;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.homecards.CleanCardHolder;
import android.support.v7.app.ActionBarDrawerToggle.homecards.EmptyHolder;
import android.support.v7.app.ActionBarDrawerToggle.homecards.MvpViewHolder;
import android.support.v7.app.ActionBarDrawerToggle.homecards.ScanStatusHolder;

public class WifiListAdapter extends RecyclerView.Adapter<MvpViewHolder> {

    /**
     * Null until setWifiList receives a non-null list while viewType is -1; a null or empty list
     * counts as the empty state.
     */
    public List<WifiBean> wifiList;
    /**
     * Number of leading header rows. getItemViewType returns a header's position as its type, so
     * only a count of 1 maps cleanly onto TYPE_HEADER; with 2, position 1 would come back as
     * TYPE_CONTENT.
     */
    public int headerCount = 1;
    /**
     * startScanning sets this to true; while it is true, bindSummary only cancels the slot
     * animations.
     */
    public boolean scanning;

    /**
     * Captured from the parent in onCreateViewHolder; bindSummary reads strings through it, so it
     * is null until a holder has been created.
     */
    public Context context;
    public WifiBean selectedWifi;

    /**
     * Indexes 1 to 4 match the four slots in bindSummary, and index 0 is unused. The loop runs to
     * selectedFlags.length over five-entry view tables, so arrays given to setFlags need a length
     * of at most 5, and enabledFlags must be at least as long.
     */
    public boolean[] selectedFlags = { false, false, false, false, false };

    /**
     * For a selected slot, true plays its Lottie animation and false shows the disabled icon
     * instead.
     */
    public boolean[] enabledFlags = { false, false, false, false, false };

    public BaseMvpFragment fragment;

    // 根据数据状况显示不同的view(wifi列表、空、加载中）
    public int viewType;

    /**
     * Types are consecutive from 0, and TYPE_HEADER must stay 0 because getItemViewType returns
     * position 0 itself for the header.
     */
    private static final int TYPE_HEADER = 0;

    private static final int TYPE_CONTENT = TYPE_HEADER + 1;

    private static final int TYPE_EMPTY = TYPE_CONTENT + 1;

    private static final int TYPE_LOADING = TYPE_EMPTY + 1;

    /**
     * Reads the initial state so the first layout already knows whether to show the list.
     */
    public WifiListAdapter(BaseMvpFragment fragment) {
        this.fragment = fragment;
        viewType = ScanStatusHolder.getBlockingState();
    }

    /**
     * Inflates without attaching, but passes parent so the layout's params resolve against the
     * RecyclerView.
     */
    public final View inflateItem(@NonNull ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }

    /**
     * Re-reads the blocking state and redraws, for when the state changes without new data.
     */
    public void refreshViewType() {
        viewType = ScanStatusHolder.getBlockingState();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // -1 lets the wifi list show; any other state shows a single status item
        if (viewType == -1) {
            // With one header, an empty list gives 2 items (the header plus the empty row), and 10
            // networks give 11.
            return wifiList == null || wifiList.size() <= 0
                    ? headerCount + 1 : wifiList.size() + headerCount;
        } else {
            return headerCount + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // A header position returns its own index as its type, which is TYPE_HEADER for position
        // 0.
        if (position < headerCount) {
            return position;
        }
        if (viewType == -1) {
            if (wifiList == null || wifiList.size() <= 0) {
                return TYPE_EMPTY;
            } else {
                return TYPE_CONTENT;
            }
        } else {
            return TYPE_LOADING;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MvpViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on position or type.
        if (holder instanceof CleanCardHolder) {
            holder.bind(selectedWifi);
            bindSummary((CleanCardHolder) holder);
        } else if (holder instanceof WifiListViewHolder) {
            // Subtracting headerCount maps rows to list indexes: with one header, position 3 binds
            // wifiList.get(2).
            holder.bind(wifiList.get(position - headerCount));
        } else if (holder instanceof ScanStatusHolder) {
            ScanStatusHolder loadingHolder = (ScanStatusHolder) holder;
            loadingHolder.updateState(viewType);
        }
    }

    @NonNull
    @Override
    public MvpViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stores the context for bindSummary; the parameter viewType shadows the field inside this
        // method.
        context = viewGroup.getContext();
        switch (viewType) {
            case TYPE_HEADER:
                return new CleanCardHolder(inflateItem(viewGroup, R.layout.dc), fragment);
            case TYPE_CONTENT:
                return new WifiListViewHolder(inflateItem(viewGroup, R.layout.dd), fragment);
            case TYPE_EMPTY:
                return new EmptyHolder(inflateItem(viewGroup, R.layout.de), fragment);
            case TYPE_LOADING:
                return new ScanStatusHolder(inflateItem(viewGroup, R.layout.d_), fragment);
        }
        // With headerCount at 1, only the four constants reach this switch.
        return null;
    }

    public void setWifiList(List<WifiBean> list) {
        // A null list, or a state other than -1, keeps the previous wifiList, but the redraw still
        // runs so the new state shows.
        viewType = ScanStatusHolder.getBlockingState();
        if (viewType == -1) {
            if (list != null) {
                wifiList = list;
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedWifi(WifiBean wifiBean) {
        // Also refreshes viewType, so updating the header picks up a changed scan state as well.
        viewType = ScanStatusHolder.getBlockingState();
        selectedWifi = wifiBean;
        notifyDataSetChanged();
    }

    public void setFlags(boolean[] selected, boolean[] enabled) {
        // Stores the caller's arrays as given, so later writes to them show on the next bind.
        this.selectedFlags = selected;
        this.enabledFlags = enabled;
        notifyDataSetChanged();
    }

    public final void bindSummary(CleanCardHolder cardHolder) {
        // Zero means not yet generated. A value from 50 to 82 (nextInt(33) + 50) is picked once
        // and cached in AppStateStore.
        int extremeV = AppStateStore.getSpeedUpPercent();
        if (extremeV == 0) {
            extremeV = new Random().nextInt(33) + 50;
            AppStateStore.setSpeedUpPercent(extremeV);
        }

        // The storage figure is also generated once and cached. Its base is 53 to 898
        // (nextInt(846) + 53), plus a bonus when the stored scan time is more than 3 s old. The
        // bonus is 10 times the natural log of the elapsed seconds but at least 100; for example,
        // 600 s gives about 64, so 100 is added.
        float sizeV = AppStateStore.getStorageScanSize();
        if (sizeV == 0) {
            sizeV = new Random().nextInt(846) + 53;
            long recordTime = AppStateStore.getStorageScanTime();
            long during = (System.currentTimeMillis() - recordTime) / 1000;
            if (during > 3) {
                float add = (float) (Math.log(during) * 10);
                sizeV += (add > 100 ? add : 100);
            }
            AppStateStore.setStorageScanSize(sizeV);
        }

        DecimalFormat df;
        // Values above 1000 switch to GB by dividing by 1000, so 1153 becomes "1.2GB"; smaller
        // values show whole MB, such as "412MB".
        if (sizeV > 1000) {
            df = new DecimalFormat("#.#GB");
            sizeV = sizeV / 1000f;
        } else {
            df = new DecimalFormat("#MB");
        }
        String sizeStr = df.format(sizeV);

        // The video figure follows the same steps with a base of 101 to 898 (nextInt(798) + 101)
        // and its own stored scan time.
        float videoSizeV = AppStateStore.getVideoCleanSize();
        if (videoSizeV == 0) {
            videoSizeV = new Random().nextInt(798) + 101;
            long recordTime = AppStateStore.getVideoScanTime();
            long during = (System.currentTimeMillis() - recordTime) / 1000;
            if (during > 3) {
                float add = (float) (Math.log(during) * 10);
                videoSizeV += (add > 100 ? add : 100);
            }
            AppStateStore.setVideoCleanSize(videoSizeV);
        }

        if (videoSizeV > 1000) {
            df = new DecimalFormat("#.#GB");
            videoSizeV = videoSizeV / 1000f;
        } else {
            df = new DecimalFormat("#MB");
        }
        String videoSizeStr = df.format(videoSizeV);

        // Per-slot lookup tables indexed 1 to 4, with index 0 left empty, so the loop index picks
        // the matching icon, animation, label, drawables and texts.
        ImageView[] icons = new ImageView[5];
        icons[0] = null;
        icons[1] = cardHolder.itemView.findViewById(R.id.jz);
        icons[2] = cardHolder.itemView.findViewById(R.id.k9);
        icons[3] = cardHolder.itemView.findViewById(R.id.kl);
        icons[4] = cardHolder.itemView.findViewById(R.id.kj);

        LottieAnimationView[] lottieAnimations = new LottieAnimationView[5];
        lottieAnimations[0] = null;
        lottieAnimations[1] = cardHolder.itemView.findViewById(R.id.mc);
        lottieAnimations[2] = cardHolder.itemView.findViewById(R.id.mf);
        lottieAnimations[3] = cardHolder.itemView.findViewById(R.id.ms);
        lottieAnimations[4] = cardHolder.itemView.findViewById(R.id.mq);

        TextView[] names = new TextView[5];
        names[0] = null;
        names[1] = cardHolder.itemView.findViewById(R.id.xn);
        names[2] = cardHolder.itemView.findViewById(R.id.yd);
        names[3] = cardHolder.itemView.findViewById(R.id.z9);
        names[4] = cardHolder.itemView.findViewById(R.id.z7);

        int[] enabledIconRes = new int[5];
        enabledIconRes[0] = 0;
        enabledIconRes[1] = R.drawable.on;
        enabledIconRes[2] = R.drawable.og;
        enabledIconRes[3] = R.drawable.ot;
        enabledIconRes[4] = R.drawable.or;

        int[] disableIconRes = new int[5];
        disableIconRes[0] = 0;
        disableIconRes[1] = R.drawable.oo;
        disableIconRes[2] = R.drawable.oh;
        disableIconRes[3] = R.drawable.ou;
        disableIconRes[4] = R.drawable.os;

        // Selected texts embed the cached figures: the bt string followed by a value such as 67%,
        // or a size such as 412MB followed by the bv string.
        String[] selectedTexts = new String[5];
        selectedTexts[0] = null;
        selectedTexts[1] = context.getResources().getString(R.string.bt) + extremeV + "%";
        selectedTexts[2] = context.getResources().getString(R.string.bs);
        selectedTexts[3] = sizeStr + context.getResources().getString(R.string.bv);
        selectedTexts[4] = videoSizeStr + context.getResources().getString(R.string.bu);

        String[] selectableTexts = new String[5];
        selectableTexts[0] = null;
        selectableTexts[1] = context.getResources().getString(R.string.cj);
        selectableTexts[2] = context.getResources().getString(R.string.az);
        selectableTexts[3] = context.getResources().getString(R.string.i3);
        selectableTexts[4] = context.getResources().getString(R.string.hz);

        // Starts at 1 to skip the empty slot 0.
        for (int i = 1; i < selectedFlags.length; i++) {
            // While scanning, each slot only has its animation cancelled and otherwise keeps its
            // previous look.
            if (scanning) {
                lottieAnimations[i].cancelAnimation();
            } else {
                // A selected slot gets red text with its figure, and an unselected one gets dark
                // prompt text and its enabled icon.
                if (selectedFlags[i]) {
                    names[i].setTextColor(Color.parseColor("#FF4141"));
                    names[i].setText(selectedTexts[i]);
                    if (enabledFlags[i]) {
                        icons[i].setVisibility(View.GONE);
                        lottieAnimations[i].setVisibility(View.VISIBLE);
                        // Checking isAnimating keeps a rebind from restarting an animation that is
                        // already running.
                        if (!lottieAnimations[i].isAnimating()) {
                            lottieAnimations[i].playAnimation();
                        }
                    } else {
                        icons[i].setVisibility(View.VISIBLE);
                        icons[i].setImageResource(disableIconRes[i]);
                        lottieAnimations[i].setVisibility(View.GONE);
                    }
                } else {
                    lottieAnimations[i].setVisibility(View.GONE);
                    icons[i].setVisibility(View.VISIBLE);
                    icons[i].setImageResource(enabledIconRes[i]);
                    names[i].setTextColor(Color.parseColor("#1F304F"));
                    names[i].setText(selectableTexts[i]);
                }
            }
        }
    }

    public void startScanning() {
        // Sets the flag and redraws so the next bindSummary stops the slot animations.
        scanning = true;
        notifyDataSetChanged();
    }
}
