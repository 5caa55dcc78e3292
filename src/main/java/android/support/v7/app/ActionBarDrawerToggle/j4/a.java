package android.support.v7.app.ActionBarDrawerToggle.j4;

import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarDrawerToggle.m1.b;

import com.test.rommatch.R;

import java.util.List;

/**
 * List adapter for permission rows. Each item shows an icon, a title and an open or closed state
 * image.
 */
public class a extends android.support.v7.app.ActionBarDrawerToggle.m1.a<android.support.v7.app.ActionBarDrawerToggle.k4.a, b> {

    public a(@Nullable List<android.support.v7.app.ActionBarDrawerToggle.k4.a> data, boolean canScrollVertically) {
        super(R.layout.permission_item_layout, data);
    }

    @Override
    public void a(b helper, android.support.v7.app.ActionBarDrawerToggle.k4.a item) {
        helper.a(R.id.permission_item_layout_icon, item.a());
        helper.a(R.id.permission_item_layout_title, item.e());
        // item.f() true shows the open image, false shows the closed one.
        helper.a(R.id.permission_item_state, item.f() ? R.mipmap.ic_permission_open : R.mipmap.ic_permission_close);
    }

}
