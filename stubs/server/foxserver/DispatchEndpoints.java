package foxserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the calls that the app's shared dispatchers make
 * themselves, such as the anchor status check before going live.
 */
public final class DispatchEndpoints {

    private final State state;

    public DispatchEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/center-client/live/is/auth", this::isAuth);
        routes.put("/center-client/live/auth", this::applyAuth);
    }

    /**
     * No parameters; data: {auth} of the caller: 0 not verified, 1 verification pending, 2 an
     * anchor who may go live.
     */
    Object isAuth(Call c) {
        UserRecord u = c.requireUser();
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            m.put("auth", u.auth);
        }
        return m;
    }

    /**
     * trueName and idCard of the caller, who asks to become an anchor; an unverified caller's
     * verification is then pending (auth 1). No data.
     */
    Object applyAuth(Call c) {
        UserRecord u = c.requireUser();
        c.required("trueName");
        c.required("idCard");
        synchronized (state) {
            if (u.auth == 0) {
                u.auth = 1;
            }
        }
        return null;
    }
}
