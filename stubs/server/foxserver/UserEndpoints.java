package foxserver;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the user's own profile (paths under
 * /center-client/sys/user). Users are answered in UserRecord.toJson()'s shape.
 */
public final class UserEndpoints {

    private final State state;

    public UserEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/center-client/sys/user/get/info", this::getInfo);
        routes.put("/center-client/sys/user/modify/user/info", this::modifyInfo);
    }

    /** uid (optional): that user; without it the logged-in caller. Data: the user. */
    Object getInfo(Call c) {
        if (c.has("uid") && c.num("uid", -1) >= 0) {
            UserRecord u = state.byUid(c.num("uid", -1));
            if (u == null) {
                throw new ApiError(ApiError.USER_NOT_FOUND, "User not found");
            }
            synchronized (state) {
                return u.toJson();
            }
        }
        UserRecord u = c.requireUser();
        synchronized (state) {
            return u.toJson();
        }
    }

    /**
     * Any of avatar, nickname, sex, signature; changes those fields of the caller. A new
     * nickname costs the config's updateNikeNameMoney in gold coins. Data: the updated user.
     */
    Object modifyInfo(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            if (c.has("nickname") && !c.str("nickname").equals(u.nickname)) {
                double cost = ((Number) state.config.get("updateNikeNameMoney")).doubleValue();
                if (u.goldCoin < cost) {
                    throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance");
                }
                u.goldCoin -= cost;
                u.nickname = c.str("nickname");
            }
            if (c.has("avatar")) {
                u.avatar = c.str("avatar");
            }
            if (c.has("sex")) {
                u.sex = (int) c.num("sex", u.sex);
            }
            if (c.has("signature")) {
                u.signature = c.str("signature");
            }
            return u.toJson();
        }
    }
}
