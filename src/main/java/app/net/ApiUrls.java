/*
 * Builds lottery request URLs from the server base and sends the odds, history and play requests
 * through ApiConfig.request with the game name as a parameter.
 */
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
        // Every URL here is the base from UrlBuilder plus a path starting with "/".
        return UrlBuilder.build(new StringBuilder(), path);
    }

    /**
     * Same result as getUrl.
     */
    public static String buildUrl(String path) {
        return getUrl(path);
    }

    /** The odds of the lottery played inside a live room (lotteryType, e.g. "tgcp_live"). */
    public static void fetchLive(String lotteryType, HttpCallback callback) {
        // The live-room odds go through the thai-client path with the lotteryType parameter, not
        // the name parameter the other requests use.
        String url = getUrl("/thai-client/thai/getLiveLotteryPower");
        HashMap params = ApiConfig.newParams();
        params.put("lotteryType", lotteryType);
        ApiConfig.request("", url, params, callback);
    }

    /**
     * One page (from 0, ten draws a page, newest first) of the lottery's draws, answered as a list
     * of LsResult.
     */
    public static void getLotteryHistory(int page, HttpCallback listener, String lotteryName) {
        String url = UrlBuilder.build(new StringBuilder(), "/lottery-client/lottery/getHistorLottery");
        HashMap params = ApiConfig.newParams();
        params.put("name", lotteryName);
        // page is sent as an int, counting from 0.
        params.put("page", page);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * This method, request and lotteryResults below all send the same history request.
     */
    public static void getLotteryList(int page, HttpCallback listener, String lotteryName) {
        getLotteryHistory(page, listener, lotteryName);
    }

    public static void request(int page, HttpCallback listener, String lotteryName) {
        getLotteryHistory(page, listener, lotteryName);
    }

    public static void lotteryResults(int page, HttpCallback listener, String lotteryName) {
        getLotteryHistory(page, listener, lotteryName);
    }

    /** The plays of the lottery (a list of GetLotteryPowerBean); only fixed-list lotteries have any. */
    public static void getLotteryPower(String lotteryName, HttpCallback listener) {
        // Same name parameter as the history request, but without a page.
        String url = UrlBuilder.build(new StringBuilder(), "/lottery-client/lottery/getLotteryPower");
        HashMap params = ApiConfig.newParams();
        params.put("name", lotteryName);
        ApiConfig.request("", url, params, listener);
    }
}
