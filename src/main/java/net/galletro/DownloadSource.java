/*
 * Wraps a response source to count the bytes read and post a progress task to the main thread
 * whenever the whole percentage rises.
 */
package net.galletro;

import java.io.IOException;

import httpcore.ThreadUtils;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

/**
 * 下载进度
 */

public final class DownloadSource extends ForwardingSource {
    public final ProgressResponseBody body;
    public long bytesRead = 0;
    public int lastPercent;

    public DownloadSource(ProgressResponseBody body, BufferedSource source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesReaded = super.read(sink, byteCount);
        // A read of -1 marks the end of the stream and adds nothing to the count.
        bytesRead += bytesReaded != -1 ? bytesReaded : 0;
        long totalBytes = body.delegate.contentLength();

        if (0 == totalBytes) {
            return bytesReaded;
        }

        // With 5000 bytes in total and 1250 read, percent is 25; an unknown length of -1 gives a
        // percent no higher than zero, so nothing is posted.
        int percent = (int) (100 * bytesRead / totalBytes);
        if (percent <= lastPercent) {
            return bytesReaded;
        }

        lastPercent = percent;
        if (null != body.listener) {
            ThreadUtils.mainHandler.post(
                    new DownloadProgressTask(body, percent, bytesRead, totalBytes)
            );
        }
        return bytesReaded;
    }
}
