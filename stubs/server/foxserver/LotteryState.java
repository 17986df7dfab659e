/*
 * Issues are drawn lazily: nothing runs on a timer, so every method that reads draws or bets, or
 * places a bet, first calls catchUp, which draws each lottery's ended issues after its last drawn
 * index and settles any open bet whose issue has passed. Draws stay sorted newest first by issue
 * number and trimmed to a fixed count, so a bet on an issue that was skipped or trimmed gets its
 * draw created when it is settled. judge turns a draw, the game's family, the play type and the
 * pick text into lost, won or tie. settle then credits any payout to the user that the shared
 * State returns for the bet's uid.
 */
package foxserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Part of the stand-in for the app's backend: the lotteries, in memory. Each lottery opens one
 * issue after another, each as long as its period (60 s, or 180 s for the three-minute ones) and
 * numbered by its day and place in the day (yyyyMMdd + 4 digits). When an issue's time ends it is
 * drawn with random numbers of its kind, and the bets placed on it are settled: a win pays the
 * stake times the odds into the better's balance, a tie gives the stake back. Time runs from the
 * system clock plus an offset that tests can move forward. All methods lock the shared State, so
 * balances and draws change together.
 */
public final class LotteryState {

    /** One lottery the app can bet on. */
    public static final class Game {
        public final String name;
        public final String chinese;
        public final String family;
        public final int periodSeconds;
        public final String playMethod;

        Game(String name, String chinese, String family, int periodSeconds, String playMethod) {
            this.name = name;
            this.chinese = chinese;
            this.family = family;
            this.periodSeconds = periodSeconds;
            this.playMethod = playMethod;
        }

        public Map<String, Object> toJson(long liveRoomId) {
            return liveGame(name, chinese, playMethod, liveRoomId);
        }
    }

    /** A game of the room's or the app's game list in the LiveGame shape. */
    public static Map<String, Object> liveGame(String name, String chinese, String playMethod, long liveRoomId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("chinese", chinese);
        m.put("icon", "");
        m.put("playMethod", playMethod);
        m.put("liveRoomId", liveRoomId);
        m.put("resId", 0);
        m.put("check", false);
        return m;
    }

    /** One drawn issue. */
    public static final class Draw {
        public final String lotteryName;
        public final String expect;
        public final List<Integer> numbers;
        public final long openTime;

        Draw(String lotteryName, String expect, List<Integer> numbers, long openTime) {
            this.lotteryName = lotteryName;
            this.expect = expect;
            this.numbers = numbers;
            this.openTime = openTime;
        }

