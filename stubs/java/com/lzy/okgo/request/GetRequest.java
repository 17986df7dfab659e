// Stand-in for the refused OkGo library: only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** A GET of the request's address. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        return builder.get().build();
    }
}
