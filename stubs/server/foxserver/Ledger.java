package foxserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what happened in the app that ranks and records are
 * computed from. Gifts sent to anchors, bets and their outcome, PK points and live sessions are
 * added here by the endpoints that take them (and by tests). Callers lock the State around reads
 * and writes, like the other State data.
 */
public final class Ledger {

    /** A gift: value in coins, sent by fromUid to the anchor toUid. */
    public static final class Gift {
        public final long fromUid;
        public final long toUid;
        public final double value;
        public final long time;

        Gift(long fromUid, long toUid, double value, long time) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.value = value;
            this.time = time;
        }
    }

    /**
     * A bet. awardStatus: 0 not drawn, 1 lost, 2 won, 3 tie; profit is what it paid out less
     * the stake (negative when lost) once drawn.
     */
    public static final class Bet {
        public final long id;
        public final long uid;
        public final String lotteryName;
        public final String lotteryNick;
        public final String expect;
        public final double amount;
        public final int times;
        public final String play;
        public final String numbers;
        public final long time;
        public int awardStatus;
        public double profit;
        public String winningNumbers = "";
        public List<Integer> resultList;

        Bet(long id, long uid, String lotteryName, String lotteryNick, String expect, double amount,
            int times, String play, String numbers, long time) {
            this.id = id;
            this.uid = uid;
            this.lotteryName = lotteryName;
            this.lotteryNick = lotteryNick;
            this.expect = expect;
            this.amount = amount;
            this.times = times;
            this.play = play;
            this.numbers = numbers;
            this.time = time;
        }
    }

    /** PK points won by an anchor. */
    public static final class PkPoints {
        public final long anchorUid;
        public final long points;
        public final long time;

        PkPoints(long anchorUid, long points, long time) {
            this.anchorUid = anchorUid;
            this.points = points;
            this.time = time;
        }
    }

    /**
     * One live session of an anchor; end is 0 while it runs. income is what the anchor earned,
     * gifts the value of gifts received, lottery the bets placed in the room.
     */
    public static final class LiveSession {
        public final long anchorUid;
        public final long liveId;
        public final long start;
        public long end;
        public double income;
        public double gifts;
        public double lottery;

        LiveSession(long anchorUid, long liveId, long start) {
            this.anchorUid = anchorUid;
            this.liveId = liveId;
            this.start = start;
        }
    }

    public final List<Gift> gifts = new ArrayList<>();
    public final List<Bet> bets = new ArrayList<>();
    public final List<PkPoints> pkPoints = new ArrayList<>();
    public final List<LiveSession> sessions = new ArrayList<>();
    private long nextBetId = 1;
    private long nextLiveId = 1;

    /** The zone days, weeks and months are counted in. */
    public static final ZoneId ZONE = ZoneId.systemDefault();

    public Gift addGift(long fromUid, long toUid, double value, long time) {
        Gift g = new Gift(fromUid, toUid, value, time);
        gifts.add(g);
        LiveSession s = runningSession(toUid);
        if (s != null) {
            s.gifts += value;
            s.income += value;
        }
        return g;
    }

    /** What each user gave the anchor toUid in [from, to), who gave most first (then by uid). */
    public Map<Long, Double> giverTotals(long toUid, long from, long to) {
        Map<Long, Double> totals = new LinkedHashMap<>();
        for (Gift g : gifts) {
            if (g.toUid == toUid && g.time >= from && g.time < to) {
                totals.merge(g.fromUid, g.value, Double::sum);
            }
        }
        List<Map.Entry<Long, Double>> entries = new ArrayList<>(totals.entrySet());
        entries.sort(Comparator.<Map.Entry<Long, Double>>comparingDouble(Map.Entry::getValue).reversed()
                .thenComparing(Map.Entry::getKey));
        Map<Long, Double> sorted = new LinkedHashMap<>();
        for (Map.Entry<Long, Double> e : entries) {
            sorted.put(e.getKey(), e.getValue());
        }
        return sorted;
    }

    public Bet addBet(long uid, String lotteryName, String lotteryNick, String expect, double amount,
                      int times, String play, String numbers, long time) {
        Bet b = new Bet(nextBetId++, uid, lotteryName, lotteryNick, expect, amount, times, play, numbers, time);
        bets.add(b);
        return b;
    }

    /** Settles a bet: status 1 lost, 2 won, 3 tie; payout is what it pays back in total. */
    public void settle(Bet bet, int awardStatus, double payout, String winningNumbers, List<Integer> resultList) {
        bet.awardStatus = awardStatus;
        bet.profit = payout - bet.amount;
        bet.winningNumbers = winningNumbers == null ? "" : winningNumbers;
        bet.resultList = resultList;
    }

    public PkPoints addPkPoints(long anchorUid, long points, long time) {
        PkPoints p = new PkPoints(anchorUid, points, time);
        pkPoints.add(p);
        return p;
    }

    /** Starts a live session of the anchor, ending one still running. */
    public LiveSession startLive(long anchorUid, long time) {
        endLive(anchorUid, time);
        LiveSession s = new LiveSession(anchorUid, nextLiveId++, time);
        sessions.add(s);
        return s;
    }

    public void endLive(long anchorUid, long time) {
        LiveSession s = runningSession(anchorUid);
        if (s != null) {
            s.end = time;
        }
    }

    public LiveSession runningSession(long anchorUid) {
        for (LiveSession s : sessions) {
            if (s.anchorUid == anchorUid && s.end == 0) {
                return s;
            }
        }
        return null;
    }

    /** Start of today, in milliseconds. */
    public static long startOfDay(long now, int daysBack) {
        LocalDate day = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(now), ZONE).minusDays(daysBack);
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** Start of the week (Monday) that now falls in. */
    public static long startOfWeek(long now) {
        LocalDate day = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(now), ZONE)
                .with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY));
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** Start of the month that now falls in. */
    public static long startOfMonth(long now) {
        LocalDate day = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(now), ZONE).withDayOfMonth(1);
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }
}
