/*
 * Receives the report reasons requested in ReportFragment.onCreate and puts them into the
 * fragment's reason adapter; the result code and message are not checked.
 */
package report;

import app.base.HttpCallback;

import com.live.fox.data.entity.ReportReasonBean;

import java.util.List;

public class ReasonListCallback extends HttpCallback<List<ReportReasonBean>> {
    public final ReportFragment fragment;
    public ReasonListCallback(ReportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(int code, String msg, List<ReportReasonBean> data) {
        List<ReportReasonBean> list = data;
        fragment.reasonAdapter.setNewData(list);
    }
}
