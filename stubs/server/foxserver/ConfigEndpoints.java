package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the start config (BaseInfo), the show switch and
 * the main screen's start notices.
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
        routes.put("/config-client/config/appNotice", this::appNotice);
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

    /**
     * Data: NoticeBean {configAppNoticeList: [{title, content}], firstRecharge}: the notices held
     * (HomeState.notices), and firstRecharge 1 while the caller has no paid recharge (a visitor has
     * none).
     */
    Object appNotice(Call c) {
        UserRecord u = c.user();
        List<Object> list = new ArrayList<>();
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            for (String[] notice : state.home.notices) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("title", notice[0]);
                n.put("content", notice[1]);
                list.add(n);
            }
            int firstRecharge = 1;
            if (u != null) {
                for (MoneyBook.Order o : state.money.of(u.uid).orders) {
                    if (o.status == 1) {
                        firstRecharge = 0;
                    }
                }
            }
            m.put("configAppNoticeList", list);
            m.put("firstRecharge", firstRecharge);
        }
        return m;
    }
}
