package foxserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the install-source report the app sends after a
 * login (/promotion-client/stat/installFromStore).
 */
public final class A1Endpoints {

    private final State state;

    public A1Endpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/promotion-client/stat/installFromStore", this::installFromStore);
    }

    /**
     * appInstallTime, referrerClickTime (ms, -1 when unknown), instantExperienceLaunched,
     * referrerUrl; keeps the report as the caller's latest and answers it with the uid and the
     * time it was received.
     */
    Object installFromStore(Call c) {
        UserRecord u = c.user();
        long uid = u == null ? 0 : u.uid;
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("uid", uid);
        report.put("appInstallTime", c.num("appInstallTime", -1));
        report.put("referrerClickTime", c.num("referrerClickTime", -1));
        report.put("instantExperienceLaunched", Boolean.parseBoolean(c.str("instantExperienceLaunched")));
        report.put("referrerUrl", c.str("referrerUrl"));
        report.put("receivedTime", System.currentTimeMillis());
        synchronized (state) {
            state.installSources.put(uid, report);
        }
        return report;
    }
}
