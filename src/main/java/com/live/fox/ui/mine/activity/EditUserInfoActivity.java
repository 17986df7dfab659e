/*
 * Shows and edits the current user's profile: avatar, nickname, sex, signature and password.
 * onResume redraws the fields from the stored current user. onClick sends each row to an editor
 * activity, a sex picker, the gallery after a permission check, or the login flow for passwords.
 * An image result reaches uploadAvatar, which sends a signed multipart request and hands the
 * returned URL to updateUserInfo, the same method the sex picker uses to save. onCreate also asks
 * the server whether a password exists.
 */
package com.live.fox.ui.mine.activity;

import androidx.activity.result.contract.ActivityResultContracts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.ParamRunnable;
import app.net.UserApi;
import app.base.PermissionDenyListener;
import compat.ColorCompat;
import app.live.dialogs.ActionSheetDialog;
import app.live.dialogs.LoadingDialog;
import request.RequestListener;
import app.mine.callbacks.AvatarCropTask;
import app.mine.callbacks.AvatarPickerCallback;
import app.mine.callbacks.PasswordChangeCallback;
import app.mine.callbacks.UserInfoSaveCallback;
import permission.PermissionRequester;
import config.AppState;
import transform.CircleBorderTransformation;
import app.user.UserManager;
import locale.DateFormats;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.UploadUserIconBean;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.data.network.okhttp.RequestParam;
import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginPageType;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;

public class EditUserInfoActivity extends BaseHeadActivity {

