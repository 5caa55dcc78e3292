package android.support.v7.app.ActionBarDrawerToggle.homecards;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;

/**
 * Extend MvpViewHolder and pass the first Type argument to Bean, which will be the type of the param of method bind(Bean)
 */
public abstract class MvpViewHolder<Bean> extends RecyclerView.ViewHolder {
    public BaseMvpFragment fragment;
    public BaseMvpActivity activity;
    public View rootView;
    public Bean bean;

    /**
     * Binds the annotated views first, so subclasses can use them right after super(). activity is
     * set only when a fragment is given and attached. Otherwise it stays null.
     */
    public MvpViewHolder(@NonNull View itemView, BaseMvpFragment fragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        this.fragment = fragment;
        Fragment hostFragment = this.fragment;
        if (hostFragment != null) {
            // This cast fails if the host activity is not a BaseMvpActivity.
            activity = (BaseMvpActivity) hostFragment.getActivity();
        }
    }

    public abstract void bind(Bean bean);

}
