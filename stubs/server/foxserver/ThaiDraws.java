package foxserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the Thai lottery in memory. Each lottery type runs
 * issues one after another; an issue takes bets until closeAt, is drawn at drawAt (six first-prize
 * digits, two three-digit extras and one two-digit extra, written "123456|123 456|12"), and
 * the next issue opens at once. Drawing settles the issue's bets: winners are paid amount x
 * odds into the user's gold coins. Issue numbers are the date and the issue of that day,
 * yyyyMMddNN. Callers lock the State before calling these methods.
 */
public final class ThaiDraws {

    /** One play: the odds the app shows and the rule that decides a win. */
    public static final class Play {
        public final int id;
        public final String playType;
        public final String method;
        public final int betType;
        public final double lines;
        public final int notes;
        public final int digits;
        public final String playName;

        Play(int id, String playType, String method, int betType, double lines, int notes,
                int digits, String playName) {
            this.id = id;
            this.playType = playType;
            this.method = method;
            this.betType = betType;
            this.lines = lines;
            this.notes = notes;
            this.digits = digits;
            this.playName = playName;
        }
    }

    /** One issue of one lottery type. */
    public static final class Issue {
        public final String lotteryType;
        public final int expect;
        public final long openAt;
        public final long closeAt;
        public long drawAt;
        /** Null until drawn. */
        public String code;

        Issue(String lotteryType, int expect, long openAt, long closeAt, long drawAt) {
            this.lotteryType = lotteryType;
            this.expect = expect;
            this.openAt = openAt;
            this.closeAt = closeAt;
            this.drawAt = drawAt;
        }
    }

    /** One bet line as stored; awardStatus 0 not drawn, 1 lost, 2 won. */
    public static final class Bet {
        public final int id;
        public final String trn;
        public final long uid;
        public final String lotteryType;
        public final int expect;
        public final Play play;
        public final String betNumber;
        /** Stake of one note. */
        public final double amount;
        /** amount x notes, taken from the balance. */
        public final double betAmount;
        public final long createTime = System.currentTimeMillis();
        public long updateTime = createTime;
        public int awardStatus;
        public double prize;
        public String resultNumber;