    public ImageView avatarView;
    public TextView nameView, sexView, signatureView, modifyPsView;
    public LinearLayout passwordLayout;
    public Uri imageUri;
    public Dialog loadingDialog;
    public User user;
    public String avatarUrl, phone, pwdStatus = "";
    public static final int INIT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edituserinfo_activity);
        // Clearing FLAG_SECURE lets this window's content appear in screenshots and in the
        // recent-apps preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
        }
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.modifyPersonalMessage), true);
        avatarView = findViewById(R.id.iv_head);
        nameView = findViewById(R.id.tv_name);
        sexView = findViewById(R.id.tv_sex);
        passwordLayout = findViewById(R.id.layout_password);
        signatureView = findViewById(R.id.tv_qianming);
        modifyPsView = findViewById(R.id.modifyPs);
        avatarView.setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_qianming).setOnClickListener(this);
        findViewById(R.id.layout_password).setOnClickListener(this);
        // 是否设置过密码
        PasswordChangeCallback hc = new PasswordChangeCallback(this);
        ApiConfig.request("", UrlBuilder.buildUrl(new StringBuilder(), "/center-client/sys/user/determine/pwd"),
                ApiConfig.newParams(), hc);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reading on every resume refreshes the fields after returning from the name or
        // signature editor.
        showUserInfo();
    }

    public final void showUserInfo() {
        user = UrlBuilder.getCurrentUser();
        // With no current user nothing is drawn, and the layout keeps its defaults.
        if (user != null) {
            String avatar = user.getAvatar();
            // Takes the reciprocal of the screen density and rounds it: at density 2.0, 0.5 + 0.5
            // gives 1.
            int strokeWidth = (int) (1.0f / getResources().getDisplayMetrics().density + 0.5f); // 边框宽度
            int strokeColor = Color.parseColor("#979797"); // 边框颜色
            int fillColor = R.color.transparent; // 边框内部颜色
            ImageLoader.loadImage(this, avatar, fillColor, R.drawable.img_default, true, avatarView, new CircleBorderTransformation(strokeWidth, strokeColor));
            nameView.setText(user.getNickname());
            // Sex 0 or below shows unknown, 1 shows boy and any other positive value shows girl;
            // the sex picker saves 1 or 2 to match.
            if (user.getSex() <= 0) {
                sexView.setText(getString(R.string.unknownSex));
            } else {
                sexView.setText(getString(user.getSex() == 1 ? R.string.boy : R.string.girl));
            }
            String signature = StringUtils.isEmpty(user.getSignature()) ? "" : user.getSignature();
            signatureView.setText(signature);
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_head) {
            boolean permission = true;
            // From Android M on, only permissions not yet granted are collected: READ_MEDIA_IMAGES
            // on Tiramisu and later, otherwise both external-storage permissions. If any are
            // missing they are requested with code 4096 and the gallery opens later from
            // onRequestPermissionsResult; below M it opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissionLists = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ColorCompat.checkPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED) {
                        permissionLists.add(Manifest.permission.READ_MEDIA_IMAGES);
                    }
                } else {
                    if (ColorCompat.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        permissionLists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (ColorCompat.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                if (permissionLists.size() != 0) {
                    String[] permissionStrings = permissionLists.toArray(new String[0]);
                    PermissionRequester.requestPermissions(EditUserInfoActivity.this, permissionStrings, 4096);
                    permission = false;
                }
            }
            if (permission) {
                openGallery();
            }
        }
        // The name and signature rows act only when a user was loaded; they pass the current value
        // to the editor and mark the jump as internal.
        if (id == R.id.rl_name && user != null) {
            String nickname = user.getNickname();
            AppState.internalJump = true;
            Intent intent = new Intent(this, EditorNameActivity.class);
            intent.putExtra("name", nickname);
            startActivity(intent);
        }
        if (id == R.id.rl_sex) {
            final String[] sex = new String[]{getString(R.string.boy), getString(R.string.girl)};
            ActionSheetDialog sheetDialog = new ActionSheetDialog(this, 1);
            sheetDialog.items.clear();
            for (String text : sex) {
                ActionSheetDialog.ActionItem item = new ActionSheetDialog.ActionItem();
                item.text = text;
                sheetDialog.items.add(item);
                sheetDialog.adapter.notifyDataSetChanged();
            }
            sheetDialog.setEventListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemSelected(int id) {
                    // Picker index 0 or 1 becomes sex 1 or 2, sent with type 3 together with the
                    // user's current avatar.
                    updateUserInfo(id + 1, 3, user.getAvatar());
                }

                @Override
                public void onCancel() {
                }
            });
            sheetDialog.show();
        }
        if (id == R.id.rl_qianming && user != null) {
            String mark = user.getSignature();
            AppState.internalJump = true;
            Intent intent = new Intent(this, EditorMarkActivity.class);
            intent.putExtra("mark", mark);
            startActivity(intent);
        }
        if (id == R.id.layout_password) {
            // pwdStatus starts empty, so this row does nothing until it holds "succ" or "err".
            if ("succ".equals(pwdStatus)) {
                // 修改密码
                LoginActivity.start(this, LoginPageType.SetPwd, phone, 0);
            } else if ("err".equals(pwdStatus)) {
                // 设置密码
                LoginActivity.start(this, LoginPageType.ResetPwd, phone, 0);
            }
        }
    }

    /**
     * Desc: 用户更新个人信息
     */
    public final void updateUserInfo(int sex, int type, String avatar) {
        User userInfo = UrlBuilder.getCurrentUser();
        if (!StringUtils.isEmpty(avatar)) {
            avatar = avatar.replace("http:", "https:");
            userInfo.setAvatar(avatar);
        }
        // Type 3 sends the sex as an Integer and any other type sends the avatar string. The
        // callback receives the rewritten avatar, the user object and the sex.
        UserApi.updateUserInfo(type, type == 3 ? Integer.valueOf(sex) : avatar,
                new UserInfoSaveCallback(this, avatar, userInfo, sex));
    }

    /**
     * Counts the granted results of one permission response and is reset to 0 after each one, so
     * counts do not carry over.
     */
    public int permissionGune = 0;

    /**
     * Both launchers are registered in field initializers, which run before the activity starts,
     * as registerForActivityResult requires.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new AvatarPickerCallback(this, 0));

    // 相册启动器
    public final androidx.activity.result.ActivityResultLauncher<String> pickLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(),
                    new AvatarPickerCallback(this, 1));

    /**
     * 打开系统相册
     */
    public final void openGallery() {
        // The picker accepts any image type and its result comes back through pickLauncher's
        // callback. A new background thread then runs AvatarCropTask with index 0.
        pickLauncher.launch("image/*");
        new Thread(new AvatarCropTask(this, 0)).start();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4096) {
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_GRANTED) {
                    permissionGune++;
                }
            }
            // The gallery opens only if every requested permission was granted. With two requested
            // and one granted, 1 is not 2, so the refusal dialog shows instead.
            if (permissionGune == permissions.length) {
                openGallery();
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.permissionRefusePic))
                        .setPositiveButton(getString(R.string.see), new PermissionDenyListener(1))
                        .show();
            }
            permissionGune = 0;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6709 with RESULT_OK starts the upload of imageUri.
        if (requestCode == 6709 && resultCode == RESULT_OK) {
            uploadAvatar();
        }
    }

    /**
     * 上传头像
     */
    public final void uploadAvatar() {
        // Returns when no image URI is set; otherwise the upload file is built from the URI's
        // path.
        if (imageUri == null) return;
        File f = new File(imageUri.getPath());
        loadingDialog = showLoadingDialog(getString(R.string.pictureUploading), false, true);
        // Inside this listener, user means the activity field, not the local declared further
        // down, and the new avatar is saved with that user's current sex and type 1.
        RequestListener o = new RequestListener() {
            @Override
            public void onResult(int code, String msg, Object data) {
                UploadUserIconBean bean = (UploadUserIconBean) data;
                hideLoadingView();
                loadingDialog.dismiss();

                // Both result paths first hide the loading view and dismiss the dialog. A non-zero
                // code then only shows the message, and bean is read only on success.
                if (code != 0) {
                    ToastUtils.showToast(msg);
                    return;
                }
                avatarUrl = bean.getFilePath();

                if (!avatarUrl.startsWith("http")) {
                    avatarUrl = "https://" + avatarUrl;
                }
                // 显示头像
                runOnUiThread(new AvatarCropTask(EditUserInfoActivity.this, 1));
                // 更新头像
                updateUserInfo(user.getSex(), 1, avatarUrl);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                hideLoadingView();
                loadingDialog.dismiss();
            }
        };
        // 上传图片
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/center/upload/userIcon");
        RequestParam p = new RequestParam(url);
        String uniqueId = DeviceUtils.getUdid(CommonApp.instance);
        String nonce = "YOUR_SIGN_SALT";
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature digests the device id, a fixed string and the millisecond timestamp joined
        // in that order. The same id and timestamp are sent as X-UDID and X-Timestamp.
        String assemblyData = uniqueId + nonce + timestamp;
        String sign = ClickUtils.digest(assemblyData);
        p.addHeader("os", AppState.osType + "");
        p.addHeader("X-UDID", uniqueId);
        p.addHeader("X-Timestamp", timestamp);
        p.addHeader("Content-Type", "multipart/form-data");
        p.addHeader("versionTag", "Y");
        p.addHeader("X-Language", DateFormats.getLanguage());
        p.addHeader("X-Sign", sign);
        p.addHeader("X-AppVersion", AppUtils.getVersionName());
        User user = UserManager.getInstance().getUser();
        // X-U is added only for a user with a positive uid, and Authorization only when a stored
        // token exists.
        if (user != null && user.getUid() > 0) {
            p.addHeader("X-U", user.getUid() + "");
        }
        String token = SpUtils.getInstance("userinfo").getString("token", "");
        if (!StringUtils.isEmpty(token)) {
            p.addHeader("Authorization", "HSBox " + token);
        }

        p.put("file", f);
        // Handler() binds to the calling thread's looper, so the request runs 2 s later and the
        // PostedTask 15 s later, both on that same thread.
        new Handler().postDelayed(new ParamRunnable(p, o, 1), 2000);
        new Handler().postDelayed(new androidx.activity.PostedTask(f, 24), 15000);
    }

}
