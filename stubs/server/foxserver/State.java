package foxserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: everything the server knows, in memory. Users by
 * account and uid, login tokens, the verification codes it sent, and the start config. All
 * methods lock the state, so endpoints on several threads see one consistent picture.
 */
public final class State {

    /** A login token with the key and vector handed out beside it. */
    public static final class Token {
        public final String token;
        public final String randomKey;
        public final String randomVector;
        public final long uid;

        Token(String token, String randomKey, String randomVector, long uid) {
            this.token = token;
            this.randomKey = randomKey;
            this.randomVector = randomVector;
            this.uid = uid;
        }

        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("randomKey", randomKey);
            m.put("randomVector", randomVector);
            m.put("uid", uid);
            return m;
        }
    }

    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, UserRecord> byAccount = new HashMap<>();
    private final Map<Long, UserRecord> byUid = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    /** The last code made for each account, kept for the test API. */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** Codes not used yet, by account. */
    private final Map<String, String> openCodes = new HashMap<>();
    private long nextUid = 100001;

    /** Cards, wallets, orders, withdrawals, exchanges and statements of each user. */
    public final MoneyBook money = new MoneyBook();
    /** Gifts, bets, PK points, live sessions and follows that ranks and records come from. */
    public final Ledger ledger = new Ledger();

    /** The start config (BaseInfo fields and the rest the config endpoints answer with). */
    public final Map<String, Object> config = new LinkedHashMap<>();

    /** The Thai lottery: issues, draws and bets. */
    public final ThaiDraws thai = new ThaiDraws();
    /** Live rooms, PK matches, reports and the room config (LiveEndpoints). */
    public final LiveRoomState live = new LiveRoomState();

    State() {
        config.put("isGameStart", 1);
        config.put("isCpStart", 1);
        config.put("isCpButton", 1);
        config.put("withLotterySwitch", 1);
        config.put("maintain", false);
        config.put("openScreen", "");
        config.put("openScreenUrl", "");
        config.put("loginUrl", "");
        config.put("floorUrl", "");
        config.put("minWithdraw", "100000");
        config.put("updateNikeNameMoney", 0);
        config.put("rate", "1");
        config.put("currency", "VND");
        config.put("showLock", 0);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("aj_login", "");
        params.put("aj_register", "");
        config.put("params", params);
        String[] cars = {"Sports car", "Limousine", "Motorbike", "Yacht"};
        for (int i = 0; i < cars.length; i++) {
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("gid", 501 + i);
            car.put("gname", cars[i]);
            car.put("cover", "");
            car.put("descript", "Shown when you enter a room, 30 days");
            car.put("type", 1);
            car.put("isShow", 1);
            car.put("sort", i + 1);
            car.put("goldCoin", 1000 * (i + 1));
            car.put("duration", 30);
            car.put("resourceUrl", "");
            shopProps.add(car);
        }
        for (int level = 1; level <= 5; level++) {
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("levelId", level);
            vip.put("price", 5000 * level);
            vip.put("renewPrice", 4000 * level);
            vip.put("pkAddition", 0.01f * level);
            vipLevels.add(vip);
        }
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("type", 1);
        chat.put("url", "");
        chat.put("customId", 100000);
        kefu.add(chat);
        Map<String, Object> web = new LinkedHashMap<>();
        web.put("type", 2);
        web.put("url", "http://127.0.0.1/service");
        web.put("customId", 0);
        kefu.add(web);
    }

    /** Phones are kept as typed (trimmed), emails in lower case. */
    public static String key(String account) {
        String a = account == null ? "" : account.trim();
        return a.indexOf('@') >= 0 ? a.toLowerCase() : a;
    }

    public static boolean isEmail(String account) {
        return account != null && account.indexOf('@') >= 0;
    }

    public synchronized String randomText(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        }
        return sb.toString();
    }

    public synchronized boolean isRegistered(String account) {
        return byAccount.containsKey(key(account));
    }

    public synchronized UserRecord byAccount(String account) {
        return byAccount.get(key(account));
    }

    /** Every registered user, in registration order. */
    public synchronized java.util.List<UserRecord> users() {
        java.util.List<UserRecord> list = new java.util.ArrayList<>(byUid.values());
        list.sort((a, b) -> Long.compare(a.uid, b.uid));
        return list;
    }

    public synchronized UserRecord byUid(long uid) {
        return byUid.get(uid);
    }

    /** Registers a new phone or email account; ALREADY_REGISTERED if it is taken. */
    public synchronized UserRecord register(String account, String password) {
        String k = key(account);
        if (k.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "Missing account");
        }
        if (byAccount.containsKey(k)) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "Account already registered");
        }
        UserRecord u = new UserRecord(nextUid++);
        if (isEmail(k)) {
            u.email = k;
        } else {
            u.phone = k;
        }
        u.password = password == null ? "" : password;
        u.nickname = "user" + u.uid;
        u.imToken = randomText(32);
        byAccount.put(k, u);
        byUid.put(u.uid, u);
        return u;
    }

    /** A new login token for the user; earlier tokens stay valid (other devices). */
    public synchronized Token newToken(UserRecord user) {
        Token t = new Token(randomText(32), randomText(16), randomText(16), user.uid);
        tokens.put(t.token, t);
        return t;
    }

    public synchronized Token token(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized UserRecord userByToken(String token) {
        Token t = token(token);
        return t == null ? null : byUid.get(t.uid);
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Makes a new random 6-digit code for the account; it replaces any earlier one. */
    public synchronized String makeCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(key(account), code);
        openCodes.put(key(account), code);
        return code;
    }

    /** The last code made for the account, or null. */
    public synchronized String lastCode(String account) {
        return lastCodes.get(key(account));
    }

    /** True when code is the account's open code. */
    public synchronized boolean checkCode(String account, String code) {
        String open = openCodes.get(key(account));
        return open != null && open.equals(code == null ? "" : code.trim());
    }

    /** Uses up the account's open code; WRONG_CODE unless code is it. */
    public synchronized void useCode(String account, String code) {
        if (!checkCode(account, code)) {
            throw new ApiError(ApiError.WRONG_CODE, "Wrong verification code");
        }
        openCodes.remove(key(account));
    }
    // User centre: follows, blacklists, props, nobles, customer service.

    /** Whom each uid follows, in the order followed. */
    public final Map<Long, Set<Long>> following = new HashMap<>();
    /** Whom each uid has blacklisted, in the order added. */
    public final Map<Long, Set<Long>> rejects = new HashMap<>();
    /** The props (cars) each uid owns: gid to the time (ms) it runs out. */
    public final Map<Long, Map<Integer, Long>> props = new HashMap<>();
    /** The car each uid shows on entering a room; 0 for none. */
    public final Map<Long, Integer> showCar = new HashMap<>();
    /** Each uid's noble rank, while it has one. */
    public final Map<Long, Map<String, Object>> nobles = new HashMap<>();
    /** The shop's props, in the Gift entity's shape (type 1 is a car). */
    public final List<Map<String, Object>> shopProps = new ArrayList<>();
    /** The noble levels 1..5: price for 30 days and PK bonus. */
    public final List<Map<String, Object>> vipLevels = new ArrayList<>();
    /** Uploaded pictures by file name: the upload request's body. */
    public final Map<String, String> uploads = new HashMap<>();
    /** The customer-service contacts, in the Kefu entity's shape. */
    public final List<Map<String, Object>> kefu = new ArrayList<>();
    /** The last install-source report of each uid (0 for a caller without a login). */
    public final Map<Long, Map<String, Object>> installSources = new HashMap<>();

    /** The home screen, live list, game centre and private letters (HomeEndpoints). */
    public final HomeState home = new HomeState();

    public synchronized Set<Long> following(long uid) {
        return following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public synchronized Set<Long> rejects(long uid) {
        return rejects.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }
}