        Bet(int id, String trn, long uid, String lotteryType, int expect, Play play,
                String betNumber, double amount, double betAmount) {
            this.id = id;
            this.trn = trn;
            this.uid = uid;
            this.lotteryType = lotteryType;
            this.expect = expect;
            this.play = play;
            this.betNumber = betNumber;
            this.amount = amount;
            this.betAmount = betAmount;
        }

        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amount", money(prize));
            m.put("awardStatus", awardStatus);
            m.put("betAmount", money(betAmount));
            m.put("betNumber", betNumber);
            m.put("betStatus", awardStatus == 0 ? 0 : 1);
            m.put("betType", play.betType);
            m.put("createTime", createTime);
            m.put("expect", expect);
            m.put("id", id);
            m.put("method", play.method);
            m.put("notes", play.notes);
            m.put("payMethod", 1);
            m.put("playType", play.playType);
            double profit = awardStatus == 0 ? 0 : prize - betAmount;
            m.put("profitAmount", money(profit));
            m.put("updateTime", updateTime);
            m.put("realProfitAmount", profit);
            m.put("trn", trn);
            m.put("resultNumber", resultNumber);
            m.put("lotteryType", lotteryType);
            return m;
        }
    }

    /** The lottery types and their issue length and the closed time before each draw. */
    static final Map<String, long[]> TIMING = new LinkedHashMap<>();

    static {
        TIMING.put("tgcp_official", new long[] {24L * 3600_000L, 30L * 60_000L});
        TIMING.put("tgcp_system", new long[] {5L * 60_000L, 30_000L});
        TIMING.put("tgcp_live", new long[] {3L * 60_000L, 20_000L});
    }

    public static final double MIN_AMOUNT = 1;
    public static final double MAX_AMOUNT = 50000;

    /** Plays of the full-screen lottery; betType 1 are the lower odds of hot numbers. */
    public final List<Play> plays = new ArrayList<>();
    /**
     * Plays of a live room's sheet (playType the group: HY the last digit of the two-digit extra,
     * HE the two-digit extra, HS the three-digit extras; digits 0 where the play is a property).
     */
    public final List<Play> roomPlays = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Issue> current = new HashMap<>();
    private final Map<String, List<Issue>> drawn = new HashMap<>();
    private final List<Bet> bets = new ArrayList<>();
    private int nextBetId = 1;

    ThaiDraws() {
        plays.add(new Play(1, "TJ", "SXYZ", 0, 100000, 1, 6, "First prize"));
        plays.add(new Play(2, "TJ", "HMXT", 0, 4000, 1, 6, "First prize any order"));
        plays.add(new Play(3, "TJ", "HY", 0, 3.2, 1, 1, "First prize last one"));
        plays.add(new Play(4, "TJ", "HE-SXYZ", 0, 90, 1, 2, "First prize last two"));
        plays.add(new Play(5, "TJ", "HE-SXYZ", 1, 45, 1, 2, "First prize last two, hot number"));
        plays.add(new Play(6, "TJ", "HS-SXYZ", 0, 800, 1, 3, "First prize last three"));
        plays.add(new Play(7, "TJ", "HS-HMXT", 0, 130, 1, 3, "Last three any order"));
        plays.add(new Play(8, "TJ", "HS-FX", 0, 800, 6, 3, "Last three, all orders"));
        plays.add(new Play(9, "TJ", "HS-HMYZ", 0, 400, 2, 3, "Last three, two orders"));
        plays.add(new Play(10, "EWHE", "HE-SXYZ", 0, 90, 1, 2, "Extra two"));
        plays.add(new Play(11, "EWHE", "HE-SXYZ", 1, 45, 1, 2, "Extra two, hot number"));
        plays.add(new Play(12, "EWHE", "HY", 0, 3.2, 1, 1, "Extra two last one"));
        plays.add(new Play(13, "EWHS", "HS-SXYZ", 0, 400, 1, 3, "Extra three"));
        plays.add(new Play(14, "EWHS", "HS-SXYZ", 1, 200, 1, 3, "Extra three, hot number"));
        roomPlays.add(new Play(101, "HY", "HY-DA", 0, 1.95, 1, 0, "Last digit big (5-9)"));
        roomPlays.add(new Play(102, "HY", "HY-XIAO", 0, 1.95, 1, 0, "Last digit small (0-4)"));
        roomPlays.add(new Play(103, "HY", "HY-DAN", 0, 1.95, 1, 0, "Last digit odd"));
        roomPlays.add(new Play(104, "HY", "HY-SHUANG", 0, 1.95, 1, 0, "Last digit even"));
        roomPlays.add(new Play(105, "HY", "HY-HMYZ", 0, 9.5, 1, 1, "Last digit"));
        roomPlays.add(new Play(106, "HE", "HE-DA", 0, 1.95, 1, 0, "Sum big (10-18)"));
        roomPlays.add(new Play(107, "HE", "HE-XIAO", 0, 1.95, 1, 0, "Sum small (0-9)"));
        roomPlays.add(new Play(108, "HE", "HE-DAN", 0, 1.95, 1, 0, "Sum odd"));
        roomPlays.add(new Play(109, "HE", "HE-SHUANG", 0, 1.95, 1, 0, "Sum even"));
        roomPlays.add(new Play(110, "HE", "HE-BZ", 0, 9.5, 1, 0, "Two same digits"));
        roomPlays.add(new Play(111, "HE", "HE-SXYZ", 0, 90, 1, 2, "Extra two"));
        roomPlays.add(new Play(112, "HS", "HS-SXYZ", 0, 800, 1, 3, "Extra three"));
        roomPlays.add(new Play(113, "HS", "HS-HMXT", 0, 130, 1, 3, "Extra three any order"));
    }

    public static boolean known(String lotteryType) {
        return TIMING.containsKey(lotteryType);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * The issue now open or closing for the lottery type, after drawing every issue whose time
     * has come (state holds the balances that draws pay into).
     */
    public Issue current(String lotteryType, State state) {
        long now = System.currentTimeMillis();
        Issue issue = current.get(lotteryType);
        if (issue == null) {
            // The server starts with one drawn issue, so there is a last result to show.
            long[] t = TIMING.get(lotteryType);
            Issue first = newIssue(lotteryType, now - t[0], null);
            first.drawAt = now;
            draw(first, state);
            issue = newIssue(lotteryType, now, first);
            current.put(lotteryType, issue);
        }
        while (now >= issue.drawAt) {
            draw(issue, state);
            issue = newIssue(lotteryType, issue.drawAt, issue);
            current.put(lotteryType, issue);
        }
        return issue;
    }

    /** Draws the current issue now and opens the next; answers the drawn issue. */
    public Issue drawNow(String lotteryType, State state) {
        Issue issue = current(lotteryType, state);
        issue.drawAt = System.currentTimeMillis();
        draw(issue, state);
        current.put(lotteryType, newIssue(lotteryType, issue.drawAt, issue));
        return issue;
    }

    private Issue newIssue(String lotteryType, long openAt, Issue previous) {
        long[] t = TIMING.get(lotteryType);
        LocalDate day = java.time.Instant.ofEpochMilli(openAt).atZone(ZoneId.systemDefault()).toLocalDate();
        int base = (day.getYear() * 10000 + day.getMonthValue() * 100 + day.getDayOfMonth()) * 100;
        int expect = base + 1;
        if (previous != null && previous.expect / 100 * 100 == base) {
            expect = previous.expect + 1;
        }
        return new Issue(lotteryType, expect, openAt, openAt + t[0] - t[1], openAt + t[0]);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    private void draw(Issue issue, State state) {
        issue.code = digits(6) + "|" + digits(3) + " " + digits(3) + "|" + digits(2);
        drawn.computeIfAbsent(issue.lotteryType, k -> new ArrayList<>()).add(0, issue);
        for (Bet bet : bets) {
            if (bet.awardStatus == 0 && bet.expect == issue.expect
                    && bet.lotteryType.equals(issue.lotteryType)) {
                settle(bet, issue, state);
            }
        }
    }

    private void settle(Bet bet, Issue issue, State state) {
        bet.resultNumber = issue.code;
        bet.updateTime = System.currentTimeMillis();
        boolean won = wins(bet.play, bet.betNumber, issue.code);
        bet.awardStatus = won ? 2 : 1;
        if (won) {
            bet.prize = money(bet.amount * bet.play.lines);
            UserRecord u = state.byUid(bet.uid);
            if (u != null) {
                u.goldCoin = money(u.goldCoin + bet.prize);
            }
        }
    }

    private static String sorted(String s) {
        char[] c = s.toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    /** Whether a number of the play wins against the draw code "first|xxx yyy|zz". */
    static boolean wins(Play play, String number, String code) {
        String[] parts = code.split("\\|");
        String first = parts[0];
        String[] extraThree = parts[1].split(" ");
        String extraTwo = parts[2];
        String lastThree = first.substring(3);
        if (play.playType.equals("TJ")) {
            switch (play.method) {
                case "SXYZ": return number.equals(first);
                case "HMXT": return sorted(number).equals(sorted(first));
                case "HY": return number.equals(first.substring(5));
                case "HE-SXYZ": return number.equals(first.substring(4));
                case "HS-SXYZ": return number.equals(lastThree);
                case "HS-HMXT":
                case "HS-FX":
                case "HS-HMYZ": return sorted(number).equals(sorted(lastThree));
                default: return false;
            }
        }
        if (play.playType.equals("EWHE")) {
            return play.method.equals("HY") ? number.equals(extraTwo.substring(1)) : number.equals(extraTwo);
        }
        if (play.playType.equals("EWHS")) {
            return number.equals(extraThree[0]) || number.equals(extraThree[1]);
        }
        int last = extraTwo.charAt(1) - '0';
        int sum = extraTwo.charAt(0) - '0' + last;
        switch (play.method) {
            case "HY-DA": return last >= 5;
            case "HY-XIAO": return last <= 4;
            case "HY-DAN": return last % 2 == 1;
            case "HY-SHUANG": return last % 2 == 0;
            case "HY-HMYZ": return number.equals(String.valueOf(last));
            case "HE-DA": return sum >= 10;
            case "HE-XIAO": return sum <= 9;
            case "HE-DAN": return sum % 2 == 1;
            case "HE-SHUANG": return sum % 2 == 0;
            case "HE-BZ": return extraTwo.charAt(0) == extraTwo.charAt(1);
            case "HE-SXYZ": return number.equals(extraTwo);
            case "HS-SXYZ": return number.equals(extraThree[0]) || number.equals(extraThree[1]);
            case "HS-HMXT": return sorted(number).equals(sorted(extraThree[0]))
                    || sorted(number).equals(sorted(extraThree[1]));
            default: return false;
        }
    }

    /** The play for the bet line's playType, method and betType, or null. */
    public Play play(String playType, String method, int betType) {
        for (Play p : plays) {
            if (p.playType.equals(playType) && p.method.equals(method) && p.betType == betType) {
                return p;
            }
        }
        return null;
    }

    /** The live room's play of the type (e.g. HY-DA), or null. */
    public Play roomPlay(String type) {
        for (Play p : roomPlays) {
            if (p.method.equals(type)) {
                return p;
            }
        }
        return null;
    }

    public Bet addBet(long uid, String lotteryType, int expect, Play play, String number,
            double amount) {
        int id = nextBetId++;
        String trn = "TG" + expect + String.format("%06d", id);
        Bet bet = new Bet(id, trn, uid, lotteryType, expect, play, number, amount,
                money(amount * play.notes));
        bets.add(bet);
        return bet;
    }

    /** Drawn issues of the type, newest first. */
    public List<Issue> history(String lotteryType) {
        List<Issue> list = drawn.get(lotteryType);
        return list == null ? Collections.emptyList() : list;
    }

    /** The user's bets of the type, newest first. */
    public List<Bet> bets(long uid, String lotteryType) {
        List<Bet> list = new ArrayList<>();
        for (int i = bets.size() - 1; i >= 0; i--) {
            Bet b = bets.get(i);
            if (b.uid == uid && (lotteryType.isEmpty() || b.lotteryType.equals(lotteryType))) {
                list.add(b);
            }
        }
        return list;
    }

    /**
     * The numbers of the given length with the most money bet on them in the issue, most first
     * (at most five): the hot numbers whose bets take the lower odds.
     */
    public List<String> hotNumbers(String lotteryType, int expect, int length) {
        Map<String, Double> totals = new HashMap<>();
        for (Bet b : bets) {
            if (b.expect == expect && b.lotteryType.equals(lotteryType)
                    && b.betNumber.length() == length) {
                totals.merge(b.betNumber, b.betAmount, Double::sum);
            }
        }
        List<Map.Entry<String, Double>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<String> hot = new ArrayList<>();
        for (int i = 0; i < entries.size() && i < 5; i++) {
            hot.add(entries.get(i).getKey());
        }
        return hot;
    }
}
