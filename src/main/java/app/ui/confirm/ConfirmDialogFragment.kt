/*
 * Shows a confirmation dialog whose title and content come from a ConfirmData that newInstance
 * stores in the arguments. Both buttons use ConfirmClickListener: the left one only closes the
 * dialog, and the right one runs onConfirmAction before closing.
 */
package app.ui.confirm

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog.SizedDialogFragment
import com.live.fox.R
import androidx.core.os.bundleOf
import live.kotlin.code.entity.ConfirmData

class ConfirmDialogFragment : SizedDialogFragment(R.layout.fragment_confirm_dialog,true) {
    /**
     * Callers assign this after creation. It is not stored in the arguments bundle, so a recreated
     * instance starts with it null and the right button then only dismisses.
     */
    var onConfirmAction: (() -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data:ConfirmData?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            data = arguments?.getParcelable("Confirm_Dialog_KEY", ConfirmData::class.java)
        }
        else{
            data = arguments?.getParcelable<ConfirmData>("Confirm_Dialog_KEY")
        }
        // If the arguments or the parcel are missing, the title and content keep the text from the
        // layout.
        data?.let { item->
            view.findViewById<TextView>(R.id.confirm_title).text = item.title
            view.findViewById<TextView>(R.id.confirm_content).text = item.content
        }

        view.findViewById<TextView>(R.id.confirm_left).setOnClickListener(ConfirmClickListener(this,0))
        view.findViewById<TextView>(R.id.confirm_right).setOnClickListener(ConfirmClickListener(this,1))

    }

    companion object {
        fun newInstance(
            confirmData: ConfirmData
        ): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            // Stored under "Confirm_Dialog_KEY", the same key onViewCreated reads.
            fragment.arguments = bundleOf(
                "Confirm_Dialog_KEY" to confirmData
            )
            return fragment
        }
    }



}
