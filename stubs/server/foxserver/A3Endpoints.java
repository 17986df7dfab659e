package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: the user centre (area A3). Fans and follows,
 * the blacklist, customer-service contacts, the prop shop and the props owned, noble ranks,
 * the invite page and the avatar upload.
 */
public final class A3Endpoints {

    /** Rows a list page holds; the app stops loading more below this. */
    static final int PAGE_SIZE = 20;
    static final long DAY = 24L * 60 * 60 * 1000;

    private final State state;

    public A3Endpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/center-client/sys/user/fans/list", this::fansList);
        routes.put("/center-client/sys/user/follow/list", this::followList);
        routes.put("/center-client/live/follow", this::follow);
        routes.put("/center-client/sys/user/reject/list", this::rejectList);
        routes.put("/center-client/sys/user/reject", this::reject);
        routes.put("/config-client/base/kefu/list", c -> copy(state.kefu));
        routes.put("/center-client/sys/user/backAllGameCoin", this::backAllGameCoin);
        routes.put("/config-client/config/prop", c -> copy(state.shopProps));
        routes.put("/center-client/user/prop/buyCar", this::buyCar);
        routes.put("/center-client/user/prop/car", this::myCars);
        routes.put("/center-client/user/prop/setShowCar", this::setShowCar);
        routes.put("/config-client/config/vip", c -> copy(state.vipLevels));
        routes.put("/center-client/sys/user/get/vip/info", this::vipInfo);
        routes.put("/live-recreation/vip/upVip", c -> buyVip(c, false));
        routes.put("/live-recreation/vip/reNewVip", c -> buyVip(c, true));
        routes.put("/live-recreation/vip/hide", this::hideVip);
        routes.put("/promotion-client/user/index", this::shareIndex);
        routes.put("/promotion-client/user/share/log", this::shareLog);
        routes.put("/center-client/center/upload/userIcon", this::uploadIcon);
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        synchronized (list) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : list) {
                out.add(new LinkedHashMap<>(m));
            }
            return out;
        }
    }

    /** The page (0-based) of rows. */
    private static <T> List<T> page(List<T> all, Call c) {
        int from = (int) Math.max(0, c.num("page", 0)) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** A user in the Follow entity's shape; follow tells whether viewer follows them. */
    private Map<String, Object> followRow(UserRecord u, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("avatar", u.avatar);
        m.put("nickname", u.nickname);
        m.put("userLevel", u.userLevel);
        m.put("follow", state.following(viewer).contains(u.uid));
        return m;
    }

    /** page: the caller's fans, newest first. */
    Object fansList(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (UserRecord u : state.users()) {
                if (state.following(u.uid).contains(me.uid)) {
                    rows.add(0, followRow(u, me.uid));
                }
            }
            return page(rows, c);
        }
    }

    /** page: whom the caller follows, newest first. */
    Object followList(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long uid : state.following(me.uid)) {
                UserRecord u = state.byUid(uid);
                if (u != null) {
                    rows.add(0, followRow(u, me.uid));
                }
            }
            return page(rows, c);
        }
    }

    /** targetId, isFollow: follows or unfollows; the counts of both users follow. Data: isFollow. */
    Object follow(Call c) {
        UserRecord me = c.requireUser();
        UserRecord target = state.byUid(c.num("targetId", -1));
        if (target == null) {
            throw new ApiError(ApiError.USER_NOT_FOUND, "User not found");
        }
        if (target.uid == me.uid) {
            throw new ApiError(ApiError.MISSING_PARAM, "You cannot follow yourself");
        }
        boolean follow = Boolean.parseBoolean(c.str("isFollow"));
        synchronized (state) {
            Set<Long> mine = state.following(me.uid);
            if (follow && mine.add(target.uid)) {
                me.follows++;
                target.fans++;
            } else if (!follow && mine.remove(target.uid)) {
                me.follows = Math.max(0, me.follows - 1);
                target.fans = Math.max(0, target.fans - 1);
            }
            return follow;
        }
    }

    /** page: the caller's blacklist, newest first, in the Black entity's shape. */
    Object rejectList(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long uid : state.rejects(me.uid)) {
                UserRecord u = state.byUid(uid);
                if (u != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("uid", u.uid);
                    m.put("nickname", u.nickname);
                    m.put("avatar", u.avatar);
                    rows.add(0, m);
                }
            }
            return page(rows, c);
        }
    }

    /** uid, isReject: adds the user to the caller's blacklist or takes them off. */
    Object reject(Call c) {
        UserRecord me = c.requireUser();
        UserRecord target = state.byUid(c.num("uid", -1));
        if (target == null) {
            throw new ApiError(ApiError.USER_NOT_FOUND, "User not found");
        }
        synchronized (state) {
            if (Boolean.parseBoolean(c.str("isReject"))) {
                state.rejects(me.uid).add(target.uid);
            } else {
                state.rejects(me.uid).remove(target.uid);
            }
            return null;
        }
    }

    /**
     * Moves the coins left in the caller's game wallets back to the balance. The stand-in keeps
     * no game wallets of its own, so the balance stays; data: the balance.
     */
    Object backAllGameCoin(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            return me.goldCoin;
        }
    }

    private Map<String, Object> shopProp(long gid) {
        for (Map<String, Object> p : state.shopProps) {
            if (((Number) p.get("gid")).longValue() == gid) {
                return p;
            }
        }
        return null;
    }

    /** gid: buys the car for its price in gold coins; 30 more days when already owned. */
    Object buyCar(Call c) {
        UserRecord me = c.requireUser();
        Map<String, Object> prop = shopProp(c.num("gid", -1));
        if (prop == null) {
            throw new ApiError(ApiError.MISSING_PARAM, "No such prop");
        }
        synchronized (state) {
            double price = ((Number) prop.get("goldCoin")).doubleValue();
            if (me.goldCoin < price) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance");
            }
            me.goldCoin -= price;
            int gid = ((Number) prop.get("gid")).intValue();
            Map<Integer, Long> owned = state.props.computeIfAbsent(me.uid, k -> new LinkedHashMap<>());
            long now = System.currentTimeMillis();
            long base = Math.max(now, owned.getOrDefault(gid, 0L));
            owned.put(gid, base + ((Number) prop.get("duration")).longValue() * DAY);
            return me.goldCoin;
        }
    }

    /** The caller's cars that have not run out, in the Car entity's shape. */
    Object myCars(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            List<Map<String, Object>> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Map.Entry<Integer, Long> e : state.props.getOrDefault(me.uid, new LinkedHashMap<>()).entrySet()) {
                if (e.getValue() > now) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("gid", e.getKey());
                    m.put("endTime", e.getValue());
                    m.put("num", 1);
                    list.add(m);
                }
            }
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("carList", list);
            car.put("showGid", state.showCar.getOrDefault(me.uid, 0));
            return car;
        }
    }

    /** gid: the owned car to show; 0 shows none. */
    Object setShowCar(Call c) {
        UserRecord me = c.requireUser();
        int gid = (int) c.num("gid", 0);
        synchronized (state) {
            Long end = state.props.getOrDefault(me.uid, new LinkedHashMap<>()).get(gid);
            if (gid != 0 && (end == null || end <= System.currentTimeMillis())) {
                throw new ApiError(ApiError.MISSING_PARAM, "You do not own this car");
            }
            state.showCar.put(me.uid, gid);
            return null;
        }
    }

    /**
     * uid (optional): that user's noble rank, in the Noble entity's shape: status 0 while it
     * lasts, 1 once its time has run out; null for a user who never had one.
     */
    Object vipInfo(Call c) {
        UserRecord me = c.requireUser();
        long uid = c.num("uid", me.uid);
        synchronized (state) {
            Map<String, Object> noble = state.nobles.get(uid);
            if (noble == null) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>(noble);
            m.put("status", ((Number) noble.get("endTime")).longValue() > System.currentTimeMillis() ? 0 : 1);
            return m;
        }
    }

    /**
     * levelId: buys that noble rank for 30 days (renew: adds 30 days to the current rank at the
     * renewal price). Refused when the balance is short.
     */
    Object buyVip(Call c, boolean renew) {
        UserRecord me = c.requireUser();
        int level = (int) c.num("levelId", 0);
        if (level < 1 || level > state.vipLevels.size()) {
            throw new ApiError(ApiError.MISSING_PARAM, "No such noble level");
        }
        synchronized (state) {
            Map<String, Object> cfg = state.vipLevels.get(level - 1);
            Map<String, Object> noble = state.nobles.get(me.uid);
            long now = System.currentTimeMillis();
            boolean active = noble != null && ((Number) noble.get("endTime")).longValue() > now;
            if (renew && (!active || ((Number) noble.get("levelId")).intValue() != level)) {
                throw new ApiError(ApiError.MISSING_PARAM, "Nothing to renew at this level");
            }
            double price = ((Number) cfg.get(renew ? "renewPrice" : "price")).doubleValue();
            if (me.goldCoin < price) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance");
            }
            me.goldCoin -= price;
            if (!active) {
                noble = new LinkedHashMap<>();
                noble.put("type", 1);
                noble.put("group", 1);
                noble.put("chatHide", 0);
                noble.put("rankHide", 0);
                noble.put("roomHide", 0);
                noble.put("status", 0);
                noble.put("vipUid", (int) me.uid);
                noble.put("endTime", now);
                state.nobles.put(me.uid, noble);
            }
            // The same rank again (or a renewal) adds to the time left; another rank starts now.
            boolean same = active && ((Number) noble.get("levelId")).intValue() == level;
            long base = same ? ((Number) noble.get("endTime")).longValue() : now;
            noble.put("levelId", level);
            noble.put("endTime", base + 30 * DAY);
            return new LinkedHashMap<>(noble);
        }
    }

    /** chatHide, rankHide, roomHide (0 or 1): which of the caller's noble marks are hidden. */
    Object hideVip(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            Map<String, Object> noble = state.nobles.get(me.uid);
            if (noble == null) {
                throw new ApiError(ApiError.MISSING_PARAM, "You are not a noble");
            }
            for (String key : new String[]{"chatHide", "rankHide", "roomHide"}) {
                if (c.has(key)) {
                    noble.put(key, (int) c.num(key, 0));
                }
            }
            return null;
        }
    }

    /** The caller's invite page, in the ShareEntity shape: how many registered with the caller's uid. */
    Object shareIndex(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            int count = 0;
            for (UserRecord u : state.users()) {
                if (String.valueOf(me.uid).equals(u.puid)) {
                    count++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("allProfit", 0);
            m.put("balance", state.money.of(me.uid).promotion);
            m.put("bindRebate", 0);
            m.put("investRebate", 0);
            m.put("promotionTopupFee", 0);
            m.put("promotionTopupMin", 0);
            m.put("promotionWithdrawFee", 0);
            m.put("promotionWithdrawMin", 0);
            m.put("shareCount", count);
            m.put("shareFee", 0);
            m.put("shareProfit", 0);
            return m;
        }
    }

    /** page: the users who registered with the caller's uid as inviter, newest first. */
    Object shareLog(Call c) {
        UserRecord me = c.requireUser();
        synchronized (state) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (UserRecord u : state.users()) {
                if (String.valueOf(me.uid).equals(u.puid)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("uid", u.uid);
                    m.put("nickname", u.nickname);
                    m.put("avatar", u.avatar);
                    rows.add(0, m);
                }
            }
            return page(rows, c);
        }
    }

    /**
     * The picture (the multipart request body) is kept under a new file name; data: the file's
     * path and the MD5 of what was stored, in the UploadUserIconBean shape. The path becomes the
     * caller's avatar once modify/user/info saves it.
     */
    Object uploadIcon(Call c) {
        UserRecord me = c.requireUser();
        if (c.body == null || c.body.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "Missing parameter: file");
        }
        String name = "avatar-" + me.uid + "-" + System.currentTimeMillis() + ".png";
        synchronized (state) {
            state.uploads.put(name, c.body);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("filePath", "http://127.0.0.1/upload/" + name);
        m.put("md5Key", md5(c.body));
        return m;
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
