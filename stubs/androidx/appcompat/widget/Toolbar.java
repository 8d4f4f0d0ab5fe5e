// Stand-in for androidx appcompat Toolbar: the framework Toolbar; n() is an obfuscated member no job reaches.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void n() {
    }
}
