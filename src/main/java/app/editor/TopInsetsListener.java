package app.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TopInsetsListener implements OnApplyWindowInsetsListener {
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
     * The top view's height becomes the status bar inset plus topOffset, e.g. 24 + 56 = 80. Its top padding is set to
     * topPadding, not to the inset.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        View top = this.topView;
        ViewGroup.LayoutParams params = top.getLayoutParams();
        params.height = statusInsets.top + this.topOffset;
        top.setLayoutParams(params);
        top.setPadding(top.getPaddingLeft(), this.topPadding, top.getPaddingRight(), top.getPaddingBottom());
        View bottom = this.bottomView;
        // Only the bottom padding changes, to the navigation bar inset plus bottomOffset. The insets are returned
        // unchanged.
        bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), navigationInsets.bottom + this.bottomOffset);
        return insets;
    }
}
