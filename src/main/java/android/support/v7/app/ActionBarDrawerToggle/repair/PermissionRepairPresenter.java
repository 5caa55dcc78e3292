/*
 * Builds and updates the permission rows of a repair screen. showRepairStatus looks up views under
 * the view given to setRootView, so setRootView must come first. It then wires item, repair and
 * close clicks to the RepairCallback and fills an ItemAdapter from PermissionChecker results.
 * While a fix runs, onActionStart marks the matching row selected, and onActionFinish clears that
 * mark and sets the row to status 3 when the permission now checks as 3. Each step hands the
 * shared items list back to the adapter.
 */
package android.support.v7.app.ActionBarDrawerToggle.repair;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomChecker;
import android.support.v7.app.ActionBarDrawerToggle.adapter.ItemAdapter;
import android.support.v7.app.ActionBarDrawerToggle.item.ViewItem;
import android.support.v7.app.ActionBarDrawerToggle.permission.PermissionChecker;
import android.support.v7.app.ActionBarDrawerToggle.permission4.DialerUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRepairPresenter implements PermissionRepairContract {
    public PermissionRepairContract.RepairCallback callback;

    public ImageView closeView;
    public Context context;

    public ItemAdapter mAdapter;
    /**
     * Starts at -1; initViews stores the status given to showRepairStatus here, and refreshItems
     * adds the dialer header row only when it is 1.
     */
    public int mode;
    public TextView repairView;
    public View rootView;
    public RecyclerView recyclerView = null;
    /**
     * Rebuilt by refreshItems and changed in place by the action callbacks; the same list object
     * is passed to the adapter each time.
     */
    public List<ViewItem> items = new ArrayList();

    @Override // android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairContract
    public void setCallback(PermissionRepairContract.RepairCallback repairCallback) {
        this.callback = repairCallback;
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairContract
    public void setRootView(View view) {
        this.rootView = view;
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.permission.PermissionFixManager.ExecutionListener
    public void onStatus(int i) {
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.permission.PermissionFixManager.ExecutionListener
    public void onResult(boolean running) {
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairContract
    public void onRefresh() {
    }

    /**
     * The int argument is not stored; mode stays -1 until initViews runs.
     */
    public PermissionRepairPresenter(Context context, int i) {
        this.closeView = null;
        this.mAdapter = null;
        this.callback = null;
        this.repairView = null;
        this.mode = -1;
        this.context = context;
    }

    /**
     * Static accessor that the anonymous item listener in initViews uses to reach callback.
     */
    public static PermissionRepairContract.RepairCallback getCallback(PermissionRepairPresenter permissionRepairPresenter) {
        return permissionRepairPresenter.callback;
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairContract
    public void showRepairStatus(int i) {
        // refreshItems uses the adapter that initViews creates, so a root view must be set before
        // this is called.
        initViews(i);
        refreshItems();
        // In status 2 the button shows the in-progress text and is disabled, so a tap cannot start
        // the repair a second time.
        if (i == 2) {
            TextView textView = this.repairView;
            if (textView != null) {
                textView.setText("正在修复中");
                this.repairView.setEnabled(false);
            }
        }
    }

    /**
     * Each call creates a new adapter and new click listeners, replacing those from any earlier
     * call; the layout must contain permission_need_recycler.
     */
    public final void initViews(int i) {
        if (this.rootView == null) {
            return;
        }
        this.mode = i;
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.permission_need_recycler);
        // Orientation 1 gives a vertical list, and false keeps the order unreversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        this.mAdapter = new ItemAdapter();
        this.mAdapter.setMode(i);
        this.recyclerView.setAdapter(this.mAdapter);
        // The callback is read at click time, so a callback set after initViews still receives
        // clicks; with no callback the click is dropped.
        this.mAdapter.setListener(new ItemAdapter.ItemAdapterListener() { // from class: android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairPresenter.1
            @Override // android.support.v7.app.ActionBarDrawerToggle.adapter.ItemAdapter.ItemAdapterListener
            public void onItemClicked(ViewItem viewItem, int position) {
                if (PermissionRepairPresenter.getCallback(PermissionRepairPresenter.this) != null) {
                    PermissionRepairPresenter.getCallback(PermissionRepairPresenter.this).onItemClicked(viewItem, position);
                }
            }
        });
        this.repairView = (TextView) this.rootView.findViewById(R.id.one_repair);
        TextView textView = this.repairView;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() { // from class: android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairPresenter.2
                @Override // android.view.View.OnClickListener
                @Instrumented
                public void onClick(View view) {
                    // Reports the click to the GrowingIO agent before handling it.
                    VdsAgent.onClick(this, view);
                    PermissionRepairPresenter.this.onRepairClicked();
                }
            });
        }
        this.closeView = (ImageView) this.rootView.findViewById(R.id.close_imageview);
        ImageView imageView = this.closeView;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() { // from class: android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairPresenter.3
                @Override // android.view.View.OnClickListener
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    PermissionRepairPresenter.this.onCloseClicked();
                }
            });
        }
    }

    /**
     * Uses repairView without a null check, which holds when this is reached through the click
     * listener set in initViews.
     */
    public void onRepairClicked() {
        this.repairView.setText("正在修复中");
        PermissionRepairContract.RepairCallback repairCallback = this.callback;
        if (repairCallback != null) {
            repairCallback.onRepairClicked();
        }
    }

    public final void refreshItems() {
        // Pushing the emptied list first means the adapter shows no rows when the permission list
        // comes back empty and the method returns early.
        this.items.clear();
        this.mAdapter.setItems(this.items);
        List<PermissionItem> permissionList = PermissionChecker.getPermissionList(this.context, 40);
        if (permissionList == null || permissionList.size() <= 0) {
            return;
        }
        ViewItem viewItem = null;
        ViewItem viewItem2 = null;
        for (PermissionItem permissionItem : permissionList) {
            int iCheckPermissionByType = PermissionChecker.checkPermissionByType(this.context, permissionItem.getType(), 2);
            // Types 2 and 10 merge into one grouped row built with setGroup(43, …), and types 32
            // and 100 merge into another built with 47; every other type gets its own row.
            // Example: types 2, 5 and 10 give a row for 5, then one grouped row for 2 and 10.
            if (permissionItem.getType() == 2 || permissionItem.getType() == 10) {
                if (viewItem == null) {
                    viewItem = new ViewItem();
                }
                viewItem.setGroup(43, iCheckPermissionByType, permissionItem);
            } else if (permissionItem.getType() == 32 || permissionItem.getType() == 100) {
                if (viewItem2 == null) {
                    viewItem2 = new ViewItem();
                }
                viewItem2.setGroup(47, iCheckPermissionByType, permissionItem);
            } else {
                ViewItem viewItem3 = new ViewItem();
                if (iCheckPermissionByType == 3) {
                    viewItem3.setStatus(iCheckPermissionByType);
                    viewItem3.setItem(permissionItem);
                    this.items.add(viewItem3);
                } else {
                    viewItem3.setStatus(iCheckPermissionByType);
                    viewItem3.setItem(permissionItem);
                    this.items.add(viewItem3);
                }
            }
        }
        // Grouped rows come after all single rows, the 32/100 group before the 2/10 group.
        if (viewItem2 != null) {
            if (viewItem2.isSelected()) {
                this.items.add(viewItem2);
            } else {
                this.items.add(viewItem2);
            }
        }
        if (viewItem != null) {
            if (viewItem.isSelected()) {
                this.items.add(viewItem);
            } else {
                this.items.add(viewItem);
            }
        }
        if (this.mode == 1) {
            // The header item is only added on API 23+ when the ROM is not supported
            boolean skipHeader = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || RomChecker.isSupported();
            if (!skipHeader) {
                ViewItem viewItem4 = new ViewItem();
                // Status 3 when this app is the default dialer, otherwise 2; the header row is
                // always the last one added.
                viewItem4.setStatus(DialerUtils.isDefaultDialer(this.context) ? 3 : 2);
                viewItem4.header = true;
                this.items.add(viewItem4);
            }
        }
        // Gives the adapter the rebuilt list.
        this.mAdapter.setItems(this.items);
    }

    public void onCloseClicked() {
        PermissionRepairContract.RepairCallback repairCallback = this.callback;
        if (repairCallback != null) {
            repairCallback.onCloseRequested(true);
        }
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.permission.PermissionFixManager.ExecutionListener
    public void onActionStart(PermissionItem permissionItem) {
        // Linear scan for the first row whose type matches; only that row is marked. With no match
        // the rows stay as they are, but the adapter is still refreshed.
        int i = 0;
        while (true) {
            if (i >= this.items.size()) {
                break;
            }
            if (this.items.get(i).getType() != permissionItem.getType()) {
                i++;
            } else {
                this.items.get(i).selected = true;
                break;
            }
        }
        ItemAdapter itemAdapter = this.mAdapter;
        if (itemAdapter != null) {
            itemAdapter.setItems(this.items);
        }
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.permission.PermissionFixManager.ExecutionListener
    public void onActionFinish(PermissionItem permissionItem, boolean success, int progress) {
        // Finds the first row of the same type and clears its mark. It rechecks the permission
        // with mode 2 and raises the status to 3 on a result of 3, but never lowers it.
        ViewItem viewItem = null;
        int i = 0;
        while (true) {
            if (i >= this.items.size()) {
                break;
            }
            if (this.items.get(i).getType() != permissionItem.getType()) {
                i++;
            } else {
                viewItem = this.items.get(i);
                break;
            }
        }
        if (viewItem != null) {
            viewItem.selected = false;
            if (PermissionChecker.checkPermissionByType(this.context, permissionItem.getType(), 2) == 3) {
                viewItem.setStatus(3);
            }
        }
        ItemAdapter itemAdapter = this.mAdapter;
        if (itemAdapter != null) {
            itemAdapter.setItems(this.items);
        }
    }
}
