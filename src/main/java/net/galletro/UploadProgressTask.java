/*
 * Carries one upload progress snapshot to the main thread; ProgressSink posts it, and run hands
 * the percent, bytes written and total to the body's listener.
 */
package net.galletro;

/**
 * 上传进度
 */

public final class UploadProgressTask implements Runnable {
    public final UploadRequestBody body;
    public final int percent;
    public final long bytesWritten;
    public final long totalBytes;

    public UploadProgressTask(UploadRequestBody body, int percent, long bytesWritten, long totalBytes) {
        this.body = body;
        this.percent = percent;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        body.listener.onProgress(percent, bytesWritten, totalBytes);
    }
}
