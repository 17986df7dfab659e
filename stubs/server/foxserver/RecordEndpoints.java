package foxserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: rankings, live records, betting records and the
 * withdrawal rules. They are computed from what the server recorded: the bets of LotteryState
 * and of the Thai lottery (State.thai), the PK scores and open rooms of State.live, the follows of State.following, and the Ledger
 * (gifts, further bets and PK points, live sessions). Lists that page hold PAGE_SIZE entries a
 * page, pages counted from 0.
 */
public final class RecordEndpoints {

    static final int PAGE_SIZE = 10;
    static final int RANK_SIZE = 50;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final State state;
    private final LotteryState lottery;

    public RecordEndpoints(State state, LotteryState lottery) {
        this.state = state;
        this.lottery = lottery;
    }

    /** One bet as the records show it, from LotteryState or the Ledger. */
    static final class BetView {
        long id;
        long uid;
        String lotteryName;
        String lotteryNick;
        String expect;
        String play;
        String numbers;
        String winningNumbers;
        double amount;
        int times;
        long time;
        Long updateTime;
        int awardStatus;
        double profit;
        List<Integer> resultList;
    }

    /** The bets of uid (all users for 0), newest first. */
    private List<BetView> bets(long uid) {
        List<BetView> list = new ArrayList<>();
        for (Ledger.Bet b : state.ledger.bets) {
            if (uid == 0 || b.uid == uid) {
                BetView v = new BetView();
                v.id = b.id;
                v.uid = b.uid;
                v.lotteryName = b.lotteryName;
                v.lotteryNick = b.lotteryNick;
                v.expect = b.expect;
                v.play = b.play;
                v.numbers = b.numbers;
                v.winningNumbers = b.winningNumbers;
                v.amount = b.amount;
                v.times = b.times;
                v.time = b.time;
                v.updateTime = b.awardStatus == 0 ? null : b.time;
                v.awardStatus = b.awardStatus;
                v.profit = b.awardStatus == 0 ? 0 : b.profit;
                v.resultList = b.resultList;
                list.add(v);
            }
        }
        if (lottery != null) {
            List<Long> uids = new ArrayList<>();
            if (uid != 0) {
                uids.add(uid);
            } else {
                for (UserRecord u : state.users()) {
                    uids.add(u.uid);
                }
            }
            for (long id : uids) {
                for (LotteryState.Bet b : lottery.bets(id, 0, Integer.MAX_VALUE)) {
                    LotteryState.Game g = lottery.game(b.lotteryName);
                    BetView v = new BetView();
                    // Ids of the two sources stay apart: the Ledger's count up from 1 too.
                    v.id = 1_000_000_000L + b.id;
                    v.uid = b.uid;
                    v.lotteryName = b.lotteryName;
                    v.lotteryNick = g == null ? b.lotteryName : g.chinese;
                    v.expect = b.expect;
                    v.play = b.typeTextShow;
                    v.numbers = b.num;
                    v.winningNumbers = join(b.resultList);
                    v.amount = b.money;
                    v.times = b.times;
                    v.time = b.createTime;
                    v.updateTime = b.updateTime;
                    v.awardStatus = b.awardStatus;
                    v.profit = b.awardStatus == 0 ? 0 : b.awardAmount - b.money;
                    v.resultList = b.resultList;
                    list.add(v);
                }
            }
        }
        List<Long> thaiUids = new ArrayList<>();
        if (uid != 0) {
            thaiUids.add(uid);
        } else {
            for (UserRecord u : state.users()) {
                thaiUids.add(u.uid);
            }
        }
        for (long id : thaiUids) {
            for (ThaiDraws.Bet b : state.thai.bets(id, "")) {
                BetView v = new BetView();
                v.id = 2_000_000_000L + b.id;
                v.uid = b.uid;
                v.lotteryName = b.lotteryType;
                v.lotteryNick = THAI_NAMES.getOrDefault(b.lotteryType, b.lotteryType);
                v.expect = String.valueOf(b.expect);
                v.play = b.play.playName;
                v.numbers = b.betNumber;
                v.winningNumbers = b.resultNumber == null ? "" : b.resultNumber;
                v.amount = b.betAmount;
                v.times = 1;
                v.time = b.createTime;
                v.updateTime = b.awardStatus == 0 ? null : b.updateTime;
                v.awardStatus = b.awardStatus;
                v.profit = b.awardStatus == 0 ? 0 : b.prize - b.betAmount;
                list.add(v);
            }
        }
        list.sort(Comparator.comparingLong((BetView v) -> v.time).reversed()
                .thenComparing(Comparator.comparingLong((BetView v) -> v.id).reversed()));
        return list;
    }

