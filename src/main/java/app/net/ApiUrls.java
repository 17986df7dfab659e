package app.net;

import api.ApiConfig;

import app.base.HttpCallback;

import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;

/**
 * Request URLs and requests of the lottery games.
 */
public final class ApiUrls extends ApiConfig {

    /** The server's base URL followed by path. */
    public static String getUrl(String path) {
        return UrlBuilder.build(new StringBuilder(), path);
    }

    public static String buildUrl(String path) {
        return getUrl(path);
    }

    /** The odds of the lottery played inside a live room (lotteryType, e.g. "tgcp_live"). */
    public static void fetchLive(String lotteryType, HttpCallback callback) {
        String url = getUrl("/thai-client/thai/getLiveLotteryPower");
        HashMap params = ApiConfig.newParams();
        params.put("lotteryType", lotteryType);
        ApiConfig.request("", url, params, callback);
    }
}
