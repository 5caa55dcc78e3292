package android.support.v7.app.ActionBarDrawerToggle.f5;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.ParseException;

/**
 * Item clicks for a RecyclerView: a(recyclerView) attaches a click listener to every child the
 * view lays out and forwards a click to the listener with the child's adapter position and id.
 */
public class c {
    public final RecyclerView recyclerView;
    public a listener;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            try {
                listener.a(recyclerView, v, holder.getAdapterPosition(), holder.getItemId());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    public c(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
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

    public static c a(RecyclerView recyclerView) {
        return new c(recyclerView);
    }

    public c a(a listener) {
        this.listener = listener;
        return this;
    }

    public interface a {
        void a(RecyclerView parent, View view, int position, long id) throws ParseException;
    }
}
