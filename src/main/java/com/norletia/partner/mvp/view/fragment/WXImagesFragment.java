/*
 * Shows a three-column grid of checkable image items and a clear button whose label follows the
 * total size reported by ChannelManager's shared instance. initViews builds the grid, its spacing
 * decoration and the ChannelAdapter, with the fragment as the adapter's check listener. Each check
 * change calls onCheckChanged, which reads the total again and rewrites the button label. A tap on
 * the clear button pushes a CleanAnimationFragment with that total through the host activity, and
 * destroying the fragment posts a close event on the default EventBus.
 */
package com.norletia.partner.mvp.view.fragment;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.h5.WeChatImagesCleanView;
import android.support.v7.app.ActionBarDrawerToggle.channel.ChannelAdapter;
import android.support.v7.app.ActionBarDrawerToggle.channel.ChannelManager;
import android.support.v7.app.ActionBarDrawerToggle.u4.WXImagesCloseEvent;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;

import java.util.List;

/**
 * 微信图片详情
 */

public class WXImagesFragment extends BaseMvpFragment implements ChannelAdapter.CheckListener, WeChatImagesCleanView {

    /**
     * Sent in the close event from onDestroy; it starts at 0 and nothing in this class changes it.
     */
    public int pageType = 0;
    public RecyclerView mRvImages;
    public Button mBtnClear;

    public static WXImagesFragment newInstance() {
        WXImagesFragment fragment = new WXImagesFragment();

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cx;
    }

    @Override
    public void initData() {
        // onCheckChanged ignores its arguments, so null and 0 only trigger the first label
        // refresh, before any item is checked.
        onCheckChanged(null, 0);
    }

    public void pushFragment(BaseMvpFragment fragment) {
        final FragmentActivity activity = getActivity();
        // The switch goes through BaseMvpActivity; under any other host activity the call does
        // nothing.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this, fragment);
        }
    }

    @Override
    public void initViews(View contentView) {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        mRvImages.setLayoutManager(layoutManager);
        // The first value becomes the decoration's spacing and the second its spacingLeft, so here
        // spacing is 5dp and spacingLeft is 13dp, both converted to pixels.
        mRvImages.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(13.0F)));
        ChannelAdapter checkableAdapter = new ChannelAdapter(getContext());
        checkableAdapter.setListener(this);
        mRvImages.setAdapter(checkableAdapter);
    }

    @Override
    public void initPresenters(List<BasePresenter> unmodifiableLists) {
    }

    @Override
    public void initListeners(View contentView) {

    }

    public void onBackClicked(final View view) {
        getActivity().onBackPressed();
    }

    public void onClearClicked(final View view) {
        // Opens the clean animation only when the channels' total is above zero. Otherwise the tap does
        // nothing.
        if (ChannelManager.getInstance().computeTotal() > 0)
            pushFragment(CleanAnimationFragment.newInstance("entrance_wx_images_clean", ChannelManager.getInstance().computeTotal()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy and carries pageType in the event.
        org.greenrobot.eventbus.EventBus.getDefault().post(new WXImagesCloseEvent(pageType));
    }

    @Override
    public void onCheckChanged(View v, double selected) {
        // The selection arguments are not used; the label always shows ChannelManager's current
        // total, formatted by SizeFormatter and placed into the R.string.bo template.
        mBtnClear.setText(String.format(getString(R.string.bo), SizeFormatter.formatSize(ChannelManager.getInstance().computeTotal())));
    }

    /**
     * 宫格间距
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public GridSpacingDecoration(final int edgeSpacing, final int spacing) {
            this.spacing = edgeSpacing;
            this.spacingLeft = spacing;
        }

        public int spacingLeft;


        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                                   final RecyclerView.State state) {
            ChannelAdapter mAdapter = (ChannelAdapter) parent.getAdapter();

            final int adapterPosition = parent.getChildAdapterPosition(view);

            // Section headers get no offsets at all.
            if (mAdapter.isHeaderPosition(adapterPosition)) {
                return;
            }

            final int sectionForPosition = mAdapter.getSectionForPosition(adapterPosition);
            final int headerPosition = mAdapter.getHeaderPosition(sectionForPosition);
            final int inc = 1;
            // Columns count from the first item after the section's header, not from the start of
            // the adapter, so each section restarts at column 0; for example, a header at 4 and an
            // item at 9 give pos 4 and column 1.
            int pos = adapterPosition - (headerPosition + inc);
            int column = pos % 3;
            // With spacing 5 and spacingLeft 13 (in dp), column 0 gets left 18, column 1 gets left
            // 10 and column 2 gets left 0; every column gets 5 on top and bottom, and the right
            // side is never set.
            if (column == 0) {
                outRect.bottom = spacing;
                outRect.top = spacing;
                outRect.left = spacing + spacingLeft;
            } else if (column == 1) {
                outRect.bottom = spacing;
                outRect.top = spacing;
                outRect.left = spacing + spacing;
            } else if (column == 2) {
                outRect.top = spacing;
                outRect.bottom = spacing;
                outRect.left = 0;
            }

        }

    }
}
