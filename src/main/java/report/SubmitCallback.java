/*
 * Ends a report sent without images: whatever the result code, it shows the server message, closes
 * the report dialog and hides the loading indicator that the submit click showed.
 */
package report;

import app.base.HttpCallback;

import com.live.fox.common.BaseActivity;
import com.live.fox.utils.ToastUtils;

public class SubmitCallback extends HttpCallback {
    public final ReportFragment fragment;
    public SubmitCallback(ReportFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onResult(int code, String msg, Object info) {
        ToastUtils.showToast(msg);
        fragment.dismiss();
        ((BaseActivity)fragment.requireActivity()).hideLoading();
    }
}
