/*
 * Binds a list of ViewItem rows to permission_item_layout views and sends row taps to one
 * listener. setItems replaces the list and setMode changes how taps are handled, and both redraw
 * every row through notifyDataSetChanged. Each holder finds its three child views once, so binding
 * does no view lookups.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarDrawerToggle.item.ViewItem;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the permission repair list: icon, title and an open or closed state image (status 3 is
 * open). While the repair runs (mode 2) taps are ignored.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first setItems. setItems swaps in a fresh copy
     * rather than changing this list.
     */
    public List<ViewItem> items = new ArrayList<>();
    /**
     * Only the value 2 is acted on. While it is set, row taps reach no listener.
     */
    public int mode;
    /**
     * May be null, and taps are then dropped.
     */
    public ItemAdapterListener listener;

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setListener(ItemAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The list is copied, so the caller may keep changing its own list and push it again.
     */
    public void setItems(List<ViewItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_item_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final ViewItem viewItem = items.get(position);
        // The header row carries no permission of its own, only a status.
        PermissionItem permission = viewItem.getItem();
        // A row without a permission sets neither icon nor title, so its holder keeps whatever the
        // recycled view last showed.
        if (permission != null) {
            holder.iconView.setImageResource(permission.getIconRes());
            holder.titleView.setText(permission.getTitle());
        }
        // Every status other than 3, including 0, shows the closed image. A reused holder
        // therefore always gets its state image set again.
        holder.stateView.setImageResource(viewItem.getStatus() == 3 ? R.mipmap.ic_permission_open : R.mipmap.ic_permission_close);
        // The tap handler reads the holder's current position when the tap happens, not the
        // position it was bound at, because rows can move after binding. A row that is being
        // removed reports NO_POSITION and is ignored.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (mode != 2 && listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClicked(items.get(adapterPosition), adapterPosition);
            }
        });
    }

    /**
     * Receives the tapped ViewItem and its current adapter position.
     */
    public interface ItemAdapterListener {
        void onItemClicked(ViewItem viewItem, int position);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final ImageView stateView;

        public ItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.permission_item_layout_icon);
            titleView = itemView.findViewById(R.id.permission_item_layout_title);
            stateView = itemView.findViewById(R.id.permission_item_state);
        }
    }
}
