/*
 * Shows the report dialog for one user and sends the report. onCreate requests the reason list,
 * onCreateView reads the reported uid and user name from the arguments, and onViewCreated wires
 * the views to ReportFragmentCallbacks and ReportClickListener. The dialog has two states, a
 * three-column reason grid at 340 dp and a details form at 450 dp, swapped by toggleDetails. On
 * submit the chosen images are uploaded one at a time through uploadImage and UploadCallback,
 * which share uploadIndex and uploadedUrls, and the report goes out once the last upload answers.
 */
package report;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PermissionRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.ReportReasonBean;
import com.live.fox.data.entity.UploadUserIconBean;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.data.network.okhttp.RequestParam;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;

import api.ApiConfig;

import http.HttpRequestFactory;

import supportBankRecycler.DialogWindowHelper;
import app.net.ParamRunnable;
import app.net.UserApi;
import app.ui.decor.SpacingDecoration;
import watcher.TextWatcherAdapter;
import display.DensityUtils;
import locale.DateFormats;
import request.RequestListener;
import app.user.UserManager;
import config.AppState;

public class ReportFragment extends DialogFragment {
    public static final int ZERO = 0;
    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the activity
     * result API requires; picked media arrive at ReportFragmentCallbacks.onActivityResult.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> photoPicker =
            registerForActivityResult(new a.c_2(), new ReportFragmentCallbacks(this));
    public long reportedUid;
    public TextView titleText;
    public String userName;

    public RecyclerView reasonList;
    public ReasonAdapter reasonAdapter;
    public View detailsLayout;
    public TextView reasonText;
    public TextView selectedReasonText;
    public EditText contentInput;
    public TextView countText;
    public RecyclerView imageList;
    public UploadImageAdapter imageAdapter;
    public View uploadSelectLayout;
    public TextView uploadSelCountText;
    public TextView submitButton;
    public View fragmentView;

