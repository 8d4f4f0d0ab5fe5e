package app.editor

import android.view.View

import com.raltara.enhanceit.InfoActivity

/** Opens the support contact using the configured support addresses. */
class SupportEmailClickListener(val activity: InfoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val helper = com.zipoapps.premiumhelper.d_2.a_2.a().E
        val config = helper.b
        // The value for r0 must be a String or this cast throws. The value for s0 is passed on
        // uncast.
        val email = config.g(u9.e_2.r0) as String
        helper.e(activity, email, config.g(u9.e_2.s0))
    }
}
