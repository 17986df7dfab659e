/*
 * Builds a dialog that fills the whole window over a translucent dark backdrop, for subclasses
 * that supply only a layout resource. onCreateDialog applies a no-title fullscreen theme,
 * stretches the window to match its parent in both directions and sets the background colour.
 */
package app.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.live.fox.R
import compat.ColorCompat

open class FullScreenDialogFragment : DialogFragment {

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 全屏
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        return super.onCreateDialog(savedInstanceState).apply {
            val params = this.window?.attributes
            params?.height = WindowManager.LayoutParams.MATCH_PARENT
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            this.window?.attributes = params
            val drawable = ColorDrawable(ColorCompat.getColor(requireContext(), R.color.black_20))
            this.window?.setBackgroundDrawable(drawable)
        }
    }

}
