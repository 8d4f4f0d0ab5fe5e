package app.editor

import android.view.View

import com.raltara.enhanceit.InfoActivity

/** Click listener whose behaviour is selected by [kind]. */
class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as InfoActivity).openAppPage("com.example.appdev.emotimeter_facialemotionrecognizer")
            }
            else -> {
                val fragment = target as Y9.d_2
                val binding = fragment.b
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                // An open log view is closed rather than leaving the screen.
                if (binding.c.visibility == View.VISIBLE) {
                    // Close the open log view instead of leaving the screen
                    binding.c.visibility = View.GONE
                    binding.b.visibility = View.GONE
                    binding.d.clearHistory()
                    // History is cleared and a blank page loaded, so the old page is not shown
                    // when the view reopens.
                    binding.d.loadUrl("about:blank")
                } else {
                    // If the fragment is detached, the click does nothing.
                    fragment.activity?.onBackPressedDispatcher?.d()
                }
            }
        }
    }
}
