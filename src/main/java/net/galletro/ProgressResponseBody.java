/*
 * Response body that reports download progress: length and type come straight from the wrapped
 * body, while reads pass through a DownloadSource that posts to the listener.
 */
package net.galletro;

import httpcore.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * 下载进度
 */

public final class ProgressResponseBody extends ResponseBody {
    public final ResponseBody delegate;
    public volatile ProgressListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one counter and never wrap the
        // delegate's source twice.
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(
                    new DownloadSource(this, delegate.source())
            );
        }
        return bufferedSource;
    }
}
