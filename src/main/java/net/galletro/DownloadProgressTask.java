/*
 * Carries one download progress snapshot to the main thread; DownloadSource posts it, and run
 * hands the percent, bytes read and total to the body's listener.
 */
package net.galletro;

/**
 * 下载进度
 */

public final class DownloadProgressTask implements Runnable {
    public final ProgressResponseBody body;
    public final int percent;
    public final long bytesRead;
    public final long totalBytes;

    public DownloadProgressTask(ProgressResponseBody body, int percent, long bytesRead, long totalBytes) {
        this.body = body;
        this.percent = percent;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        body.listener.onProgress(percent, bytesRead, totalBytes);
    }
}
