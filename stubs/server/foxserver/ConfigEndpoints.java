package foxserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the start config (BaseInfo) and the show switch.
 * Addresses in it are built from the Host the request came to, the rest is State.config.
 */
public final class ConfigEndpoints {

    private final State state;

    public ConfigEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/config-client/base/baseInfo/encrypt", this::baseInfo);
        routes.put("/config-client/base/show", this::show);
    }

    /**
     * os (e.g. "android", not used); data: BaseInfo {shareUrl, domain, domainTwo, isGameStart, isCpStart,
     * isCpButton, withLotterySwitch, maintain, openScreen, openScreenUrl, floorUrl, loginUrl,
     * minWithdraw, updateNikeNameMoney, rate, currency, params}.
     */
    Object baseInfo(Call c) {
        String host = c.header("Host");
        String domain = "http://" + (host == null ? "127.0.0.1" : host);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shareUrl", domain + "/share");
        m.put("domain", domain);
        m.put("domainTwo", domain);
        synchronized (state) {
            for (Map.Entry<String, Object> e : state.config.entrySet()) {
                if (!e.getKey().equals("showLock")) {
                    m.put(e.getKey(), e.getValue());
                }
            }
        }
        return m;
    }

    /** Data: {showLock} (0 = the user is free of the lock). */
    Object show(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            m.put("showLock", state.config.get("showLock"));
        }
        return m;
    }
}
