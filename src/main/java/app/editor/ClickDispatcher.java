/*
 * Handles view clicks according to a type code. Code 0 treats target as an InfoActivity and calls
 * openAppPage with one fixed id. Every other code passes target and the clicked view to a static
 * helper.
 */
package app.editor;

import android.view.View;

import com.raltara.enhanceit.InfoActivity;

import yads.rb;

public final class ClickDispatcher implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            default:
                rb.a((rb) this.target, view);
                break;
            case 0:
                InfoActivity activity = (InfoActivity) this.target;
                activity.openAppPage("example.denoiseit");
                break;
        }
    }
}
