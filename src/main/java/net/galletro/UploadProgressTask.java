package net.galletro;

/**
 * 上传进度
 */

public final class UploadProgressTask implements Runnable {
    public final UploadRequestBody body;

    public UploadProgressTask(UploadRequestBody body, int percent, long bytesWritten, long totalBytes) {
        this.body = body;
    }

    /**
     * Runs on the main thread; posted only after body.listener was seen non-null.
     */
    @Override
    public void run() {
        body.listener.onProgress();
    }
}
