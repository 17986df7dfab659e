/*
 * Fetches the base display setting from the config service and publishes it app-wide. loadBaseShow
 * sends a GET to the base/show path with the shared headers. On code 0 with a body, it sets
 * AppConfig.isFreeUser to true when showLock is 0 and false otherwise, then posts an
 * IsFreeUserEvent so listeners can read the flag again. Any other reply leaves the flag as it was.
 */
package app.net;

import api.ApiConfig;

import app.base.HttpCallback;

import com.live.fox.data.entity.IsFreeUserEvent;
import com.live.fox.data.entity.UserStatusEntity;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;

import config.AppConfig;

import constants.AppConstants;

import events.EventDispatcher;

import http.HttpRequestFactory;

public final class ConfigApi extends ApiConfig {

    public static void loadBaseShow() {
        // The request is sent only while the DEFAULT_TRUE constant is true.
        if (AppConstants.DEFAULT_TRUE){
            HttpCallback listener = new HttpCallback<UserStatusEntity>() {
                @Override
                public void onResult(int code, String msg, UserStatusEntity obj) {
                    UserStatusEntity usEntity = obj;
                    if (code == 0&&usEntity!=null) {
                        AppConfig.isFreeUser = usEntity.getShowLock() == 0;
                        EventDispatcher.getInstance().post(new IsFreeUserEvent());
                    }
                }
            };

            String url = ApiConfig.getConfigUrl() + "/config-client/base/show";
            // The tag is set before the request runs, so the callback carries it during the call.
            listener.tag = "/base/show";
            HttpHeaders headers = ApiConfig.getHeaders();
            GetRequest<String> request = HttpRequestFactory.get(url, "");
            request.headers(headers);
            request.execute(listener);
        }

    }
}
