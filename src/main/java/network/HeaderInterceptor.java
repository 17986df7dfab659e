/*
 * OkHttp interceptor that adds headers to each outgoing request, with the header set chosen by
 * mode. Mode 0 sends the device id, plus the user id and IM token when the user manager reports a
 * login. Any other mode sends language, app, os, device and version headers, the uid when
 * positive, an Authorization header from the stored token, and two fixed flags. Both modes keep
 * the original method and body.
 */
package network;

import android.text.TextUtils;

import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;

import app.user.UserManager;
import app.live.dialog.BoolConstants;
import locale.DateFormats;
import config.AppState;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final int mode;

    public HeaderInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Mode is fixed at construction, so one instance always applies the same header set to
        // every request.
        switch (mode) {
            case 0:
                Request original = chain.request();
                Request.Builder builder;
                if (UserManager.getInstance().isLoggedIn()) {
                    User user = UrlBuilder.getUser();
                    String uid = String.valueOf(user.getUid());
                    builder = original.newBuilder()
                            .header("user_id", TextUtils.isEmpty(uid) ? "" : uid)
                            .header("token", TextUtils.isEmpty(user.getImToken()) ? "" : user.getImToken())
                            .header("device_id", DeviceUtils.getDeviceId(CommonApp.appContext))
                            .method(original.method(), original.body());
                } else {
                    builder = original.newBuilder()
                            .header("device_id", DeviceUtils.getDeviceId(CommonApp.appContext))
                            .method(original.method(), original.body());
                }
                Request request = builder.build();
                return chain.proceed(request);
            default:
                Request original1 = chain.request();
                // Because header() replaces same-named values, setting X-Language twice still
                // leaves a single header.
                Request request1 = original1.newBuilder()
                        .header("X-Language", DateFormats.getLanguage())
                        .header("appId", "Example.App")
                        .header("os", AppState.osType + "")
                        .header("X-UDID", DeviceUtils.getDeviceId(CommonApp.appContext))
                        .header("versionTag", "Y")
                        .header("X-Language", DateFormats.getLanguage())
                        .header("X-AppVersion", AppUtils.getVersionName())
                        .method(original1.method(), original1.body())
                        .build();
                // The built request is reopened so that headers depending on user and token state
                // can be added after the fixed ones.
                Request.Builder builder1 = request1.newBuilder();
                User user = UrlBuilder.getUser();
                // A null user, or a uid of 0 or less, leaves out X-U.
                if (user != null && user.getUid() > 0) {
                    builder1.header("X-U", String.valueOf(user.getUid()));
                }

                // The token is read from the userinfo shared preferences rather than from the User
                // object; an empty token leaves out Authorization.
                String realToken = SpUtils.getInstance("userinfo").getString("token", "");
                if (!StringUtils.isEmpty(realToken)) {
                    builder1.header("Authorization", "HSBox " + realToken);
                }
                // P-G is G when the flag is true and N otherwise; P-AE is always 1.
                builder1.header("P-G", BoolConstants.DEFAULT_TRUE ? "G" : "N");
                builder1.header("P-AE", "1");
                Request copyRequest = builder1.build();
                return chain.proceed(copyRequest);
        }
    }
}
