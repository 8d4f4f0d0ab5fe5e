// Stand-in for androidx LinearLayoutManager: the list orientation and a pending scroll for RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    private int pendingPosition = -1;
    private int pendingOffset;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    // Takes effect at the recycler's next layout, when the item positions are known.
    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    void applyPendingScroll(RecyclerView view, boolean horizontal) {
        if (pendingPosition >= 0) {
            view.scrollToItem(pendingPosition, pendingOffset, horizontal);
            pendingPosition = -1;
        }
    }
}
