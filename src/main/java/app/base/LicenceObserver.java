/*
 * Logs the live SDK's licence-load result code and reason, and does nothing else.
 */
package app.base;

import com.live.fox.utils.LogUtils;
import com.tencent.live2.V2TXLivePremier;

public final class LicenceObserver extends V2TXLivePremier.V2TXLivePremierObserver {

    @Override
    public void onLicenceLoaded(int result, String reason) {
        LogUtils.logValues("onLicenceLoaded: result:" + result + ", reason:" + reason);
    }
}
