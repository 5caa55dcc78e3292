/*
 * Error callback for the WeChat-clean storage-permission request. If the request stream fails, it
 * shows the toast text from string resource gp through the owner's fragment.
 */
package android.support.v7.app.ActionBarDrawerToggle.homecards;

import io.reactivex.functions.Consumer;

import com.wifi5G.companion.R;

public class WechatErrorConsumer implements Consumer<Throwable> {
    public final CleanCardHolder owner;
    public WechatErrorConsumer(CleanCardHolder owner) {
        this.owner = owner;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        owner.fragment.showToast(owner.fragment.getString(R.string.gp));
    }
}
