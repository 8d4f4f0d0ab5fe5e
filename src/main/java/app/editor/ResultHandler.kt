/*
 * Routes many callback interfaces to one target, casting it per method; the kind value is read
 * only in invoke, where 8 selects kb0 and any other value reports the loading flag. Two methods
 * serve MainActivity's camera flow. The b method creates camera.jpg under cache/images, stores its
 * content URI in cameraUri and launches the camera. The onActivityResult method, on a RESULT_OK
 * result, empties that same directory and shows a Snackbar for an error or for a saved image.
 */
package app.editor

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.preference.Preference

import com.applovin.impl.h5_2
import com.applovin.impl.s3_2
import com.applovin.impl.s4_2
import com.applovin.impl.u3_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.raltara.enhanceit.MainActivity
import com.raltara.enhanceit.R
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi

import java.io.File

import yads.af
import yads.cw1
import yads.dw1
import yads.kb0
import yads.mf1
import yads.ta0
import yads.up2
import yads.ye

/** Shared result handler; [kind] selects the behaviour where several interfaces share a method. */
class ResultHandler(
    val target: Any?,
    val kind: Int,
) : o9.g_2.c_2, ActivityResultCallback<Any?>, Preference.OnPreferenceClickListener, OnSuccessListener<Any?>,
    s4_2.b_2, r.a_2, s3_2.b_2, up2, mf1, ta0, i0.i_2, c2.l_2.a_2, BaseDivTabbedCardUi.Input<Nothing> {
    override fun a_6(value: Any?): Any? {
        // The target and value must both be boxed Longs.
        return u3_2.c(target as Long, value as Long)
    }

    override fun a(value: Any?) {
        dw1.a(target as cw1, value as String)
    }

    override fun a(flag: Boolean, value: Any?, extra: Any?) {
        // The flag and both values are passed through unchanged, together with the target
        // Runnable.
        s4_2.c(target as Runnable, flag, value, extra)
    }

    override fun apply(obj: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.E(target as com.applovin.impl.sdk.ad.b_2, obj as h5_2)
    }

    /**
     * requireActivity throws if the fragment is detached; a non-AppCompat activity does nothing,
     * yet the method still returns true.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val requiredActivity = (target as com.zipoapps.premiumhelper.ui.settings.a_2).requireActivity()
        val activity = requiredActivity as? AppCompatActivity
        if (activity != null) {
            com.zipoapps.premiumhelper.d_2.a_2.a().J
            com.zipoapps.premiumhelper.ui.settings.c_2.a(activity)
        }
        return true
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            8 -> kb0.a(target as ye, obj as af)
            else -> {
                val listener = obj as Z1.y_2.b_2
                val playbackInfo = target as i2.N_2
                listener.onIsLoadingChanged(playbackInfo.g)
            }
        }
    }

    override fun onActivityResult(obj: Any?) {
        val result = obj as ActivityResult
        val activity = target as MainActivity
        // Results that are not RESULT_OK leave the cache untouched and show nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            // Clear the cached camera images
            val files = File(activity.cacheDir, "images").listFiles()
            // listFiles returns null when the directory is missing, so no file is deleted then.
            if (files != null) {
                for (file in files) {
                    file.delete()
                }
            }
            // An OK result without a data intent throws here.
            val data: Intent = result.data!!
            val saved: Boolean = data.getBooleanExtra("saved", false)
            // An errorLoad flag is checked first, so it wins even when saved is also true.
            if (data.getBooleanExtra("errorLoad", false)) {
                Snackbar.make(activity.clickTarget, activity.getString(R.string.errorOCurred), Snackbar.LENGTH_LONG).show()
            } else if (saved) {
                Snackbar.make(activity.clickTarget, activity.getString(R.string.imageSaved), Snackbar.LENGTH_LONG).show()
                // The helper is told only about saved images, with the value 555.
                PremiumUtils.onImageSaved(activity, 555)
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        (target as ba.a_2).invoke(obj)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTabs(): List<Nothing> {
        return DivTabsBinder.a(target as ArrayList<*>) as List<Nothing>
    }

    /**
     * Delegates the curve evaluation to i0.e_2.a with the target parameters.
     */
    override fun g(x: Double): Double {
        return i0.e_2.a(target as i0.p_2, x)
    }

    override fun b(requester: Any?) {
        // Without a helper nothing happens.
        val callback = (target as PermissionActivity).helper
        if (callback != null) {
            val activity = callback.activity as MainActivity
            try {
                // This is the directory that onActivityResult empties, so camera.jpg is reused for
                // each capture and removed after an OK result.
                val imagesDir = File(activity.cacheDir, "images")
                if (!imagesDir.exists()) {
                    // If the directory can't be created, the method returns silently with no
                    // toast.
                    if (!imagesDir.mkdirs()) {
                        return
                    }
                }
                // FileProvider resolves this authority against the provider declared in the
                // manifest; a file outside its configured paths makes getUriForFile throw.
                activity.cameraUri =
                    FileProvider.getUriForFile(activity, "com.raltara.enhanceit.provider", File(imagesDir, "camera.jpg"))
                // The mark is set before the launch call, so it is already in place when the
                // camera opens.
                PremiumUtils.markExternalLaunch()
                activity.cameraLauncher.launch(activity.cameraUri)
            } catch (e: Exception) {
                Toast.makeText(activity, activity.getString(R.string.no_permission_camera_msg), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
