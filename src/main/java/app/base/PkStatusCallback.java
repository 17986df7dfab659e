/*
 * On a successful end-PK reply, passes the result code to the fragment's onPkResult with a null
 * status; failed replies are ignored.
 */
package app.base;

import com.live.fox.data.entity.PkStatus;

public final class PkStatusCallback extends HttpCallback<PkStatus> {

    public final LotteryConstants fragment;

    public PkStatusCallback(LotteryConstants fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, String message, PkStatus data) {
        if (code == 0 && data != null) {
            int result = data.getResult();
            fragment.onPkResult(result, null);
        }
    }
}
