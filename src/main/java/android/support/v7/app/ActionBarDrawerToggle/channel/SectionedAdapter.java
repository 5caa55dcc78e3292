/*
 * Lays out a RecyclerView as sections, each a header row followed by that section's items, on top
 * of a subclass that only reports section and item counts and creates and binds the two holder
 * kinds. getItemCount rebuilds the list of header positions, and every other lookup (view type,
 * binding, section index, span size) reads that list. RecyclerView asks for the item count before
 * binding, so positions stay in step with the latest counts. Grid and staggered-grid layouts are
 * adjusted so headers fill a whole row.
 */
package android.support.v7.app.ActionBarDrawerToggle.channel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedAdapter<C extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getSectionCount();

    public abstract int getItemCountInSection(int section);

    public abstract C createHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract S createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindHeaderViewHolder(C holder, int section);

    public abstract void bindItemViewHolder(S holder, int position, int section);

    /**
     * Adapter positions of each section header in section order, for example [0, 3] for sections
     * of 2 and 3 items.
     */
    public List<Integer> headerPositions = new ArrayList<>();//headerPosition

    /**
     * Linear scan of headerPositions; the boxed Integer matches by value.
     */
    public boolean isHeaderPosition(int position) {
        return headerPositions.contains(new Integer(position));
    }

    /**
     * Returns the section index of a header, or -1 when the position is not a header.
     */
    public final int indexOfHeader(int position) {
        return headerPositions.indexOf(new Integer(position));
    }
    /**
     * An index past the end falls back to the last header; with no sections the list is empty and
     * get(-1) throws IndexOutOfBoundsException.
     */
    public int getHeaderPosition(int index) {
        if (index < headerPositions.size()) {
            return headerPositions.get(index);
        } else {
            return headerPositions.get(headerPositions.size() - 1);
        }
    }

    /**
     * Finds the first header after the position and returns the section before it. With headers
     * [0, 3], position 2 stops at 3 and gives section 0, while position 4 passes every header and
     * gives the last section, 1.
     */
    public int getSectionForPosition(int position) {
        for (int i = 0; i < headerPositions.size(); i++) {
            if (headerPositions.get(i) > position) {
                return i - 1;
            }
        }

        return headerPositions.size() - 1;
    }

    public SectionedAdapter() {

    }
    @Override
    public int getItemCount() {
        // Running position: each section adds one header row plus its items, so sections of 2 and
        // 3 give headers at 0 and 3 and a total of 7.
        int spanCount = 0;
        // Cleared first so recounting never leaves stale headers behind.
        headerPositions.clear();

        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            headerPositions.add(new Integer(spanCount));
            spanCount += 1; // Add section header
            spanCount += getItemCountInSection(i); // Add section items
        }

        return spanCount;
    }

    protected static final int TYPE_HEADER = 1;
    protected static final int TYPE_ITEM = 0;

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) { // 通过RecyclerView.LayoutManager的类型，判断布局形式，然后针对性的改变layout的形式
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();

            // Headers take every span of the grid so they sit on a row of their own; items take
            // one span each.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == SectionedAdapter.TYPE_HEADER) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            bindHeaderViewHolder((C) holder, indexOfHeader(position));
        } else {
            // The position passed on is the adapter position, not the index within the section;
            // subtract the header position to get that index.
            bindItemViewHolder((S) holder, position, getSectionForPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on getItemViewType returning TYPE_HEADER only for header positions.
        return viewType == TYPE_HEADER ? createHeaderViewHolder(parent, viewType) :
                createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // For a staggered grid, full span keeps the header across all columns.
        if (isHeaderPosition(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sglp =
                        (StaggeredGridLayoutManager.LayoutParams) lp;


                sglp.setFullSpan(true);
            }
        }
    }

}
