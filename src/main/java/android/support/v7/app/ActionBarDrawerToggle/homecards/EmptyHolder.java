/*
 * A view holder that stores nothing: bind ignores its argument, so the row only shows the layout
 * it was inflated with.
 */
package android.support.v7.app.ActionBarDrawerToggle.homecards;

import android.support.annotation.NonNull;
import android.view.View;

import com.norletia.partner.base.BaseMvpFragment;

public class EmptyHolder extends MvpViewHolder {

    public EmptyHolder(@NonNull View itemView, BaseMvpFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public void bind(Object wifiBean) {
    }
}
