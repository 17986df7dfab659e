/*
 * Builds the system settings screen: onCreate wires each row to onClick, fills the version and
 * about labels, and sets the overlay-permission icon from Settings.canDrawOverlays. onClick opens
 * the about screen, the overlay-permission and app-details system pages or the blacklist screen,
 * clears caches through refreshCacheSize, or asks for logout confirmation. The overlay request is
 * started with code 0, and onActivityResult checks the permission again for that code, so the icon
 * matches what the user chose in system settings. The cache size label is read again on every
 * resume.
 */
package com.live.fox.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.FileUtils;
import com.live.fox.utils.ActivityUtil;

import config.AppConfig;
import config.AppState;

import app.database.ChatDatabase;

import app.live.dialogs.ConfirmDialog;

import app.lottery.bet.CallbackRouter;

import app.listeners.ClickDispatcher;

/**
 * 系统设置
 */
public class SettingActivity extends BaseHeadActivity {

    /**
     * Cache size label, written by onResume and by refreshCacheSize.
     */
    public TextView cacheSizeView;
    /**
     * Equals the request code passed to startActivityForResult for the overlay page, so
     * onActivityResult can recognise that reply.
     */
    public final static int NONE_CODE = 0;
    public ImageView permissionIcon;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ActivityUtil.setFullScreenContent(this);
        StatusBarUtils.setStatusBarMode(this, false);
        setHeadTitle(getString(R.string.system_setting), true);
        TextView language_setting = (TextView) findViewById(R.id.setting_language);
        BaseInfo baseInfo = AppConfig.baseInfo;
        // The language row goes through ClickDispatcher with this activity and 21 rather than
        // through onClick below.
        language_setting.setOnClickListener(new ClickDispatcher(this, 21));// 设置语言

        cacheSizeView = (TextView) findViewById(R.id.tv_cache);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        permissionIcon = (ImageView) findViewById(R.id.iv_permision);

        // Each of these rows is handled by onClick, which picks the action by view id.
        findViewById(R.id.layout_privacysetting).setOnClickListener(this);
        findViewById(R.id.layout_black).setOnClickListener(this);
        findViewById(R.id.layout_clearcache).setOnClickListener(this);
        findViewById(R.id.layout_about).setOnClickListener(this);
        findViewById(R.id.tv_loginout).setOnClickListener(this);
        findViewById(R.id.layout_permisionsetting).setOnClickListener(this);

        String isrz;

        // Release builds append a single space after the version; other builds append the
        // R.string.csb text instead.
        if (AppState.isRelease) {
            isrz = " ";
        } else {
            isrz = getString(R.string.csb);
        }

        String ver = AppUtils.getVersionName();
        String verf = "-" + ver;
        // For example, version name 1.2.3 becomes -1.2.3, is put into the currentBan format
        // string, and isrz is then appended.
        tv_version.setText(String.format(getString(R.string.currentBan), verf) + isrz);

        //设置关于XXX
        TextView aboutTv = findViewById(R.id.setting_about);
        String aboutTxt = getString(R.string.aboutUs);
        String appName = getString(R.string.app_name);


        // Every occurrence of IDOL is removed from the app name, and the result follows the about
        // text after a space.
        String appNameter = appName.replace("IDOL", "");
        aboutTv.setText(aboutTxt + " " + appNameter);


        //6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            //没用权限
            permissionIcon.setImageResource(R.drawable.permisionoff);
        } else {
            // Reached below API 23, where the overlay check is skipped, or when drawing over other
            // apps is already allowed.
            permissionIcon.setImageResource(R.drawable.permisionon);
        }


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request (code 0) rechecks the icon. The result code is ignored because
        // the permission is read directly from Settings.
        if (requestCode == NONE_CODE) {
            //6.0才用动态权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                //没用权限
                permissionIcon.setImageResource(R.drawable.permisionoff);
            } else {
                permissionIcon.setImageResource(R.drawable.permisionon);
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    //清理缓存
    public final void refreshCacheSize() {
        // The size is read before the tables and the directory below are cleared, so this label
        // shows the earlier value until onResume reads it again.
        String datasize = FileUtils.getCacheSize(this);
        cacheSizeView.setText(datasize);

        // Each block opens the shared ChatDatabase instance, deletes all rows of one table (a null
        // where clause matches every row) and closes it. The three blocks clear the badge,
        // admission_animation and gift tables in turn.
        ChatDatabase badgeDatabase = ChatDatabase.getInstance();
        badgeDatabase.open();
        badgeDatabase.db.delete("badge", null, null);
        badgeDatabase.close();

        ChatDatabase animationDatabase = ChatDatabase.getInstance();
        animationDatabase.open();
        animationDatabase.db.delete("admission_animation", null, null);
        animationDatabase.close();

        ChatDatabase giftDatabase = ChatDatabase.getInstance();
        giftDatabase.open();
        giftDatabase.db.delete("gift", null, null);
        giftDatabase.close();

        // Finally the whole AppState.cacheDir directory is removed.
        FileUtils.deleteDir(AppState.cacheDir);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the cache size label is read again each time this screen
        // becomes visible again.
        cacheSizeView.setText(FileUtils.getCacheSize(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_about:
                AppConfig.showAbout(this);
                break;
            case R.id.layout_permisionsetting:
                try {
                    // The package URI opens this app's own overlay-permission page. If starting it
                    // throws, the stack trace is printed and the icon stays as it was.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_privacysetting:
                // Opens the system app-details page for the package name taken from
                // CommonApp.instance.
                String pkg = CommonApp.instance.getPackageName();
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appSettingsIntent.setData(Uri.parse("package:" + pkg));
                startActivity(appSettingsIntent);
                break;
            case R.id.layout_clearcache:
                // CommonUtils.clearCache runs first. refreshCacheSize then updates the label and
                // clears the database tables and the cache directory.
                CommonUtils.clearCache();
                refreshCacheSize();
                break;
            case R.id.tv_loginout://退出
                // Shows the sureExit confirmation with two callback objects. CallbackRouter
                // receives this activity and 10.
                ConfirmDialog.show(this
                        , getString(R.string.sureExit)
                        , new com.google.android.exoplayer2.extractor.mkv.a_2(17)
                        , new CallbackRouter(this, 10));
                break;

            case R.id.layout_black:
                // The flag is set before every in-app navigation, as ShareActivity also does.
                AppState.isInternalJump = true;
                startActivity(new Intent(this, BlackLIstActivity.class));

                break;
        }
    }
}
