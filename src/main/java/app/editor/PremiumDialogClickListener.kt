/*
 * Handles a click by kind. Kind 0 calls the helper's i with InfoActivity's fragment manager, null
 * and 14; any other kind forwards the view to o1_2.a, with the activity cast to o1_2.
 */
package app.editor

import android.app.Activity
import android.view.View

import com.applovin.impl.o1_2
import com.raltara.enhanceit.InfoActivity

/** Click listener whose behaviour is selected by [kind]. */
class PremiumDialogClickListener(val target: Activity?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val supportFragmentManager = (target as InfoActivity).supportFragmentManager
                val helper = com.zipoapps.premiumhelper.d_2.a_2.a()
                com.zipoapps.premiumhelper.d_2.i(helper, supportFragmentManager, null, 14)
            }
            else -> o1_2.a(target as o1_2, view)
        }
    }
}
