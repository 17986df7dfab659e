package app.dispatch

import android.os.Bundle

/**
 * Told when an input method commits rich content (an image, a sticker) into a text field.
 */
interface CommitContentListener {
    /** Returns true when the content was taken. */
    fun onCommitContent(inputContentCompat: InputContentInfoHolder, flags: Int, opts: Bundle?): Boolean
}
