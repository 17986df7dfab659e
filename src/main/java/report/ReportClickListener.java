/*
 * Handles the three buttons of the report dialog, chosen by the type given at construction: 0
 * opens the image picker, 1 switches between the reason list and the details form, and any other
 * value acts as a step-wise submit button. Submit first confirms a reason, then, on the details
 * form, either starts the image upload chain or sends the report straight away.
 */
package report;

import android.text.TextUtils;
import android.view.View;

import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.ReportReasonBean;
import com.live.fox.utils.ToastUtils;

import app.net.UserApi;

import java.io.File;

public final class ReportClickListener implements View.OnClickListener {
    public final int type;
    public final ReportFragment fragment;

    public ReportClickListener(ReportFragment reportFragment, int type) {
        this.type = type;
        this.fragment = reportFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ReportFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                int zero = ReportFragment.ZERO;
                fragment.pickImages();
                break;
            }
            case 1: {
                int zero = ReportFragment.ZERO;
                fragment.toggleDetails();
                break;
            }
            default:
                // Reason-list state: a reason must be selected before moving on, and its name is
                // copied into reasonText on the details form.
                if (fragment.reasonList.getVisibility() == View.VISIBLE) {
                    if (fragment.selectedReasonPosition == -1) {
                        ToastUtils.showToastRes(R.string.pls_sel_report_reason);
                    } else {
                        String reason = fragment.reasonAdapter.getData()
                                .get(fragment.selectedReasonPosition)
                                .getNickName();
                        fragment.reasonText.setText(reason);
                        fragment.toggleDetails();
                    }
                } else {
                    String content = fragment.contentInput.getText().toString();
                    // Empty content is refused, and the input's hint text is used as the toast
                    // message.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(fragment.contentInput.getHint().toString());
                    } else {
                        ((BaseActivity)fragment.requireActivity()).showLoading();
                        // Upload state is reset before the first upload; UploadCallback then
                        // advances uploadIndex, appends each URL and submits after the last image.
                        if (fragment.imageAdapter.getData().size() > 0) {
                            fragment.uploadIndex = 0;
                            fragment.uploadedUrls = new StringBuilder();

                            File file = fragment.imageAdapter.getData().get(fragment.uploadIndex);
                            fragment.uploadImage(file);
                        } else {
                            // Without images the report is sent directly with an empty image
                            // string.
                            ReportReasonBean bean = fragment.reasonAdapter.getData().get(fragment.selectedReasonPosition);
                            UserApi.addExpose(content, "", bean.getId(), fragment.reportedUid, new SubmitCallback(fragment));
                        }
                    }
                }
                break;
        }
    }
}
