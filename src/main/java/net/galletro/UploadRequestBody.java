package net.galletro;

import java.io.IOException;

import httpcore.ProgressListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * 上传进度请求
 */

public final class UploadRequestBody extends RequestBody {
    public final ProgressListener listener;
    public final RequestBody delegate;

    public BufferedSink bufferedSink;

    public UploadRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        // Without a delegate the body is empty: length 0, no type.
        return delegate != null ? delegate.contentLength() : 0;
    }

    @Override
    public MediaType contentType() {
        return delegate != null ? delegate.contentType() : null;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Built anew for each write, as a retry or redirect hands in a new sink; its counters
        // start again at zero.
        bufferedSink = Okio.buffer(new ProgressSink(this, sink));

        if (null != delegate) {
            delegate.writeTo(bufferedSink);
        }

        // Okio.buffer holds bytes; without this flush the tail would not reach the sink.
        bufferedSink.flush();
    }
}
