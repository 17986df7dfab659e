/*
 * Wraps a download request so an executor or thread can run it. run passes the stored request
 * parameters and listener to FileDownloader.download. The mode field is switched on, but case 0
 * and the default branch make the same call.
 */
package app.net;

import com.live.fox.data.network.okhttp.RequestParam;

import app.download.file.FileDownloader;

import request.RequestListener;

public final class ParamRunnable implements Runnable {

    public final RequestParam param;
    public final RequestListener callback;
    public final int mode;


    public ParamRunnable(final RequestParam param, final RequestListener callback, int mode) {
        this.mode = mode;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                FileDownloader.download(param, callback);
                break;
            default:
                FileDownloader.download(param, callback);
                break;
        }
    }
}
