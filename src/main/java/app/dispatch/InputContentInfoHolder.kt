/*
 * Wraps the platform's InputContentInfo so listeners get it through one holder; Impl's properties
 * read the wrapped object on every access rather than keeping copies of its values.
 */
package app.dispatch

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/**
 * Rich content an input method offers: its URI, description and optional link. [impl] reads them
 * from the platform's [InputContentInfo].
 */
class InputContentInfoHolder(val impl: Impl) {

    class Impl(private val info: InputContentInfo) {
        val contentUri: Uri
            get() = info.contentUri

        val description: ClipDescription
            get() = info.description

        val linkUri: Uri?
            get() = info.linkUri

        /** The platform object itself, for passing on in a Bundle. */
        val inputContentInfo: Any
            get() = info

        /** Asks for temporary read access to the content. */
        fun requestPermission() {
            // Goes straight to the wrapped object; nothing here records that access was asked for.
            info.requestPermission()
        }
    }
}
