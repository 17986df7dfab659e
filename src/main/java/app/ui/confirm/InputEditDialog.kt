/*
 * Dialog with a title, an edit field and two buttons, set up from an InputEditConfirm read out of
 * the fragment arguments. The right button passes non-empty text to onConfirm and then closes the
 * dialog. The left button only closes it. If no config can be read, the dialog dismisses itself
 * before any view is touched.
 */
package app.ui.confirm

import a.ParcelHelper
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.live.fox.R
import app.dialog.SizedDialogFragment
import live.kotlin.code.entity.InputEditConfirm

class InputEditDialog : SizedDialogFragment(R.layout.fragment_input_edit,true) {

    private var config: InputEditConfirm? = null

    /**
     * Set by the caller. While it is null, the right button only dismisses.
     */
    var onConfirm: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Above SDK 33 the parcel is read through ParcelHelper; older versions use the
            // key-based getParcelable.
            config = if (Build.VERSION.SDK_INT > 33) ParcelHelper.getInputEditConfirm(it) else it.getParcelable("input edit key")
        }
        val c = config
        if (c == null){
            dismiss()
            return
        }

        view.findViewById<TextView>(R.id.input_edit_title).text = c.title
        val inputEditView = view.findViewById<AppCompatEditText>(R.id.input_edit).apply {
            hint = c.hint
        }

        view.findViewById<TextView>(R.id.confirm_right).setOnClickListener {
            // Null or empty text skips the callback but still falls through to dismiss.
            if (inputEditView.text.isNullOrEmpty()){

            }else{
                onConfirm?.invoke(inputEditView.text.toString())
            }
            dismiss()
        }

        view.findViewById<TextView>(R.id.confirm_left).setOnClickListener {
            dismiss()
        }

    }

    companion object{
        private const val DEFAULT_FLAG  = 0

    }
}
