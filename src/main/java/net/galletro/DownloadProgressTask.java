package net.galletro;

/**
 * 下载进度
 */

public final class DownloadProgressTask implements Runnable {
    public final ProgressResponseBody body;

    public DownloadProgressTask(ProgressResponseBody body, int percent, long bytesRead, long totalBytes) {
        this.body = body;
    }

    /**
     * Runs on the main thread; posted after body.listener was seen non-null.
     */
    @Override
    public void run() {
        body.listener.onProgress();
    }
}
