/*
 * Copies one value to the clipboard on click and confirms it with a toast. mode picks the value,
 * which is read from the fragment's bankInfo or the current user at click time. text is only the
 * label placed before the success message.
 */
package app.recharge.bankcard

import android.view.View
import com.live.fox.R
import com.live.fox.utils.ClipboardUtil
import app.user.UserManager

class CopyClickListener(
    private val fragment: RechargeCardFragment,
    private val text: String,
    private val mode: Int,//0:卡号，1:收款人姓名，2:开户银行，其他:用户UID
    ): View.OnClickListener {
    override fun onClick(v: View?) {
        // Example: mode 1 copies trueName and shows the label plus the copy-success string. Any
        // mode outside 0 to 2 copies the user UID.
        when(mode){
            0 -> {//卡号
                ClipboardUtil.copy(fragment.bankInfo.cardNo)
                fragment.showToast(text + fragment.getString(R.string.copySuccess), true)
            }
            1 -> {//收款人姓名
                ClipboardUtil.copy(fragment.bankInfo.trueName)
                fragment.showToast(text + fragment.getString(R.string.copySuccess), true)
            }
            2 -> {//开户银行
                ClipboardUtil.copy(fragment.bankInfo.bankName)
                fragment.showToast(text + fragment.getString(R.string.copySuccess), true)
            }
            else -> {//用户UID
                ClipboardUtil.copy(UserManager.instance.userInfo.uid.toString())
                fragment.showToast(text + fragment.getString(R.string.copySuccess), true)
            }
        }
    }
}