        /** The numbers as the app shows them: comma-separated. */
        public String code() {
            StringBuilder sb = new StringBuilder();
            for (Integer n : numbers) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(n);
            }
            return sb.toString();
        }
    }

    /** One bet item: a play (type) and the pick (num) on one issue. */
    public static final class Bet {
        public final long id;
        public final long uid;
        public final String nickName;
        public final String lotteryName;
        public final String expect;
        public final long liveId;
        public final String type;
        public final String typeText;
        public final String typeTextShow;
        public final String num;
        public final double money;
        public final double odds;
        public final int notes;
        public final int times;
        public final long createTime;
        /** 0 not drawn yet, 1 lost, 2 won, 3 tie (stake returned). */
        public int awardStatus;
        /** What the draw paid back: the win or the returned stake, 0 for a loss. */
        public double awardAmount;
        public Long updateTime;
        public List<Integer> resultList;

        Bet(long id, UserRecord user, String lotteryName, String expect, long liveId, String type,
                String typeText, String typeTextShow, String num, double money, double odds,
                int notes, int times, long createTime) {
            this.id = id;
            this.uid = user.uid;
            this.nickName = user.nickname;
            this.lotteryName = lotteryName;
            this.expect = expect;
            this.liveId = liveId;
            this.type = type;
            this.typeText = typeText;
            this.typeTextShow = typeTextShow;
            this.num = num;
            this.money = money;
            this.odds = odds;
            this.notes = notes;
            this.times = times;
            this.createTime = createTime;
        }

        /** The BetResult shape, with the item itself under playNumReq. */
        public Map<String, Object> toJson() {
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("id", id);
            req.put("lotteryName", lotteryName);
            req.put("expect", expect);
            req.put("liveId", liveId);
            req.put("money", money);
            req.put("notes", notes);
            req.put("num", num);
            req.put("type", type);
            req.put("type_text", typeText);
            req.put("type_textShow", typeTextShow);
            req.put("awardMount", awardAmount);
            req.put("realProfitAmount", awardStatus == 0 ? null : awardAmount - money);
            req.put("rebate", 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lotteryName", lotteryName);
            m.put("nickName", nickName);
            m.put("expect", expect);
            m.put("betAmount", money);
            m.put("times", times);
            m.put("createTime", createTime);
            m.put("updateTime", updateTime);
            m.put("awardStatus", awardStatus);
            m.put("realProfitAmount", awardStatus == 0 ? 0 : awardAmount - money);
            m.put("payMethd", 0);
            m.put("playNumReq", req);
            m.put("resultList", resultList);
            return m;
        }
    }

    /** Answer code for a bet on an issue that is no longer open. */
    public static final int ISSUE_CLOSED = 10;

    private static final TimeZone ZONE = TimeZone.getDefault();
    /** How many past issues each lottery shows when the server starts. */
    private static final int START_HISTORY = 30;
    /** How many draws each lottery keeps. */
    private static final int KEEP_DRAWS = 500;

    private final State state;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Game> games = new LinkedHashMap<>();
    /** Draws of each lottery, newest first. */
    private final Map<String, List<Draw>> draws = new LinkedHashMap<>();
    /** The index (time / period) of the last issue drawn, per lottery. */
    private final Map<String, Long> lastDrawn = new LinkedHashMap<>();
    private final List<Bet> bets = new ArrayList<>();
    private long nextBetId = 1;
    private long offsetMillis;

    LotteryState(State state) {
        this.state = state;
        add("txssc", "Tencent 1-minute", "ssc", 60, "Five balls of 0 to 9 are drawn each minute.");
        add("ssc", "1-minute SSC", "ssc", 60, "Five balls of 0 to 9 are drawn each minute.");
        add("pk10", "PK10", "pk", 60, "Ten cars finish in a random order each minute.");
        add("xyft10", "Lucky airship", "pk", 60, "Ten boats finish in a random order each minute.");
        add("jsks", "Fast 3", "ks", 60, "Three dice are thrown each minute.");
        add("gxks", "Guangxi fast 3", "ks", 60, "Three dice are thrown each minute.");
        add("bj28", "Lucky 28", "bj28", 60, "Three numbers of 0 to 9 are drawn; their sum decides.");
        add("jx11", "Jiangxi 11 choose 5", "11x5", 60, "Five different numbers of 01 to 11 are drawn.");
        add("js11", "Jiangsu 11 choose 5", "11x5", 60, "Five different numbers of 01 to 11 are drawn.");
        add("yflhc", "1-minute mark six", "lhc", 60, "Seven numbers of 1 to 49; the seventh is the special number.");
        add("yn_hncp", "Hanoi lottery", "hn", 180, "Twenty-seven prizes are drawn; the first is the special prize.");
        add("yuxx", "Fish prawn crab", "yxx", 60, "Three dice with six animals are thrown each minute.");
        add("sd", "Xoc dia", "sd", 60, "Four coins, red or white, are shaken each minute.");
        long now = now();
        for (Game g : games.values()) {
            long current = now / (g.periodSeconds * 1000L);
            lastDrawn.put(g.name, current - START_HISTORY - 1);
        }
        catchUp();
    }

    private void add(String name, String chinese, String family, int period, String playMethod) {
        games.put(name, new Game(name, chinese, family, period, "<p>" + playMethod + "</p>"));
        draws.put(name, new ArrayList<>());
    }

    public long now() {
        synchronized (state) {
            return System.currentTimeMillis() + offsetMillis;
        }
    }

    /** Moves the clock forward by millis and draws what has ended (for tests). */
    public void advance(long millis) {
        synchronized (state) {
            offsetMillis += millis;
            catchUp();
        }
    }

    public List<Game> games() {
        synchronized (state) {
            return new ArrayList<>(games.values());
        }
    }

    public Game game(String name) {
        synchronized (state) {
            return games.get(name);
        }
    }

    /** The open issue's number for the lottery. */
    public String currentExpect(Game g) {
        synchronized (state) {
            return expectOf(g, now() / (g.periodSeconds * 1000L));
        }
    }

    /** Whole seconds until the open issue closes (at least 1). */
    public long downTime(Game g) {
        synchronized (state) {
            long period = g.periodSeconds * 1000L;
            long now = now();
            long end = (now / period + 1) * period;
            return Math.max(1, (end - now + 999) / 1000);
        }
    }

    private String expectOf(Game g, long index) {
        long start = index * g.periodSeconds * 1000L;
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(ZONE);
        long offset = ZONE.getOffset(start);
        long secondsOfDay = ((start + offset) % 86400000L) / 1000L;
        long seq = secondsOfDay / g.periodSeconds + 1;
        return day.format(new Date(start)) + String.format(Locale.US, "%04d", seq);
    }

    /** Draws every issue whose time has ended and settles its bets. */
    public void catchUp() {
        synchronized (state) {
            long now = now();
            for (Game g : games.values()) {
                long ended = now / (g.periodSeconds * 1000L) - 1;
                long last = lastDrawn.get(g.name);
                // After a long pause only the newest issues are drawn; older ones had no bets
                // that are not drawn below.
                long from = Math.max(last + 1, ended - KEEP_DRAWS + 1);
                for (long index = from; index <= ended; index++) {
                    draw(g, index);
                }
                for (Bet b : bets) {
                    if (b.awardStatus == 0 && b.lotteryName.equals(g.name) && !isOpen(g, b.expect, ended)) {
                        // A bet on an issue skipped above is drawn against that issue now.
                        Draw d = findDraw(g.name, b.expect);
                        if (d == null) {
                            d = draw(g, indexOf(g, b.expect));
                        }
                        settle(g, b, d);
                    }
                }
                lastDrawn.put(g.name, Math.max(last, ended));
            }
        }
    }

    private boolean isOpen(Game g, String expect, long endedIndex) {
        return expect.compareTo(expectOf(g, endedIndex)) > 0;
    }

    private long indexOf(Game g, String expect) {
        long now = now() / (g.periodSeconds * 1000L);
        for (long i = now; i > now - 100000; i--) {
            if (expectOf(g, i).equals(expect)) {
                return i;
            }
        }
        return now - 1;
    }

    private Draw findDraw(String name, String expect) {
        for (Draw d : draws.get(name)) {
            if (d.expect.equals(expect)) {
                return d;
            }
        }
        return null;
    }

    private Draw draw(Game g, long index) {
        String expect = expectOf(g, index);
        Draw existing = findDraw(g.name, expect);
        if (existing != null) {
            return existing;
        }
        Draw d = new Draw(g.name, expect, numbers(g.family), (index + 1) * g.periodSeconds * 1000L);
        List<Draw> list = draws.get(g.name);
        int at = 0;
        while (at < list.size() && list.get(at).expect.compareTo(expect) > 0) {
            at++;
        }
        list.add(at, d);
        while (list.size() > KEEP_DRAWS) {
            list.remove(list.size() - 1);
        }
        for (Bet b : bets) {
            if (b.awardStatus == 0 && b.lotteryName.equals(g.name) && b.expect.equals(expect)) {
                settle(g, b, d);
            }
        }
        return d;
    }

    private List<Integer> numbers(String family) {
        switch (family) {
            case "ssc":
                return randomList(5, 0, 9, true);
            case "pk":
                return randomList(10, 1, 10, false);
            case "ks":
            case "yxx":
                return randomList(3, 1, 6, true);
            case "bj28":
                return randomList(3, 0, 9, true);
            case "11x5":
                return randomList(5, 1, 11, false);
            case "lhc":
                return randomList(7, 1, 49, false);
            case "sd":
                return randomList(4, 0, 1, true);
            case "hn":
            default:
                // Ten five-digit prizes (the first is the special prize), ten four-digit, three
                // three-digit and four two-digit ones.
                List<Integer> hn = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    hn.add(random.nextInt(100000));
                }
                for (int i = 0; i < 10; i++) {
                    hn.add(random.nextInt(10000));
                }
                for (int i = 0; i < 3; i++) {
                    hn.add(random.nextInt(1000));
                }
                for (int i = 0; i < 4; i++) {
                    hn.add(random.nextInt(100));
                }
                return hn;
        }
    }

    private List<Integer> randomList(int count, int min, int max, boolean repeats) {
        List<Integer> pool = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            pool.add(i);
        }
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (repeats) {
                out.add(min + random.nextInt(max - min + 1));
            } else {
                out.add(pool.remove(random.nextInt(pool.size())));
            }
        }
        return out;
    }

    /** Latest draws of the lottery, newest first; page counts from 0. */
    public List<Draw> draws(String name, int page, int size) {
        synchronized (state) {
            catchUp();
            List<Draw> list = draws.get(name);
            if (list == null) {
                return new ArrayList<>();
            }
            int from = Math.min(list.size(), Math.max(0, page) * size);
            int to = Math.min(list.size(), from + size);
            return new ArrayList<>(list.subList(from, to));
        }
    }

    /** One bet item as the app sends it. */
    public static final class Pick {
        public final String type;
        public final String typeText;
        public final String typeTextShow;
        public final String num;
        public final double money;
        public final double odds;
        public final int notes;

        public Pick(String type, String typeText, String typeTextShow, String num, double money, double odds, int notes) {
            this.type = type;
            this.typeText = typeText;
            this.typeTextShow = typeTextShow;
            this.num = num;
            this.money = money;
            this.odds = odds;
            this.notes = notes;
        }
    }

    /**
     * Places the picks on the lottery's open issue (expect, where given, must be it) for the
     * user, taking their total from the balance. Refused: no picks, a pick without stake, a closed
     * issue, a balance below the total.
     */
    public List<Bet> place(UserRecord user, Game g, String expect, long liveId, int times, List<Pick> picks) {
        synchronized (state) {
            catchUp();
            if (picks.isEmpty()) {
                throw new ApiError(ApiError.MISSING_PARAM, "Please pick at least one bet");
            }
            String open = currentExpect(g);
            if (expect != null && !expect.isEmpty() && !expect.equals(open)) {
                throw new ApiError(ISSUE_CLOSED, "Issue " + expect + " is closed, the open issue is " + open);
            }
            double total = 0;
            for (Pick p : picks) {
                if (p.money <= 0 || p.notes <= 0 || p.num.isEmpty() || p.type.isEmpty()) {
                    throw new ApiError(ApiError.MISSING_PARAM, "Each bet needs a play, a pick and a stake");
                }
                total += p.money * p.notes;
            }
            if (user.goldCoin < total) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance");
            }
            user.goldCoin -= total;
            long now = now();
            List<Bet> placed = new ArrayList<>();
            for (Pick p : picks) {
                Bet b = new Bet(nextBetId++, user, g.name, open, liveId, p.type, p.typeText, p.typeTextShow,
                        p.num, p.money * p.notes, p.odds, p.notes, times, now);
                bets.add(b);
                placed.add(b);
            }
            return placed;
        }
    }

    /** The user's bets, newest first; page counts from 0. */
    public List<Bet> bets(long uid, int page, int size) {
        synchronized (state) {
            catchUp();
            List<Bet> mine = new ArrayList<>();
            for (int i = bets.size() - 1; i >= 0; i--) {
                if (bets.get(i).uid == uid) {
                    mine.add(bets.get(i));
                }
            }
            int from = Math.min(mine.size(), Math.max(0, page) * size);
            return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)));
        }
    }

    private void settle(Game g, Bet b, Draw d) {
        int outcome = judge(g.family, b.type, b.num, d.numbers);
        b.awardStatus = outcome;
        b.updateTime = now();
        b.resultList = d.numbers;
        UserRecord u = state.byUid(b.uid);
        if (outcome == 2) {
            b.awardAmount = Math.round(b.money * b.odds * 100) / 100.0;
        } else if (outcome == 3) {
            b.awardAmount = b.money;
        }
        if (u != null) {
            u.goldCoin += b.awardAmount;
        }
    }

    private static final Set<Integer> LHC_RED = new HashSet<>(Arrays.asList(1, 2, 7, 8, 12, 13, 18, 19, 23, 24, 29, 30, 34, 35, 40, 45, 46));
    private static final Set<Integer> LHC_BLUE = new HashSet<>(Arrays.asList(3, 4, 9, 10, 14, 15, 20, 25, 26, 31, 36, 37, 41, 42, 47, 48));
    private static final Set<Integer> BJ28_GREEN = new HashSet<>(Arrays.asList(1, 4, 7, 10, 16, 19, 22, 25));
    private static final Set<Integer> BJ28_BLUE = new HashSet<>(Arrays.asList(2, 5, 8, 11, 17, 20, 23, 26));
    private static final Set<Integer> BJ28_RED = new HashSet<>(Arrays.asList(3, 6, 9, 12, 15, 18, 21, 24));

    /** 1 lost, 2 won, 3 tie. */
    static int judge(String family, String type, String num, List<Integer> n) {
        String v = side(num);
        boolean win;
        switch (family) {
            case "ssc": {
                int sum = sum(n);
                if ("ZH".equals(type)) {
                    win = sides(v, sum >= 23, sum % 2 == 1);
                } else if ("LH".equals(type)) {
                    win = dragonTiger(v, n.get(0), n.get(4));
                } else {
                    win = ints(num).contains(n.get(0));
                }
                break;
            }
            case "pk": {
                if ("DXDS".equals(type)) {
                    int sum = n.get(0) + n.get(1);
                    win = sides(v, sum >= 12, sum % 2 == 1);
                } else if ("LH".equals(type)) {
                    win = dragonTiger(v, n.get(0), n.get(9));
                } else {
                    win = ints(num).contains(n.get(0));
                }
                break;
            }
            case "ks": {
                int sum = sum(n);
                boolean triple = n.get(0).equals(n.get(1)) && n.get(1).equals(n.get(2));
                if ("DXDS".equals(type)) {
                    win = !triple && sides(v, sum >= 11, sum % 2 == 1);
                } else if ("HZ".equals(type)) {
                    win = ints(num).contains(sum);
                } else if ("BZ".equals(type)) {
                    win = triple;
                } else if ("SJ".equals(type)) {
                    win = n.containsAll(ints(num));
                } else {
                    win = n.containsAll(ints(num));
                }
                break;
            }
            case "yxx": {
                if ("ETH".equals(type)) {
                    // A pair is sent as the face twice, e.g. "33".
                    String digits = num.replaceAll("[^0-9]", "");
                    int face = digits.isEmpty() ? -1 : digits.charAt(0) - '0';
                    win = Collections.frequency(n, face) >= 2;
                } else {
                    win = n.containsAll(ints(num));
                }
                break;
            }
            case "bj28": {
                int sum = sum(n);
                if ("2".equals(type)) {
                    win = ("绿波".equals(num) && BJ28_GREEN.contains(sum)) || ("蓝波".equals(num) && BJ28_BLUE.contains(sum))
                            || ("红波".equals(num) && BJ28_RED.contains(sum));
                } else if ("3".equals(type)) {
                    win = n.get(0).equals(n.get(1)) && n.get(1).equals(n.get(2));
                } else {
                    boolean big = sum >= 14;
                    boolean odd = sum % 2 == 1;
                    switch (num) {
                        case "大单":
                            win = big && odd;
                            break;
                        case "小单":
                            win = !big && odd;
                            break;
                        case "大双":
                            win = big && !odd;
                            break;
                        case "小双":
                            win = !big && !odd;
                            break;
                        case "极大":
                            win = sum >= 22;
                            break;
                        case "极小":
                            win = sum <= 5;
                            break;
                        default:
                            win = sides(v, big, odd);
                    }
                }
                break;
            }
            case "11x5": {
                List<Integer> picks = ints(num);
                if ("Q1".equals(type)) {
                    win = picks.contains(n.get(0));
                } else {
                    win = !picks.isEmpty() && n.containsAll(picks);
                }
                break;
            }
            case "lhc": {
                int special = n.get(6);
                if ("TMLM".equals(type)) {
                    if (special == 49) {
                        return 3;
                    }
                    win = sides(v, special >= 25, special % 2 == 1);
                } else if ("SB".equals(type)) {
                    String wave = LHC_RED.contains(special) ? "红波" : LHC_BLUE.contains(special) ? "蓝波" : "绿波";
                    win = wave.equals(num);
                } else {
                    win = ints(num).contains(special);
                }
                break;
            }
            case "sd": {
                int reds = Collections.frequency(n, 1);
                switch (type) {
                    case "CHAN":
                        win = reds % 2 == 0;
                        break;
                    case "LE":
                        win = reds % 2 == 1;
                        break;
                    case "4D":
                        win = reds == 4;
                        break;
                    case "4T":
                        win = reds == 0;
                        break;
                    case "3D1T":
                        win = reds == 3;
                        break;
                    default:
                        win = reds == 1;
                }
                break;
            }
            case "hn":
            default: {
                String digits = num.replaceAll("[^0-9]", "");
                if (digits.isEmpty()) {
                    return 1;
                }
                int pick = Integer.parseInt(digits);
                int special = n.get(0);
                if ("3C".equals(type)) {
                    win = special % 1000 == pick;
                } else if ("DE".equals(type)) {
                    win = special % 100 == pick;
                } else {
                    win = false;
                    for (Integer prize : n) {
                        win |= prize % 100 == pick;
                    }
                }
            }
        }
        return win ? 2 : 1;
    }

    /** The pick in the Chinese the plays use, where the app sent the English title. */
    private static String side(String num) {
        switch (num.trim().toLowerCase(Locale.US)) {
            case "big":
                return "大";
            case "small":
                return "小";
            case "odd":
                return "单";
            case "even":
                return "双";
            case "dragon":
                return "龙";
            case "tiger":
                return "虎";
            case "tie":
                return "和";
            default:
                return num.trim();
        }
    }

    private static boolean sides(String v, boolean big, boolean odd) {
        switch (v) {
            case "大":
                return big;
            case "小":
                return !big;
            case "单":
                return odd;
            case "双":
                return !odd;
            default:
                return false;
        }
    }

    private static boolean dragonTiger(String v, int dragon, int tiger) {
        switch (v) {
            case "龙":
                return dragon > tiger;
            case "虎":
                return dragon < tiger;
            case "和":
                return dragon == tiger;
            default:
                return false;
        }
    }

    private static int sum(List<Integer> n) {
        int s = 0;
        for (Integer i : n) {
            s += i;
        }
        return s;
    }

    /** The whole numbers in text, e.g. "01,05" gives [1, 5]. */
    private static List<Integer> ints(String text) {
        List<Integer> out = new ArrayList<>();
        for (String part : text.split("[^0-9]+")) {
            if (!part.isEmpty()) {
                out.add(Integer.parseInt(part));
            }
        }
        return out;
    }
}
