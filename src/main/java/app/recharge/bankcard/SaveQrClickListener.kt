/*
 * Saves the fragment's loaded QR bitmap when clicked. It writes a JPEG at quality 100 to an "xhr"
 * folder under external storage, then another at quality 90 to DCIM/Camera. It then inserts the
 * bitmap into MediaStore with the Camera path as title, broadcasts a media scan for the Camera
 * file and shows a toast. Write errors are caught and printed, so the later steps and the toast
 * still run after a failed write.
 */
package app.recharge.bankcard

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.live.fox.R
import com.live.fox.utils.ToastUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class SaveQrClickListener(
    private val fragment: RechargeCardFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Throws if the fragment is no longer attached.
        val ctx = fragment.requireContext()
        // Reading bitmap before the QR image has loaded throws, since it is lateinit and only set
        // in QrCodeTarget; the click is ignored until then.
        val bitmap = try {
            fragment.bitmap
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        // 获取SD卡根目录
        val saveDir: File = File(Environment.getExternalStorageDirectory(), "xhr")
        // mkdir creates only this last folder, not any missing parents.
        if (!saveDir.exists()) {
            saveDir.mkdir()
        }
        // 指定需要保存的文件
        var file: File? = File(saveDir, "bank_qr.jpg")
        try {
            val fileOutputStream =
                FileOutputStream(file)
            // 将bitmap压缩保存为图片文件
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                fileOutputStream
            )
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var fileName: String? = null
        val appDir = File(
            Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera" + File.separator
        )
        var fos: FileOutputStream? = null
        try {
            // file now points at the Camera copy, so the scan broadcast below targets it and not
            // the xhr copy.
            file = File(appDir, "bank_qr.jpg")
            fileName = file.toString()
            // fileName is set before the stream opens, so it holds the Camera path even if opening
            // fails.
            fos = FileOutputStream(fileName)
            // 通过io流的方式来压缩保存图片
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                90,
                fos
            )
        } catch (e: Exception) {
            e.stackTrace
        } finally {
            try {
                // fos is still null here when the stream could not be opened.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // 保存图片后发送广播通知更新数据库
        MediaStore.Images.Media.insertImage(
            ctx.contentResolver, bitmap, fileName,
            null
        )
        val intent = Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.fromFile(file)
        )
        ctx.sendBroadcast(intent)
        ToastUtils.show(ctx.getString(R.string.ewmSave))
    }
}
