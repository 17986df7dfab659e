/*
 * Ends the report flow after images were uploaded: whatever the result code, it shows the server
 * message, closes the report dialog through the upload callback's fragment and hides the loading
 * indicator.
 */
package report;

import app.base.HttpCallback;

import com.live.fox.common.BaseActivity;
import com.live.fox.utils.ToastUtils;

public class ExposeSubmitCallback extends HttpCallback {
    public final ReportFragment.UploadCallback uploadListener;
    public ExposeSubmitCallback(ReportFragment.UploadCallback listener) {
        super();
        this.uploadListener = listener;
    }
    @Override
    public void onResult(int code, String msg, Object info) {
        ToastUtils.showToast(msg);
        uploadListener.fragment.dismiss();
        ((BaseActivity) uploadListener.fragment.requireActivity()).hideLoading();
    }
}