    /** Names of the Thai lottery types in the records. */
    private static final Map<String, String> THAI_NAMES = new LinkedHashMap<>();

    static {
        THAI_NAMES.put("tgcp_official", "Thai lottery");
        THAI_NAMES.put("tgcp_system", "Thai lottery (5 minutes)");
        THAI_NAMES.put("tgcp_live", "Thai lottery (live)");
    }

    private static String join(List<Integer> numbers) {
        if (numbers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Integer n : numbers) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(n);
        }
        return sb.toString();
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/fuse-client/rank/list", this::rankList);
        routes.put("/fuse-client/rank/rank/detail", this::rankDetail);
        routes.put("/fuse-client/rank/anchor/list", this::anchorRank);
        routes.put("/fuse-client/rank/config/list", this::rankConfig);
        routes.put("/live-client/live/record/list", this::liveRecordList);
        routes.put("/live-client/live/StartRecordList", this::startRecordList);
        routes.put("/live-client/live/StartRecordTotalList", this::startRecordTotalList);
        routes.put("/config-client/config-client/base/withdrawRule", this::withdrawRule);
        routes.put("/lottery-client/lottery/getLotteryTypeHistory", this::lotteryTypeHistory);
        routes.put("/lottery-client/lottery/getLotteryDetailsHistory", this::lotteryDetailsHistory);
    }

    // ------------------------------------------------------------------ ranks

    /**
     * type: 1 charm (gifts received), 2 contribution (gifts sent), 3 PK points, 4 turnover
     * (bets placed). Data: {rankList1: today, rankList2: this week, rankList3: this month (all
     * time for type 2), rankList4: yesterday}.
     */
    Object rankList(Call c) {
        int type = (int) c.num("type", 1);
        long viewer = viewerUid(c);
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            for (int period = 1; period <= 4; period++) {
                m.put("rankList" + period, ranks(type, period, viewer));
            }
        }
        return m;
    }

    /** type (1 to 4, as rank/list), rankType (period 1 to 4); data: the ranking, best first. */
    Object rankDetail(Call c) {
        int type = (int) c.num("type", 1);
        int period = (int) c.num("rankType", 1);
        synchronized (state) {
            return ranks(type, period, viewerUid(c));
        }
    }

    /**
     * anchorId; data: AnchorRank {dayList: who gave the anchor most today, allList: this month,
     * guardList: empty}.
     */
    Object anchorRank(Call c) {
        long anchorId = c.num("anchorId", 0);
        long viewer = viewerUid(c);
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            m.put("dayList", giversTo(anchorId, Ledger.startOfDay(now, 0), Long.MAX_VALUE, viewer));
            m.put("allList", giversTo(anchorId, Ledger.startOfMonth(now), Long.MAX_VALUE, viewer));
            m.put("guardList", new ArrayList<>());
        }
        return m;
    }

    /** Data: the rankings and their periods (RankConfigBean with children) that Rank2Activity tabs. */
    Object rankConfig(Call c) {
        List<Object> list = new ArrayList<>();
        list.add(config(1, "Charm", new String[]{"1", "2", "3", "4"},
                new String[]{"Today", "This week", "This month", "Yesterday"}));
        list.add(config(2, "Contribution", new String[]{"1", "2", "3"},
                new String[]{"Today", "This week", "All time"}));
        list.add(config(3, "PK", new String[]{"1", "2", "3"},
                new String[]{"Today", "This week", "This month"}));
        list.add(config(4, "Turnover", new String[]{"1", "2", "3"},
                new String[]{"Today", "This week", "This month"}));
        return list;
    }

    private static Map<String, Object> config(int id, String name, String[] codes, String[] names) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("cnName", name);
        m.put("nickname", name);
        m.put("available", 1);
        m.put("sortNum", id);
        List<Object> children = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("id", id * 10 + i + 1);
            child.put("configRankId", id);
            child.put("rankPeriodCode", codes[i]);
            child.put("cnName", names[i]);
            child.put("nickname", names[i]);
            child.put("available", 1);
            child.put("sortNum", i + 1);
            children.add(child);
        }
        m.put("children", children);
        return m;
    }

    /** [from, to) of a period: 1 today, 2 this week, 3 this month (type 2: all time), 4 yesterday. */
    private static long[] window(int type, int period, long now) {
        switch (period) {
            case 2:
                return new long[]{Ledger.startOfWeek(now), Long.MAX_VALUE};
            case 3:
                return new long[]{type == 2 ? 0 : Ledger.startOfMonth(now), Long.MAX_VALUE};
            case 4:
                return new long[]{Ledger.startOfDay(now, 1), Ledger.startOfDay(now, 0)};
            default:
                return new long[]{Ledger.startOfDay(now, 0), Long.MAX_VALUE};
        }
    }

    private List<Object> ranks(int type, int period, long viewer) {
        long[] w = window(type, period, System.currentTimeMillis());
        Map<Long, Double> totals = new LinkedHashMap<>();
        Ledger ledger = state.ledger;
        switch (type) {
            case 2:
                for (Ledger.Gift g : ledger.gifts) {
                    if (g.time >= w[0] && g.time < w[1]) {
                        totals.merge(g.fromUid, g.value, Double::sum);
                    }
                }
                break;
            case 3:
                for (Ledger.PkPoints p : ledger.pkPoints) {
                    if (p.time >= w[0] && p.time < w[1]) {
                        totals.merge(p.anchorUid, (double) p.points, Double::sum);
                    }
                }
                for (LiveRoomState.Pk pk : state.live.pks.values()) {
                    long time = pk.endTime > 0 ? pk.endTime : pk.startTime;
                    if (time >= w[0] && time < w[1]) {
                        totals.merge(pk.anchorA, (double) pk.scoreA, Double::sum);
                        totals.merge(pk.anchorB, (double) pk.scoreB, Double::sum);
                    }
                }
                break;
            case 4:
                for (BetView b : bets(0)) {
                    if (b.time >= w[0] && b.time < w[1]) {
                        totals.merge(b.uid, b.amount, Double::sum);
                    }
                }
                break;
            default:
                for (Ledger.Gift g : ledger.gifts) {
                    if (g.time >= w[0] && g.time < w[1]) {
                        totals.merge(g.toUid, g.value, Double::sum);
                    }
                }
                break;
        }
        return rankRows(totals, viewer);
    }

    private List<Object> giversTo(long anchorUid, long from, long to, long viewer) {
        return rankRows(state.ledger.giverTotals(anchorUid, from, to), viewer);
    }

    private List<Object> rankRows(Map<Long, Double> totals, long viewer) {
        List<Map.Entry<Long, Double>> entries = new ArrayList<>(totals.entrySet());
        entries.sort(Comparator.<Map.Entry<Long, Double>>comparingDouble(Map.Entry::getValue).reversed()
                .thenComparing(Map.Entry::getKey));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Long, Double> e : entries) {
            if (rows.size() >= RANK_SIZE) {
                break;
            }
            rows.add(rankRow(e.getKey(), Math.round(e.getValue()), viewer));
        }
        return rows;
    }

    private Map<String, Object> rankRow(long uid, long value, long viewer) {
        UserRecord u = state.byUid(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("nickname", u == null ? "user" + uid : u.nickname);
        m.put("avatar", u == null ? "" : u.avatar);
        m.put("signature", u == null ? "" : u.signature);
        m.put("sex", u == null ? 0 : u.sex);
        m.put("userLevel", u == null ? 1 : u.userLevel);
        m.put("anchorLevel", 1);
        m.put("rankValue", value);
        m.put("rankHidden", 0);
        m.put("anchorId", uid);
        m.put("liveId", liveId(uid));
        m.put("type", 0);
        m.put("price", 0);
        m.put("pking", false);
        m.put("rq", 0);
        m.put("toy", 0);
        m.put("follow", viewer > 0 && state.following(viewer).contains(uid));
        return m;
    }

    /** The live id of the anchor's room on air (an open room, else a running session), or 0. */
    private long liveId(long anchorUid) {
        for (LiveRoomState.Room room : state.live.rooms.values()) {
            if (room.anchorId == anchorUid && room.live) {
                return room.liveId;
            }
        }
        Ledger.LiveSession s = state.ledger.runningSession(anchorUid);
        return s == null ? 0 : s.liveId;
    }

    /** The caller's uid, or 0 when not logged in. */
    private static long viewerUid(Call c) {
        UserRecord u = c.user();
        return u == null ? 0 : u.uid;
    }

    // ------------------------------------------------------------------ live records

    /**
     * The caller's live sessions. Data: LiveRecord {monthDays: days with a session this month,
     * monthTimes: hours live this month, weekProfit: income this week, liveRecordList: this
     * month's sessions, newest first}.
     */
    Object liveRecordList(Call c) {
        UserRecord u = c.requireUser();
        long now = System.currentTimeMillis();
        long month = Ledger.startOfMonth(now);
        long week = Ledger.startOfWeek(now);
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            Set<Long> days = new HashSet<>();
            long millis = 0;
            double weekProfit = 0;
            List<Ledger.LiveSession> list = new ArrayList<>();
            for (Ledger.LiveSession s : state.ledger.sessions) {
                if (s.anchorUid != u.uid) {
                    continue;
                }
                if (s.start >= month) {
                    days.add(Ledger.startOfDay(s.start, 0));
                    millis += duration(s, now);
                    list.add(s);
                }
                if (s.start >= week) {
                    weekProfit += s.income;
                }
            }
            list.sort(Comparator.comparingLong((Ledger.LiveSession s) -> s.start).reversed());
            List<Object> rows = new ArrayList<>();
            for (Ledger.LiveSession s : list) {
                rows.add(sessionRow(s, now));
            }
            m.put("monthDays", days.size());
            m.put("monthTimes", millis / (60L * 60 * 1000));
            m.put("weekProfit", weekProfit);
            m.put("liveRecordList", rows);
        }
        return m;
    }

    /**
     * uid (the family manager), anchorNickName (optional, part of a nickname); data: the anchors
     * who have been live (AnchorLiveBean), with their totals and whether they are live now.
     */
    Object startRecordList(Call c) {
        c.requireUser();
        String name = c.str("anchorNickName").toLowerCase(Locale.ROOT);
        long familyId = c.num("uid", 0);
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            Map<Long, List<Ledger.LiveSession>> byAnchor = new LinkedHashMap<>();
            for (Ledger.LiveSession s : state.ledger.sessions) {
                byAnchor.computeIfAbsent(s.anchorUid, k -> new ArrayList<>()).add(s);
            }
            for (Map.Entry<Long, List<Ledger.LiveSession>> e : byAnchor.entrySet()) {
                UserRecord a = state.byUid(e.getKey());
                String nick = a == null ? "user" + e.getKey() : a.nickname;
                if (!name.isEmpty() && !nick.toLowerCase(Locale.ROOT).contains(name)) {
                    continue;
                }
                long millis = 0;
                double income = 0;
                double gifts = 0;
                double lottery = 0;
                for (Ledger.LiveSession s : e.getValue()) {
                    millis += duration(s, now);
                    income += s.income;
                    gifts += s.gifts;
                    lottery += s.lottery;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.getKey());
                m.put("uid", e.getKey());
                m.put("familyId", familyId);
                m.put("nickName", nick);
                m.put("img", a == null ? "" : a.avatar);
                m.put("startStatus", liveId(e.getKey()) == 0 ? 0 : 1);
                m.put("heartTime", hms(millis));
                m.put("toTalffml", income);
                m.put("toTalMl", gifts);
                m.put("toTalcpStatement", lottery);
                m.put("goldMedal", 0);
                list.add(m);
            }
        }
        return list;
    }

    /**
     * uid (the anchor; 0 or missing: the caller), startTime, endTime (milliseconds, end not
     * included), page. Data: ZbjlBean {heartTime, toTalffml, toTalMl, toTalcpStatement: totals
     * of the range, jsons: one page of its sessions, newest first}.
     */
    Object startRecordTotalList(Call c) {
        UserRecord caller = c.requireUser();
        long uid = c.num("uid", 0) > 0 ? c.num("uid", 0) : caller.uid;
        long from = c.num("startTime", 0);
        long to = c.num("endTime", Long.MAX_VALUE);
        int page = (int) Math.max(0, c.num("page", 0));
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            List<Ledger.LiveSession> list = new ArrayList<>();
            long millis = 0;
            double income = 0;
            double gifts = 0;
            double lottery = 0;
            for (Ledger.LiveSession s : state.ledger.sessions) {
                if (s.anchorUid == uid && s.start >= from && s.start < to) {
                    list.add(s);
                    millis += duration(s, now);
                    income += s.income;
                    gifts += s.gifts;
                    lottery += s.lottery;
                }
            }
            list.sort(Comparator.comparingLong((Ledger.LiveSession s) -> s.start).reversed());
            List<Object> rows = new ArrayList<>();
            for (Ledger.LiveSession s : page(list, page)) {
                rows.add(sessionRow(s, now));
            }
            m.put("heartTime", hms(millis));
            m.put("toTalffml", income);
            m.put("toTalMl", gifts);
            m.put("toTalcpStatement", lottery);
            m.put("jsons", rows);
        }
        return m;
    }

    private Map<String, Object> sessionRow(Ledger.LiveSession s, long now) {
        UserRecord a = state.byUid(s.anchorUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", s.anchorUid);
        m.put("nickname", a == null ? "user" + s.anchorUid : a.nickname);
        m.put("avatar", a == null ? "" : a.avatar);
        m.put("totalstartTime", hms(duration(s, now)));
        m.put("ffml", s.income);
        m.put("ml", s.gifts);
        m.put("cp_statement", s.lottery);
        m.put("start_time", s.start);
        m.put("end_time", s.end == 0 ? now : s.end);
        return m;
    }

    private static long duration(Ledger.LiveSession s, long now) {
        return Math.max(0, (s.end == 0 ? now : s.end) - s.start);
    }

    private static String hms(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), page * PAGE_SIZE);
        int to = Math.min(list.size(), from + PAGE_SIZE);
        return new ArrayList<>(list.subList(from, to));
    }

    // ------------------------------------------------------------------ rules

    /**
     * type: 1 the withdrawal rule, 2 the gold exchange rule; data: RuleBean {content}, written
     * from the config's minimum withdrawal, currency and rate.
     */
    Object withdrawRule(Call c) {
        int type = (int) c.num("type", 1);
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            Object min = state.config.get("minWithdraw");
            Object currency = state.config.get("currency");
            Object rate = state.config.get("rate");
            if (type == 1) {
                m.put("content", "1. Each withdrawal is at least " + min + " " + currency + ".<br/>"
                        + "2. Anchor coins are paid out at 1 coin = " + rate + " " + currency + ".<br/>"
                        + "3. A withdrawal is reviewed before it is paid to your bank card.");
            } else {
                m.put("content", "1. Anchor coins exchange for gold at 1 coin = " + rate + " gold.<br/>"
                        + "2. Exchanged gold goes to your balance at once and cannot be changed back.");
            }
        }
        return m;
    }

    // ------------------------------------------------------------------ betting records

    /** [from, to) of a record range: 0 today, 1 yesterday, 2 last 7 days, 3 last 3 days, 4 last 30 days. */
    private static long[] betWindow(int type, long now) {
        switch (type) {
            case 1:
                return new long[]{Ledger.startOfDay(now, 1), Ledger.startOfDay(now, 0)};
            case 2:
                return new long[]{Ledger.startOfDay(now, 6), Long.MAX_VALUE};
            case 3:
                return new long[]{Ledger.startOfDay(now, 2), Long.MAX_VALUE};
            case 4:
                return new long[]{Ledger.startOfDay(now, 29), Long.MAX_VALUE};
            default:
                return new long[]{Ledger.startOfDay(now, 0), Long.MAX_VALUE};
        }
    }

    private static long betUid(Call c) {
        UserRecord caller = c.requireUser();
        return c.num("uid", 0) > 0 ? c.num("uid", 0) : caller.uid;
    }

    /**
     * uid, type (range, see betWindow); data: LotteryTypeHistoryBean {totalBet, totalProfit,
     * resultList: per game {lotteryName, nickName, lotteryIcon, lotteryCount, betAmountAll,
     * profitAmountAll}}; profit counts drawn bets only.
     */
    Object lotteryTypeHistory(Call c) {
        long uid = betUid(c);
        long[] w = betWindow((int) c.num("type", 0), System.currentTimeMillis());
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            Map<String, Map<String, Object>> games = new LinkedHashMap<>();
            double totalBet = 0;
            double totalProfit = 0;
            for (BetView b : bets(uid)) {
                if (b.time < w[0] || b.time >= w[1]) {
                    continue;
                }
                Map<String, Object> g = games.computeIfAbsent(b.lotteryName, k -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("lotteryName", b.lotteryName);
                    row.put("nickName", b.lotteryNick);
                    row.put("lotteryIcon", "");
                    row.put("lotteryCount", 0);
                    row.put("betAmountAll", 0.0);
                    row.put("profitAmountAll", 0.0);
                    return row;
                });
                double profit = b.profit;
                g.put("lotteryCount", (Integer) g.get("lotteryCount") + 1);
                g.put("betAmountAll", (Double) g.get("betAmountAll") + b.amount);
                g.put("profitAmountAll", (Double) g.get("profitAmountAll") + profit);
                totalBet += b.amount;
                totalProfit += profit;
            }
            m.put("totalBet", totalBet);
            m.put("totalProfit", totalProfit);
            m.put("resultList", new ArrayList<>(games.values()));
        }
        return m;
    }

    /**
     * uid, page, type (range, see betWindow), queryType (0 all, 1 not drawn, 2 lost, 3 won,
     * 4 tie), lotteryName (optional); data: one page of the bets (MyZenredorBean), newest first.
     */
    Object lotteryDetailsHistory(Call c) {
        long uid = betUid(c);
        int page = (int) Math.max(0, c.num("page", 0));
        long[] w = betWindow((int) c.num("type", 0), System.currentTimeMillis());
        int queryType = (int) c.num("queryType", 0);
        String lottery = c.str("lotteryName");
        List<Object> rows = new ArrayList<>();
        synchronized (state) {
            List<BetView> list = new ArrayList<>();
            for (BetView b : bets(uid)) {
                if (b.time >= w[0] && b.time < w[1]
                        && (lottery.isEmpty() || lottery.equals(b.lotteryName))
                        && (queryType == 0 || b.awardStatus == queryType - 1)) {
                    list.add(b);
                }
            }
            for (BetView b : page(list, page)) {
                rows.add(betRow(b));
            }
        }
        return rows;
    }

    private static Map<String, Object> betRow(BetView b) {
        Map<String, Object> play = new LinkedHashMap<>();
        play.put("id", b.id);
        play.put("expect", b.expect);
        play.put("lotteryName", b.lotteryName);
        play.put("money", (int) Math.round(b.amount));
        play.put("notes", 1);
        play.put("num", b.numbers);
        play.put("type", b.play);
        play.put("type_text", b.play);
        play.put("type_textShow", b.play);
        play.put("rebate", 0);
        play.put("liveId", 0);
        play.put("awardMount", b.awardStatus == 0 ? 0.0 : b.amount + b.profit);
        play.put("realProfitAmount", b.awardStatus == 0 ? null : b.profit);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", b.uid);
        m.put("awardStatus", b.awardStatus);
        m.put("betAmount", (int) Math.round(b.amount));
        m.put("createTime", b.time);
        m.put("updateTime", b.updateTime);
        m.put("expect", b.expect);
        m.put("lotteryName", b.lotteryName);
        m.put("nickName", b.lotteryNick);
        m.put("payMethd", 0);
        m.put("times", b.times);
        m.put("realProfitAmount", b.awardStatus == 0 ? 0.0 : b.profit);
        m.put("tgcpNumbers", "");
        m.put("winningNumbers", b.winningNumbers);
        m.put("resultList", b.resultList);
        m.put("playNumReq", play);
        return m;
    }
}
