package app.editor;

import android.view.View;
import android.view.ViewGroup;

public final class TopInsetsListener implements v1.s_2 {
    public final View bottomView;
    public final int bottomOffset;
    public final View topView;
    public final int topOffset;
    public final int topPadding;

    public TopInsetsListener(View topView, int topOffset, int topPadding, View bottomView, int bottomOffset) {
        this.topView = topView;
        this.topOffset = topOffset;
        this.topPadding = topPadding;
        this.bottomView = bottomView;
        this.bottomOffset = bottomOffset;
    }

    /**
     * The top view's height becomes b plus topOffset, e.g. 24 + 56 = 80. Its top padding is set to
     * topPadding, not to the inset.
     */
    @Override
    public final v1.Y_2 a(View view, v1.Y_2 insets) {
        v1.Y_2.j impl = insets.a;
        m1.b_2 statusInsets = impl.g(1);
        m1.b_2 navigationInsets = impl.g(2);
        View top = this.topView;
        ViewGroup.LayoutParams params = top.getLayoutParams();
        params.height = statusInsets.b + this.topOffset;
        top.setLayoutParams(params);
        top.setPadding(top.getPaddingLeft(), this.topPadding, top.getPaddingRight(), top.getPaddingBottom());
        View bottom = this.bottomView;
        // Only the bottom padding changes, to d plus bottomOffset. The insets are returned
        // unchanged.
        bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), navigationInsets.d + this.bottomOffset);
        return insets;
    }
}
