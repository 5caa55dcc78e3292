package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes RecyclerView items overlap with negative offsets. Every item is pulled up 20dp, even
 * adapter positions lose 6dp on the right, and odd positions lose 6dp on the left.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // A removed view reports NO_POSITION (-1). Since -1 % 2 is -1, it is treated as odd.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        rect.top = ScreenUtils.dpToPx(-20.0f);
        boolean evenPosition = false;
        if (childAdapterPosition % 2 == 0) {
            evenPosition = true;
        }
        if (evenPosition) {
            rect.right = ScreenUtils.dpToPx(-6.0f);
        } else {
            rect.left = ScreenUtils.dpToPx(-6.0f);
        }
    }
}
