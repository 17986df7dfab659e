/*
 * Counts the bytes written by an upload body and posts an UploadProgressTask to the main thread
 * whenever the whole percentage changes.
 */
package net.galletro;

import java.io.IOException;

import httpcore.ThreadUtils;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * 进度变化
 */

public final class ProgressSink extends ForwardingSink {
    public final UploadRequestBody body;
    public long bytesWritten = 0;
    public int lastPercent;
    public long totalBytes = 0;

    /**
     * @param body  UploadRequestBody
     * @param delegate Sink
     */
    public ProgressSink(UploadRequestBody body, Sink delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        if (totalBytes == 0) {
            // The length is fetched on the first write and kept after that.
            totalBytes = body.contentLength();
        }
        bytesWritten += byteCount;

        // With 2000 bytes in total and 500 written, percent is 25; since lastPercent starts at 0,
        // writes below 1% post nothing.
        final int percent = (int) (100 * bytesWritten / totalBytes);

        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;

        if (null != body.listener) {
            ThreadUtils.mainHandler.post(new UploadProgressTask(body, percent, bytesWritten, totalBytes));
        }
    }
}
