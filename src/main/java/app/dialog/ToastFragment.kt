/*
 * Fragment base that replaces its stored toast on each call: showToast cancels the previous one
 * before it builds and shows a new cancelable toast with the given message.
 */
package app.dialog

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.live.dialogs.LoadingDialog
import dialogs.ToastDialog

open class ToastFragment: Fragment {

    constructor(@LayoutRes layoutId: Int): super(layoutId)

    var loadingDialog: LoadingDialog? = null

    var toast: ToastDialog? = null

    fun showToast(message: String, isLong: Boolean) {
        toast?.cancel()
        toast = ToastDialog.Builder(requireContext()).apply {
            this.message = message
            cancelable = true
        }.build(0)
        toast?.show()
    }

}
