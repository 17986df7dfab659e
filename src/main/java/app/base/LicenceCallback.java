/*
 * Takes the first config entry's licence URL and key, passes them to V2TXLivePremier.setLicence
 * with the app context, and registers a LicenceObserver to log the load outcome.
 */
package app.base;

import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.ConfigPathsBean;
import com.tencent.live2.V2TXLivePremier;

import java.util.List;

public final class LicenceCallback extends HttpCallback<List<ConfigPathsBean>> {

    public LicenceCallback() {}

    @Override
    public void onResult(int code, String msg, List<ConfigPathsBean> configPaths) {
        // Applies only on code 0 with at least one entry; entries after the first are ignored.
        if (code == 0 && configPaths.size() > 0) {
            String licenceURL = configPaths.get(0).getLicenceUrl();
            String licenceKey = configPaths.get(0).getLicenceKey();
            V2TXLivePremier.setLicence(CommonApp.context, licenceURL, licenceKey);
            V2TXLivePremier.setObserver(new LicenceObserver());
        }
    }
}
