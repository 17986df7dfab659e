// Stand-in for the Tencent push SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.android.tpush;

/** Told whether a push call succeeded. */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
