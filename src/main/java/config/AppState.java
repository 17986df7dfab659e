/*
 * Everything here is static and unsynchronized, so any screen can read or flip a value directly,
 * and values last until the process ends. The static block runs when the class is first touched
 * and reads CommonApp.appContext, so that context must already be set or class initialization
 * fails. The block fixes the folder once per process, so a later storage change does not move
 * rootPath, imageDir or cacheDir.
 */
package config;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.google.android.exoplayer2.ExoPlayer;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.User;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

import java.io.File;

/**
 * The app's global runtime state: flags that screens set before they open another screen or
 * leave the app, the players in use, the OS code sent to the server and the app's file paths.
 */
public final class AppState {

    /** Preference key (in the "ThiLive" file) of the link behind the open-screen advert. */
    public static final String adsLinkKey = "adsLinkUrl";

    /** OS code sent as "os" to the server: 1 for Android. */
    public static int osType = 1;

    /** False in debuggable builds, whose version line carries the test-build mark. */
    public static boolean isRelease;

    /** Folder of the app's own files (ends with "/"): downloaded badges and admissions. */
    public static String rootPath;
    /** Folder that cropped avatar images are written to (ends with "/"). */
    public static String imageDir;
    /** Folder that "clear cache" empties: the downloaded badge, admission and gift files. */
    public static String cacheDir;

    public static User userInfo;
    public static V2TXLivePlayerImpl livePlayer;
    public static ExoPlayer exoPlayer;

    public static int accountType;

    public static boolean isResumed;
    public static boolean isVisible;

    // Set before a screen starts another screen of the app or an outside app.
    public static boolean internalJump;
    public static boolean innerJump;
    public static boolean isInternalJump;
    public static boolean isNavigating;
    public static boolean isStartingActivity;
    public static boolean startingActivity;
    public static boolean pageJump;
    public static boolean launching;
    public static boolean launchFlag;
    public static boolean isExternalLaunch;
    public static boolean skipLock;
    public static boolean openRank;
    public static boolean gameLaunched;
    public static boolean rechargeFlag;
    public static boolean fromWithdraw;
    public static boolean userDetailRequested;

    public static boolean apkDownloading;
    public static boolean downloadingApk;

    public static boolean needRefresh;
    public static boolean needRefreshUser;
    public static boolean anchorLiveStarted;
    public static boolean isNewUser;

    static {
        // FLAG_DEBUGGABLE is one bit of flags: a debuggable build has it set, the AND is non-zero
        // and isRelease is false.
        isRelease = (CommonApp.appContext.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
        // App-specific external storage when mounted, otherwise internal files storage, so no
        // storage permission is involved.
        File dir;
        String path;
        // getExternalFilesDir can still return null while storage is mounted, so the null check,
        // which also assigns dir, falls back to internal storage in that case too.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                (dir = CommonApp.appContext.getExternalFilesDir((String) null)) != null) {
            path = dir.getAbsolutePath();
        } else {
            path = CommonApp.appContext.getFilesDir().getAbsolutePath();
        }
        // The trailing separator lets callers append a file name directly, e.g. rootPath +
        // "a.png".
        rootPath = path + File.separator;
        // All three folders are the same directory as set here.
        imageDir = rootPath;
        cacheDir = rootPath;
    }

    private AppState() {
    }
}
