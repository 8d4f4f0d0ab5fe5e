// Stand-in for androidx RecyclerView: keeps one bound item view per adapter position (no recycling),
// lays them out as a list or grid after its layout manager, and calls the adapter's attach/detach hooks.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, where the layout manager places only visible items and reuses their views,
 * every item here is a child at the index of its adapter position, and there is no touch
 * scrolling, so the content moves only through scrollToPosition.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        swapAdapter(adapter, true);
    }

    // Item views are never reused here, so the old adapter's views always go.
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter == null) {
            return;
        }
        // Every item gets view type 0, as this Adapter has no getItemViewType, the flag argument
        // is ignored, and with no notify calls changed data shows only after setAdapter again.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            holder.itemView.addOnAttachStateChangeListener(new AttachHook(adapter, holder));
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    // Holders are kept in adapter order; this also answers while a view is being removed.
    public int getChildAdapterPosition(View child) {
        for (int position = 0; position < holders.size(); position++) {
            if (holders.get(position).itemView == child) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Always equal to the adapter position here, as no adapter updates are ever pending.
     */
    public int getChildLayoutPosition(View child) {
        return getChildAdapterPosition(child);
    }

    /**
     * Without a LinearLayoutManager the call does nothing, where androidx logs an error.
     */
    public void scrollToPosition(int position) {
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    private boolean isHorizontal() {
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * A span count below 1 is taken as 1 here, where androidx's GridLayoutManager refuses it.
     */
    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).spanCount) : 1;
    }

    // Children are measured without a limit along the scroll axis; a grid splits the width in equal cells.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean horizontal = isHorizontal();
        int span = spanCount();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int unlimited = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthSpec) - padH) / span, MeasureSpec.EXACTLY);
        int along = 0;
        int across = 0;
        int rowExtent = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginsH = lp.leftMargin + lp.rightMargin;
            int marginsV = lp.topMargin + lp.bottomMargin;
            if (horizontal) {
                child.measure(getChildMeasureSpec(unlimited, marginsH, lp.width), getChildMeasureSpec(heightSpec, padV + marginsV, lp.height));
                along += child.getMeasuredWidth() + marginsH;
                across = Math.max(across, child.getMeasuredHeight() + marginsV);
            } else {
                int childWidthSpec = span > 1 ? getChildMeasureSpec(cellSpec, marginsH, lp.width) : getChildMeasureSpec(widthSpec, padH + marginsH, lp.width);
                child.measure(childWidthSpec, getChildMeasureSpec(unlimited, marginsV, lp.height));
                if (i % span == 0) {
                    along += rowExtent;
                    rowExtent = 0;
                }
                rowExtent = Math.max(rowExtent, child.getMeasuredHeight() + marginsV);
                across = Math.max(across, (child.getMeasuredWidth() + marginsH) * span);
            }
        }
        along += rowExtent;
        int width = horizontal ? along : across;
        int height = horizontal ? across : along;
        setMeasuredDimension(resolveSize(width + padH, widthSpec), resolveSize(height + padV, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = isHorizontal();
        int span = spanCount();
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowExtent = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (horizontal) {
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + w, y + lp.topMargin + h);
                x += lp.leftMargin + w + lp.rightMargin;
            } else {
                if (i % span == 0) {
                    y += rowExtent;
                    rowExtent = 0;
                }
                int left = getPaddingLeft() + (i % span) * cell + lp.leftMargin;
                child.layout(left, y + lp.topMargin, left + w, y + lp.topMargin + h);
                rowExtent = Math.max(rowExtent, lp.topMargin + h + lp.bottomMargin);
            }
        }
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).applyPendingScroll(this, horizontal);
        }
    }

    // Scrolls so the item at position starts offset pixels after the padding, within the content.
    void scrollToItem(int position, int offset, boolean horizontal) {
        View child = getChildAt(position);
        if (child == null) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        View last = getChildAt(getChildCount() - 1);
        if (horizontal) {
            int max = last.getRight() + getPaddingRight() - getWidth();
            scrollTo(Math.max(0, Math.min(max, child.getLeft() - lp.leftMargin - getPaddingLeft() - offset)), 0);
        } else {
            int max = last.getBottom() + getPaddingBottom() - getHeight();
            scrollTo(0, Math.max(0, Math.min(max, child.getTop() - lp.topMargin - getPaddingTop() - offset)));
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    // Reports a holder's view entering or leaving the window to the adapter that made it.
    private static final class AttachHook implements OnAttachStateChangeListener {
        private final Adapter adapter;
        private final ViewHolder holder;

        AttachHook(Adapter adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    public abstract static class Adapter {
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public void onViewAttachedToWindow(ViewHolder holder) {
        }

        public void onViewDetachedFromWindow(ViewHolder holder) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Holds only the back link; unlike androidx, measuring and placing children happen in
     * RecyclerView itself.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }
}
