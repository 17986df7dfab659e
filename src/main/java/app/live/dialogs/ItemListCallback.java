/*
 * Receives the bank card list for the bank card dialog and shows it in the host's adapter.
 */
package app.live.dialogs;

import app.base.HttpCallback;
import com.live.fox.R;
import com.live.fox.data.entity.BankInfo;
import com.live.fox.utils.ToastUtils;

import java.util.List;

public final class ItemListCallback extends HttpCallback<List<BankInfo>> {

    public final BankCardDialogFragment host;

    public ItemListCallback(BankCardDialogFragment _h) {
        host = _h;
    }

    @Override
    public void onResult(int code, String msg, List<BankInfo> data) {
        List<BankInfo> list = data;

        if (code == 0) {
            // A successful reply with a null or empty list only shows the noList toast and leaves
            // any existing rows untouched. A non-zero code shows the server message instead.
            if (list == null || list.size() == 0) {
                ToastUtils.show(host.getString(R.string.noList));
            } else {
                host.adapter.setNewData(list);
            }
        } else {
            ToastUtils.show(msg);
        }
    }
}
