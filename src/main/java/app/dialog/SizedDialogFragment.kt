/*
 * Shows a dialog whose height wraps its content and whose width is the screen width less
 * DensityUtils.dp2px(40). It can also use a rounded white background. onCreateDialog keeps the
 * created dialog in a field, and onResume reads that field to resize the window on every resume.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import dialogs.ToastDialog
import com.live.fox.R
import display.DensityUtils
import display.ScreenUtils
import compat.ColorCompat

open class SizedDialogFragment(@LayoutRes layoutId: Int, val roundedBackground: Boolean): DialogFragment(layoutId) {

    var toast: ToastDialog? = null

    @JvmField
    var dialog: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            dialog = it
        }
    }

    override fun onResume() {
        super.onResume()
        // The field stays null until onCreateDialog has run, so the null-safe chain skips resizing
        // in that case.
        dialog?.window?.apply {
            val params = attributes
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.width = ScreenUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(requireContext(), 40f)
            attributes = params
            // With roundedBackground false, the window keeps the background from its theme.
            if (roundedBackground) {
                setBackgroundDrawable(ColorCompat.Drawables.getDrawable(requireContext(), R.drawable.shape_white_radius_20))
            }
        }
    }

}
