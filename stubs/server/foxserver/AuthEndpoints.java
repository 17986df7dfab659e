package foxserver;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: login, registration, account checks, verification
 * codes and passwords (paths under /center-client/sys/auth, /center-client/sys/user and
 * /order/.../send/vcode). A login or registration answers the UserToken shape
 * {token, randomKey, randomVector, uid}.
 */
public final class AuthEndpoints {

    private final State state;

    public AuthEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/center-client/sys/auth/phone/login", c -> login(c, "mobile"));
        routes.put("/center-client/sys/auth/email/login", c -> login(c, "email"));
        routes.put("/center-client/sys/auth/phone/reg/info", c -> registerAccount(c, "mobile"));
        routes.put("/center-client/sys/auth/email/reg/info", c -> registerAccount(c, "email"));
        routes.put("/center-client/sys/user/phone/isRegiste", c -> isRegistered(c, "mobile"));
        routes.put("/center-client/sys/user/email/isRegiste", c -> isRegistered(c, "email"));
        routes.put("/order/sms/config/send/vcode", this::sendCode);
        routes.put("/order/email/config/send/vcode", this::sendCode);
        routes.put("/center-client/sys/auth/check/vcode", this::checkCode);
        routes.put("/center-client/sys/auth/reset/pwd", c -> resetPassword(c, "mobile"));
        routes.put("/center-client/sys/auth/reset/email/pwd", c -> resetPassword(c, "email"));
        routes.put("/center-client/sys/auth/update/pwd", this::updatePassword);
        routes.put("/center-client/sys/user/token", this::renewToken);
        routes.put("/center-client/sys/user/determine/pwd", this::passwordState);
    }

    /** mobile|email + password; answers a new token. */
    Object login(Call c, String accountParam) {
        String account = c.required(accountParam);
        String password = c.str("password");
        UserRecord u = state.byAccount(account);
        if (u == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "Account not registered");
        }
        if (!u.password.equals(password)) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "Wrong password");
        }
        return state.newToken(u).toJson();
    }

    /**
     * mobile|email, password, nickname, avatar, sex, puid (vcode where sent: it must be the code
     * last sent to the account); registers and logs in, answering a new token.
     */
    Object registerAccount(Call c, String accountParam) {
        String account = c.required(accountParam);
        if (state.isRegistered(account)) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "Account already registered");
        }
        if (c.has("vcode")) {
            state.useCode(account, c.str("vcode"));
        }
        UserRecord u = state.register(account, c.str("password"));
        synchronized (state) {
            if (c.has("nickname")) {
                u.nickname = c.str("nickname");
            }
            u.avatar = c.str("avatar");
            u.sex = (int) c.num("sex", 0);
            u.puid = c.str("puid");
        }
        return state.newToken(u).toJson();
    }

    /** mobile|email; data 1 when the account is registered, 0 when not. */
    Object isRegistered(Call c, String accountParam) {
        return state.isRegistered(c.required(accountParam)) ? 1 : 0;
    }

    /**
     * mobile (the phone or email, on both paths), type, captchaValidate, currentUserAppVersion,
     * verificationNo; makes and "sends" a new 6-digit code. Data true.
     */
    Object sendCode(Call c) {
        String account = c.has("mobile") ? c.str("mobile") : c.required("email");
        String code = state.makeCode(account);
        System.out.println("foxserver: verification code for " + State.key(account) + ": " + code);
        return true;
    }

    /** mobile|email + vcode; data 1 when vcode is the code last sent to the account. */
    Object checkCode(Call c) {
        String account = c.has("mobile") ? c.str("mobile") : c.required("email");
        if (!state.checkCode(account, c.str("vcode"))) {
            throw new ApiError(ApiError.WRONG_CODE, "Wrong verification code");
        }
        return 1;
    }

    /** mobile|email, password (the new one), vcode; sets the password. Data null. */
    Object resetPassword(Call c, String accountParam) {
        String account = c.required(accountParam);
        String password = c.required("password");
        UserRecord u = state.byAccount(account);
        if (u == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "Account not registered");
        }
        state.useCode(account, c.str("vcode"));
        synchronized (state) {
            u.password = password;
        }
        return null;
    }

    /**
     * content (the phone or email; the caller's account where missing), oldPassword,
     * newPassword, newConfirmPassword, type (1 phone, 2 email); changes the password. Data null.
     */
    Object updatePassword(Call c) {
        UserRecord u = c.has("content") ? state.byAccount(c.str("content")) : c.requireUser();
        if (u == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "Account not registered");
        }
        String newPassword = c.required("newPassword");
        if (c.has("newConfirmPassword") && !newPassword.equals(c.str("newConfirmPassword"))) {
            throw new ApiError(ApiError.PASSWORD_MISMATCH, "The two new passwords differ");
        }
        synchronized (state) {
            if (!u.password.equals(c.str("oldPassword"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "Wrong password");
            }
            u.password = newPassword;
        }
        return null;
    }

    /** Authorization header; answers a new token in place of the one sent (which ends). */
    Object renewToken(Call c) {
        State.Token old = state.token(c.token);
        if (old == null || state.byUid(old.uid) == null) {
            throw new ApiError(ApiError.INVALID_LOGIN, "Invalid login, please log in again");
        }
        State.Token fresh = state.newToken(state.byUid(old.uid));
        state.dropToken(old.token);
        return fresh.toJson();
    }

    /** Authorization header; data "succ" while the caller has no password, "err" once one is set. */
    Object passwordState(Call c) {
        UserRecord u = c.requireUser();
        synchronized (state) {
            return u.password.isEmpty() ? "succ" : "err";
        }
    }
}
