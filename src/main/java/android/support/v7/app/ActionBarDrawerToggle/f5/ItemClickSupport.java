/*
 * Turns taps on a RecyclerView's item views into item-click callbacks. Each attached child gets
 * one shared View.OnClickListener, which finds the tapped view's ViewHolder and calls the current
 * OnItemClickListener. The callback field is read on every click, so it can be set or replaced
 * after addTo, and while it is null taps do nothing.
 */
package android.support.v7.app.ActionBarDrawerToggle.f5;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.ParseException;

/**
 * Item clicks for a RecyclerView: addTo(recyclerView) attaches a click listener to every child the
 * view lays out and forwards a click to the listener with the child's adapter position and id.
 */
public class ItemClickSupport {
    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            try {
                // Position is RecyclerView.NO_POSITION (-1) when the holder has no current adapter
                // position, for example during pending adapter updates. The id is NO_ID (-1)
                // unless the adapter has stable ids.
                listener.onItemClicked(recyclerView, v, holder.getAdapterPosition(), holder.getItemId());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Children get the listener on every attach, including recycled views attached again
        // later. The attach listener is never removed.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView parent, View view, int position, long id) throws ParseException;
    }
}
