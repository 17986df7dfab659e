/*
 * Builds requests for user endpoints, including blocking, bank lists, profile read and edit, VIP
 * info, withdrawals, following, reports, private letters and live start records. Each request goes
 * through ApiConfig.request with the caller's callback. Every method begins with
 * ApiConfig.newParams and a UrlBuilder URL, and only getBankList and addExpose set the callback
 * tag. getVipInfo and addExpose read the current user's uid straight from UserManager, so they
 * expect a logged-in user.
 */
package app.net;

import api.ApiConfig;

import app.base.HttpCallback;

import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.StringUtils;

import java.util.HashMap;

import app.user.UserManager;

public final class UserApi extends ApiConfig {

    /**
     * add is sent as isReject, so true blocks the user and false unblocks, as
     * BlackItemClickListener does.
     */
    public static void setReject(long rejectUserId, boolean add, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/reject");
        HashMap params = ApiConfig.newParams();
        params.put("uid", rejectUserId);
        params.put("isReject", add);
        ApiConfig.request("", url, params, listener);
    }


    public static void getBankList(HttpCallback listener){
        String url =  UrlBuilder.build(new StringBuilder(), "/config-client/config-client/base/userBankList");

        HashMap params = ApiConfig.newParams();
        listener.tag = "userBankList";
        ApiConfig.request("", url, params, listener);
    }

    /**
     * A negative uid leaves the uid out of the request entirely. A uid of 0 or more is sent.
     */
    public static void getUserInfo(long uid, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/get/info");
        HashMap params = ApiConfig.newParams();
        if(uid>=0){
            params.put("uid", uid);
        }
        ApiConfig.request("", url, params, listener);
    }

    public static void getVipInfo(HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/get/vip/info");
        HashMap params = ApiConfig.newParams();
        params.put("uid", UserManager.getInstance().getUser().getUid());
        ApiConfig.request("", url, params, listener);
    }


    /**
     * 提现列表
     */
    public static void getWithdrawList(int withdrawType, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/user/withdraw/list");
        HashMap params = ApiConfig.newParams();
        // The page is always 0, so only the first page is requested.
        params.put("page", 0);
        params.put("withdrawType", withdrawType);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * isFollow true follows the target and false unfollows, which is how FollowItemListener
     * removes a row.
     */
    public static void setFollow(long targetId, boolean isFollow, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/live/follow");
        HashMap params = ApiConfig.newParams();
        params.put("targetId", targetId);
        params.put("isFollow", isFollow);
        ApiConfig.request("", url, params, listener);
    }

    public static void getBankInfo(HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/bankList/Info");
        HashMap params = ApiConfig.newParams();
        ApiConfig.request("", url, params, listener);
    }

    /**
     * key picks one profile field: 1 avatar, 2 nickname, 3 sex, 4 signature. An empty string for
     * keys 1, 2 and 4, or a negative number for key 3, sends the request with no field added. Any
     * other key also sends only the base parameters. value must be non-null because toString is
     * called on it.
     */
    public static void updateUserInfo(int key, Object value, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/modify/user/info");
        HashMap params = ApiConfig.newParams();

        switch (key) {
            case 1://头像
                if (!StringUtils.isEmpty(value.toString())) {
                    params.put("avatar", value);
                }
                break;
            case 2://昵称
                if (!StringUtils.isEmpty(value.toString())) {
                    params.put("nickname", value);
                }
                break;
            case 3://性别
                // For key 3 the text must parse as an int, or Integer.parseInt throws
                // NumberFormatException. Example: "1" sends sex 1, while "-1" adds nothing.
                if (Integer.parseInt(value.toString()) >= 0) {
                    params.put("sex", value);
                }
                break;
            case 4://签名
                if (!StringUtils.isEmpty(value.toString())) {
                    params.put("signature", value);
                }
                break;
        }
        ApiConfig.request("", url, params, listener);
    }

    /**
     * The logged-in user's uid is sent as exposeUid. The exposeUid argument, which is the user
     * being reported, is sent as exposedUid. typeId is sent as exposeTypeId.
     */
    public static void addExpose(String detail, String imgUrl, long typeId, long exposeUid, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/expose/center/add");
        listener.tag = "/asset/record";
        HashMap params = ApiConfig.newParams();
        params.put("exposeDetail", detail);
        params.put("exposeImg", imgUrl);
        params.put("exposeTypeId", typeId);
        params.put("exposeUid", UserManager.getInstance().getUser().getUid());
        params.put("exposedUid", exposeUid);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * Sends the target uid and the message text unchanged.
     */
    public static void sendLetter(long destUid, String content, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/center-client/live/letter");
        HashMap params = ApiConfig.newParams();
        params.put("destUid", destUid);
        params.put("content", content);
        ApiConfig.request("", url, params, listener);
    }

    /**
     * The uid and both time bounds are boxed Longs and are put into the map as given, including
     * null.
     */
    public static void getStartRecordList(Long uid, Long startTime, Long endTime, int page, HttpCallback listener) {
        String url =  UrlBuilder.build(new StringBuilder(), "/live-client/live/StartRecordTotalList");
        HashMap params = ApiConfig.newParams();
        params.put("uid", uid);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("page", page);
        ApiConfig.request("", url, params, listener);
    }


}
