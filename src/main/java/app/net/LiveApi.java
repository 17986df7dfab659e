/*
 * Builds URLs and parameter maps for live-list, ranking, PK, withdrawal-log, game and kick-out
 * endpoints, then passes them to ApiConfig.request with the caller's callback. Each method starts
 * from ApiConfig.newParams and adds its own fields. All of them except checkRegistered build the
 * URL with UrlBuilder. Only checkRegistered, getLiveList and getPkStatus set the callback tag; the
 * others keep whatever tag the callback already has. Results come back only through the callback.
 */
package app.net;

import api.ApiConfig;

import app.base.HttpCallback;

import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;

import app.user.UserManager;

public final class LiveApi extends ApiConfig {
    /**
     * With registerType 0, str is sent as mobile to the phone path. Any other type sends str as
     * email to the email path. Both paths are appended to the base URL rather than built with
     * UrlBuilder.
     */
    public static void checkRegistered(int registerType, HttpCallback listener, String str) {
        listener.tag = "phone/isRegiste";
        StringBuilder sb = new StringBuilder(ApiConfig.getBaseUrl());
        HashMap params = ApiConfig.newParams();
        if (registerType == 0) {
            params.put("mobile", str);
            sb.append("/center-client/sys/user/phone/isRegiste");
        } else {
            params.put("email", str);
            sb.append("/center-client/sys/user/email/isRegiste ");
        }
        ApiConfig.request("", sb.toString(), params, listener);
    }

    /**
     * The type value is passed through unchanged, and the path is fixed.
     */
    public static void getLiveList(int type, HttpCallback listener) {
        listener.tag = "1529/list";
        String str = "/live-client/live/new/4231/1529/list";
        String url =  UrlBuilder.build(new StringBuilder(), str);
        HashMap params = ApiConfig.newParams();
        params.put("type", type);
        // uid is 0 when no user is logged in
        params.put("uid", UserManager.getInstance().getUser() == null ? 0L : UserManager.getInstance().getUser().getUid());
        ApiConfig.request("", url, params, listener);
    }

    /**
     * The page argument is sent under the key type, and tab is sent under rankType.
     */
    public static void getRankDetail(int page, int tab, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/fuse-client/rank/rank/detail");
        HashMap params = ApiConfig.newParams();
        params.put("type", page);
        params.put("rankType", tab);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * Sends only the type filter. No tag is set here, so the callback keeps its own tag.
     */
    public static void getRankList(int type, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/fuse-client/rank/list");
        HashMap params = ApiConfig.newParams();
        params.put("type", type);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * The anchor id is the only field added to the base parameters.
     */
    public static void getPkStatus(long anchorId, HttpCallback listener) {
        listener.tag = "pk/status";
        String url =  UrlBuilder.build(new StringBuilder(), "/live-recreation/pk/status");
        HashMap params = ApiConfig.newParams();
        params.put("anchorId", anchorId);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * Both the page number and the type filter are forwarded exactly as given.
     */
    public static void getWithdrawLog(int page, int type, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/promotion-client/user/withdraw/log");
        HashMap params = ApiConfig.newParams();
        params.put("page", page);
        params.put("type", type);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * The game type is always the string "14". The uid is sent as text, just as the caller gives
     * it.
     */
    public static void forwardGame(String uid, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/cmdgame-client/user/cmdGame/forwardGame");
        HashMap params = ApiConfig.newParams();
        params.put("gameType", "14");
        params.put("uid", uid);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * The request always carries kickAll false, a fixed text value, and type 1, along with the
     * target uid.
     */
    public static void kickOut(String kickOutUid, HttpCallback kickOutCallback) {
        String url =  UrlBuilder.build(new StringBuilder(), "/pay-client/kickout");
        HashMap params = ApiConfig.newParams();
        params.put("kickAll",false);
        params.put("text","退出");
        params.put("type",1);
        params.put("uid",kickOutUid);
        ApiConfig.request("", url, params, kickOutCallback);
    }

    /**
     * Forwards the platform, uid and game id as strings, with no checks.
     */
    public static void startGame(String gamePlatform, String uid, String gameId,HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/center/game/startGame");
        HashMap params = ApiConfig.newParams();
        params.put("gamePlatform", gamePlatform);
        params.put("uid", uid);
        params.put("gameId",gameId);
        ApiConfig.request("", url, params, listener);
    }
}