    /**
     * -1 means no reason is selected; otherwise it is an index into reasonAdapter's data, read
     * both when drawing rows and when submitting.
     */
    public int selectedReasonPosition = -1;
    /**
     * Index of the image currently uploading; set to 0 by the submit click and advanced by
     * UploadCallback.
     */
    public int uploadIndex = 0;
    /**
     * Collects uploaded image URLs joined by ";"; created anew for each submit.
     */
    public StringBuilder uploadedUrls;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReasonListCallback callback = new ReasonListCallback(this);
        // The reason list is requested with the common API headers; ReasonListCallback writes the
        // result into reasonAdapter.
        String url = UrlBuilder.build(new StringBuilder(), "/center-client/expose/config/all");
        HttpHeaders headers = ApiConfig.getHeaders();
        Request request = (GetRequest) HttpRequestFactory.get(url, "");
        request.headers(headers);
        request.execute(callback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and the arguments are read only on the first call; later calls return the same
        // view, so uid and userName keep their first values.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_report, container, false);
            // The caller must pass "uid" as a long and "userName" as a string in the arguments.
            reportedUid = getArguments().getLong("uid");
            userName = getArguments().getString("userName");
        }
        return fragmentView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.tvFragmentReportTitle);
        // The title joins the report label, a slash and the userName read in onCreateView.
        titleText.setText(getString(R.string.report) + "/" + userName);
        reasonList = view.findViewById(R.id.rvFragmentReportReasons);
        // Reasons are shown three per row with 10 dp spacing.
        reasonList.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        int dp = DensityUtils.dp(requireActivity(), 10);
        SpacingDecoration decoration = new SpacingDecoration(dp);
        reasonList.addItemDecoration(decoration);
        reasonAdapter = new ReasonAdapter();
        reasonList.setAdapter(reasonAdapter);
        // Tapping a reason goes to ReportFragmentCallbacks.onItemClick, which toggles
        // selectedReasonPosition.
        reasonAdapter.setOnItemClickListener(new ReportFragmentCallbacks(this));
        detailsLayout = view.findViewById(R.id.layFragmentReportDetails);
        reasonText = view.findViewById(R.id.tvFragmentReportReason);
        selectedReasonText = view.findViewById(R.id.tvFragmentReportReSelReason);
        contentInput = view.findViewById(R.id.etFragmentReport); // 举报内容
        countText = view.findViewById(R.id.tvFragmentReportNum); // 字符数量
        contentInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(@NonNull Editable editable) {
                // Shows the current length against 300, e.g. "42/300" after 42 characters; it only
                // displays the count.
                countText.setText(contentInput.getText().length() + "/300");
            }
        });
        imageList = view.findViewById(R.id.rvFragmentReportImg);
        // Chosen images appear in one horizontal row.
        imageList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new UploadImageAdapter();
        imageList.setAdapter(imageAdapter);
        // Taps on an image or its cancel icon are handled by
        // ReportFragmentCallbacks.onItemChildClick.
        imageAdapter.setOnItemChildClickListener(new ReportFragmentCallbacks(this));
        uploadSelectLayout = view.findViewById(R.id.layFragmentReportUploadImgSel); // 上传图片
        uploadSelectLayout.setOnClickListener(new ReportClickListener(this, 0));
        uploadSelCountText = view.findViewById(R.id.tvFragmentReportUploadSelNum);
        submitButton = view.findViewById(R.id.tvFragmentReportSubmit); // 提交
        selectedReasonText.setOnClickListener(new ReportClickListener(this, 1));
        // The type numbers pick the action in ReportClickListener: 0 picks images, 1 toggles the
        // reason list, 2 submits.
        submitButton.setOnClickListener(new ReportClickListener(this, 2));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_all_live_game);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog opens in the reason-list state, so the height starts at 340 dp; toggleDetails
        // then switches between 340 and 450.
        lp.height = DensityUtils.dp(requireActivity(), 340);
        DialogWindowHelper.setup(win,
                Gravity.BOTTOM,                      // 底部显示
                0.05F,                               // 背景透明
                R.color.transparent,                 // 背景颜色
                R.style.ActionSheetDialogAnimation   // 动画
        );

        win.setAttributes(lp);
        return dialog;
    }

    public final void pickImages() {
        // Asks for phone-state and storage read and write permissions;
        // ReportFragmentCallbacks.onPermissionResult then opens the picker or explains the
        // refusal.
        new PermissionRequest(this, 10)
                .i("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .e(new ReportFragmentCallbacks(this));
    }

    public final void toggleDetails() {
        Dialog dialog = getDialog();
        // Does nothing while there is no dialog, so neither visibility changes.
        if (dialog != null) {
            // Both views are flipped together, so they stay in opposite states if they start that
            // way.
            reasonList.setVisibility(reasonList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            detailsLayout.setVisibility(detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height follows the new state: 340 dp when the reason grid shows again, 450 dp for
            // the details form, e.g. 1020 or 1350 px at density 3.
            lp.height = DensityUtils.dp(
                    requireActivity(),
                    reasonList.getVisibility() == View.VISIBLE ? 340 : 450
            );
            DialogWindowHelper.setup(win,
                    Gravity.BOTTOM,                      // 底部显示
                    0.05F,                               // 背景透明
                    R.color.transparent,                 // 背景颜色
                    R.style.ActionSheetDialogAnimation   // 动画
            );

            win.setAttributes(lp);
        }
    }

    public final void uploadImage(File file) {
        // Each upload reports to a fresh UploadCallback, which starts the next upload or submits
        // the report.
        RequestListener listener = new UploadCallback();
        String url = UrlBuilder.build(new StringBuilder(), "/center-client/center/upload/exposeUpload");
        RequestParam param = new RequestParam(url);
        // One timestamp feeds both the X-Timestamp header and the signed string, so both carry the
        // same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        param.addHeader("os", "" + AppState.osType);
        param.addHeader("X-UDID", DeviceUtils.getUdid(CommonApp.context));
        param.addHeader("X-Timestamp", timestamp);
        param.addHeader("versionTag", "Y");
        param.addHeader("X-Language", DateFormats.getLanguage());
        // The signed string is the device id, a fixed salt and the timestamp, concatenated in that
        // order.
        String dataSign = DeviceUtils.getUdid(CommonApp.context) + "YOUR_SIGN_SALT" + timestamp;
        param.addHeader("X-Sign", ClickUtils.sign(dataSign));
        param.addHeader("X-AppVersion", AppUtils.getVersionName());
        User user = UserManager.getInstance().getUser();
        // The user id header is sent only for a logged-in user with a positive uid, and
        // Authorization only when a token is stored.
        if (user != null && user.getUid() > 0) {
            param.addHeader("X-U", String.valueOf(user.getUid()));
        }
        String token = SpUtils.getPrefs("userinfo")
                .getString("token", "");
        if (!StringUtils.isEmpty(token)) {
            param.addHeader("Authorization", "HSBox " + token);
        }
        param.put("file", file);
        // The request runs 2 seconds after this call on the calling thread's looper through
        // ParamRunnable, so with n images the chain waits at least 2n seconds in total.
        new Handler().postDelayed(new ParamRunnable(param, listener, 0), 2000);
    }

    // Highlights the currently selected report reason
    public class ReasonAdapter extends BaseQuickAdapter<ReportReasonBean, BaseViewHolder> {
        public ReasonAdapter() {
            super(R.layout.item_fragment_report_reason);
        }

        @Override
        public void convert(BaseViewHolder holder, ReportReasonBean item) {
            // The selected row gets the selected background and every other row the unselected
            // one, so a selection change must redraw both the old and the new row.
            holder.setText(R.id.tvReason, item.getNickName())
                    .setBackgroundRes(R.id.tvReason,
                            selectedReasonPosition == holder.getLayoutPosition() ? R.drawable.shape_report_sel
                                    : R.drawable.shape_report_unsel);
        }
    }

    // Uploads the selected images one after another, then submits the report with all uploaded URLs
    public class UploadCallback extends RequestListener {
        /**
         * Same as the outer instance; ExposeSubmitCallback reaches the fragment through this
         * field.
         */
        public final ReportFragment fragment = ReportFragment.this;

        @Override
        public void onResult(int code, String msg, Object data) {
            String imageUrl = "";
            UploadUserIconBean bean = (UploadUserIconBean) data;
            // A failed upload or a null body leaves imageUrl empty, yet the chain still moves on
            // and the empty entry is appended.
            if (code == 0 && bean != null) {
                imageUrl = bean.getFilePath();
                if (!imageUrl.startsWith("http")) {
                    imageUrl = "https://" + imageUrl;
                }
            }
            uploadIndex++;
            uploadedUrls.append(imageUrl);
            // With three images: after the first answer uploadIndex is 1 and the next upload
            // starts; after the third it is 3, equal to the count, and the report is sent with
            // "u0;u1;u2", separators only between entries.
            if (uploadIndex < imageAdapter.getItemCount()) {
                uploadedUrls.append(";");

                File next = imageAdapter.getData().get(uploadIndex);
                uploadImage(next);
            } else {
                // The reason chosen earlier and the text as it stands now are sent with the joined
                // URLs.
                ReportReasonBean bean1 = reasonAdapter.getData().get(selectedReasonPosition);
                String content = contentInput.getText().toString();
                UserApi.addExpose(content, uploadedUrls.toString(), bean1.getId(), reportedUid, new ExposeSubmitCallback(this));
            }
        }
    }
}
