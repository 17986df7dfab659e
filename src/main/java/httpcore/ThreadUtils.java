/*
 * One shared Handler on the main Looper, made when the class loads.
 */
package httpcore;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, for progress reports of uploads and downloads.
 */
public final class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
