/*
 * Shows a full-screen notice built from a PreserveNote passed in the arguments: a title, content
 * text, a list of service links and a quit button. onCreate reads the note before onCreateView
 * fills the views. onResume stretches the window, fits it to the notch and installs this fragment
 * as the key listener, so the back key is consumed.
 */
package live.kotlin.code

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.ClickListener
import com.live.fox.R
import com.live.fox.utils.LogUtils
import ggkView.NotchHelper
import live.kotlin.code.entity.PreserveNote

class PreserveDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    var note: PreserveNote? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        // If there are no arguments, the note is null: the texts stay empty and no list adapter is
        // set.
        this.note = arguments?.let {
            // The typed getParcelable exists from API 33. Older versions use the untyped call with
            // a safe cast, so a value of the wrong type yields null.
            if (Build.VERSION.SDK_INT >= 33) { // 33 or greater
                it.getParcelable("preserve note data key", PreserveNote::class.java)
            } else {
                it.getParcelable<Parcelable>("preserve note data key") as? PreserveNote
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_preserve_dialog, container, false)

        val titleView = view.findViewById<TextView>(R.id.preserve_title)
        val contentView = view.findViewById<TextView>(R.id.preserve_content)

        val note = this.note
        titleView.text = note?.title
        contentView.text = note?.content

        val recyclerView = view.findViewById<RecyclerView>(R.id.preserve_service)
        val quitTextView = view.findViewById<TextView>(R.id.preserve_quit)
        quitTextView.setOnClickListener(ClickListener(2))

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        note?.service_link?.let { link ->
            val adapter = CustomerAdapter(link.split(","))
            adapter.itemClickListener = { index ->
                val item = link.split(",")[index]
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item))
                requireContext().startActivity(intent)
            }
            recyclerView.adapter = adapter
        }

        return view
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for the back key marks it as handled, so the dialog is not cancelled.
        // Other keys return false and get the default handling.
        var isKeyback = false
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Log.e("DialogInterface", "info")
            isKeyback = true
        }
        return isKeyback
    }

    override fun onResume() {
        super.onResume()

        val condition = this.dialog
        // The window exists only after the dialog has been created, which is why the layout is
        // sized here and not in onCreateView.
        condition?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // If fitNotch throws NoSuchFieldError, only a warning is logged and onResume goes on, so
        // the key listener is still installed.
        try {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val params: WindowManager.LayoutParams? = dialog?.window?.attributes
            params?.let {
                NotchHelper.fitNotch(it)
            }
            val target: Window? = dialog?.window
            target?.attributes = params
        } catch (e: NoSuchFieldError) {
            LogUtils.warn("fitNotch", "手机不是凉棚屏幕")
        }

        // The listener is set again on every resume, replacing any listener set before.
        dialog?.setOnKeyListener(this)
    }

}
