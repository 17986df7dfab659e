package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the Thai lottery (paths under /thai-client/thai).
 * The current issue and its countdown, the odds, the hot numbers, bets paid from the gold-coin
 * balance, the drawn results and the caller's bet records, all from ThaiDraws in the State; the
 * Thai lotteries on the lottery list, and a live room's bets on one of them.
 */
public final class ThaiEndpoints {

    /** The code the app reads as "the issue has closed, reload it". */
    public static final int ISSUE_CLOSED = 60001;
    /** A bet line with a number or amount the play does not take. */
    public static final int BAD_BET = 60002;
    /** Bet records per page. */
    static final int PAGE_SIZE = 20;

    private final State state;

    public ThaiEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/thai-client/thai/getExpect", this::getExpect);
        routes.put("/thai-client/thai/getLotteryPower", this::getLotteryPower);
        routes.put("/thai-client/thai/getHotNumber", this::getHotNumber);
        routes.put("/thai-client/thai/getLiveLotteryPower", this::getLiveLotteryPower);
        routes.put("/thai-client/thai/lotteryBet", this::lotteryBet);
        routes.put("/thai-client/thai/getThaiLotteryLastResult", this::lastResult);
        routes.put("/thai-client/thai/getHistoryResult", this::history);
        routes.put("/thai-client/thai/getBetRecord", this::betRecords);
        routes.put("/test/thai/draw", this::drawNow);
        // The lottery list (LiveGame shape) of the endpoint registered before this one, with the
        // Thai lotteries after it.
        final Endpoint games = routes.get("/config-client/config/cp/listNew/v2");
        routes.put("/config-client/config/cp/listNew/v2", c -> thaiGames(c, games));
        // A bet of a live room's sheet on a Thai lottery is taken here; other lotteries stay with
        // the endpoint registered before this one.
        final Endpoint bets = routes.get("/lottery-client/lottery/lotteryBet");
        routes.put("/lottery-client/lottery/lotteryBet",
                c -> ThaiDraws.known(c.str("lotteryName")) || bets == null ? roomBet(c) : bets.handle(c));
    }

    /** The Thai lotteries: name, title and how to play. */
    private static final String[][] GAMES = {
        {"tgcp_official", "Thai lottery", "One draw a day: a six-digit first prize, two three-digit"
                + " extras and one two-digit extra. Pick a play, enter or pick numbers, then confirm."},
        {"tgcp_system", "Thai lottery (5 minutes)", "A draw every five minutes, with the plays of"
                + " the daily Thai lottery."},
        {"tgcp_live", "Thai lottery (live)", "A draw every three minutes inside the room: big or"
                + " small, odd or even and numbers on the last digits."},
    };

    @SuppressWarnings("unchecked")
    Object thaiGames(Call c, Endpoint before) {
        List<Object> list = new ArrayList<>();
        if (before != null) {
            list.addAll((List<Object>) before.handle(c));
        }
        for (String[] g : GAMES) {
            list.add(LotteryState.liveGame(g[0], g[1], "<p>" + g[2] + "</p>", c.num("liveId", 0)));
        }
        return list;
    }

    private static String lotteryType(Call c) {
        String type = c.required("lotteryType");
        if (!ThaiDraws.known(type)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such lottery: " + type);
        }
        return type;
    }

    private static long seconds(long millis) {
        return Math.max(0, (millis + 999) / 1000);
    }

    /**
     * lotteryType; the current issue: showType 1 while bets are taken (endDownTime: seconds until
     * they close), 0 while it is closed (startDownTime: seconds until the draw and the next issue).
     */
    Object getExpect(Call c) {
        String type = lotteryType(c);
        synchronized (state) {
            ThaiDraws.Issue issue = state.thai.current(type, state);
            long now = System.currentTimeMillis();
            Map<String, Object> m = new LinkedHashMap<>();
            boolean open = now < issue.closeAt;
            m.put("endDownTime", open ? seconds(issue.closeAt - now) : 0);
            m.put("expect", issue.expect);
            m.put("lotteryType", type);
            m.put("showType", open ? 1 : 0);
            m.put("startDownTime", seconds(issue.drawAt - now));
            return m;
        }
    }

    /** lotteryType; the plays with their odds and limits. */
    Object getLotteryPower(Call c) {
        String type = lotteryType(c);
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (ThaiDraws.Play p : state.thai.plays) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("betType", p.betType);
                m.put("id", p.id);
                m.put("lines", p.lines);
                m.put("lotteryType", type);
                m.put("method", p.method);
                m.put("playName", p.playName);
                m.put("playType", p.playType);
                m.put("showName", p.playName);
                m.put("showType", "");
                m.put("minAmount", ThaiDraws.MIN_AMOUNT);
                m.put("maxAmount", ThaiDraws.MAX_AMOUNT);
                m.put("showTypeName", "");
                m.put("showRule", "");
                m.put("status", 1);
                m.put("betNumber", "");
                m.put("isSelect", false);
                m.put("isSpecial", false);
                m.put("specialPosition", -1);
                m.put("notes", p.notes);
                m.put("isGray", false);
                m.put("isRemovePrefix", true);
                list.add(m);
            }
        }
        return list;
    }

    /**
     * lotteryType (the room's lottery, e.g. tgcp_live); its plays in the shape of the app's
     * GetLotteryPowerBean: {id, createTime, lottery, lotteryType (play group), type, method,
     * playName, lines, status}.
     */
    Object getLiveLotteryPower(Call c) {
        String type = lotteryType(c);
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (state) {
            for (ThaiDraws.Play p : state.thai.roomPlays) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("createTime", now);
                m.put("lottery", type);
                m.put("lotteryType", p.playType);
                m.put("type", p.method);
                m.put("method", p.method);
                m.put("playName", p.method);
                m.put("lines", p.lines);
                m.put("status", "1");
                list.add(m);
            }
        }
        return list;
    }

    /** numType (digits: 2 or 3), expect, lotteryType; the issue's most-bet numbers. */
    Object getHotNumber(Call c) {
        String type = lotteryType(c);
        int length = (int) c.num("numType", 2);
        synchronized (state) {
            long expect = c.num("expect", state.thai.current(type, state).expect);
            return state.thai.hotNumbers(type, (int) expect, length);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> lines(Call c) {
        Object raw = c.params.get("betInfoVoList");
        if (raw instanceof String && !((String) raw).trim().isEmpty()) {
            try {
                raw = Json.parse(((String) raw).trim());
            } catch (IllegalArgumentException e) {
                throw new ApiError(ApiError.MISSING_PARAM, "Bad betInfoVoList: " + e.getMessage());
            }
        }
        return raw instanceof List ? (List<Object>) raw : new ArrayList<>();
    }

    private static double number(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A line's amount, refused (BAD_BET) outside the plays' limits. */
    private static double checkAmount(double amount) {
        if (amount < ThaiDraws.MIN_AMOUNT || amount > ThaiDraws.MAX_AMOUNT) {
            throw new ApiError(BAD_BET, "The amount must be between "
                    + (long) ThaiDraws.MIN_AMOUNT + " and " + (long) ThaiDraws.MAX_AMOUNT);
        }
        return amount;
    }

    /** Takes the bets' total from u's gold coins, refused when the balance is too small. */
    private static void pay(UserRecord u, double total) {
        total = ThaiDraws.money(total);
        if (u.goldCoin < total) {
            throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient balance");
        }
        u.goldCoin = ThaiDraws.money(u.goldCoin - total);
    }

    /**
     * betInfoVoList [{amount, betAmount, betNumber, betType, lotteryType, method, notes,
     * playType, rebate}], expect, lotteryType, totalAmount; the caller's bets on the open issue,
     * paid from the gold-coin balance. Refused: no lines, a closed issue (ISSUE_CLOSED), a number
     * of the wrong length or not digits, an amount outside the play's limits (BAD_BET), a balance
     * too small (INSUFFICIENT_BALANCE). Data: the bets' numbers (trn), comma-separated.
     */
    Object lotteryBet(Call c) {
        UserRecord u = c.requireUser();
        String type = lotteryType(c);
        List<Object> lines = lines(c);
        if (lines.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "Please choose a number to bet on");
        }
        synchronized (state) {
            ThaiDraws.Issue issue = state.thai.current(type, state);
            long now = System.currentTimeMillis();
            if (c.num("expect", -1) != issue.expect || now >= issue.closeAt) {
                throw new ApiError(ISSUE_CLOSED, "Betting on this issue has closed");
            }
            List<ThaiDraws.Play> plays = new ArrayList<>();
            List<String> numbers = new ArrayList<>();
            List<Double> amounts = new ArrayList<>();
            double total = 0;
            for (Object o : lines) {
                if (!(o instanceof Map)) {
                    throw new ApiError(BAD_BET, "Bad bet line");
                }
                Map<?, ?> line = (Map<?, ?>) o;
                ThaiDraws.Play play = state.thai.play(String.valueOf(line.get("playType")),
                        String.valueOf(line.get("method")), (int) number(line.get("betType")));
                if (play == null) {
                    throw new ApiError(BAD_BET, "Unknown play: " + line.get("playType") + " "
                            + line.get("method"));
                }
                String num = line.get("betNumber") == null ? "" : String.valueOf(line.get("betNumber")).trim();
                if (num.length() != play.digits || !num.chars().allMatch(Character::isDigit)) {
                    throw new ApiError(BAD_BET, "The number " + num + " must have " + play.digits
                            + " digits");
                }
                double amount = checkAmount(number(line.get("amount")));
                plays.add(play);
                numbers.add(num);
                amounts.add(amount);
                total += amount * play.notes;
            }
            pay(u, total);
            StringBuilder trns = new StringBuilder();
            for (int i = 0; i < plays.size(); i++) {
                ThaiDraws.Bet bet = state.thai.addBet(u.uid, type, issue.expect, plays.get(i),
                        numbers.get(i), amounts.get(i));
                trns.append(i == 0 ? "" : ",").append(bet.trn);
            }
            return trns.toString();
        }
    }

    /**
     * lotteryName (a Thai lottery, e.g. tgcp_live), liveId, times, totalAmount, betInfoVoList
     * [{type, type_text, type_textShow, num, money, odds, notes}]: a live room's bets on the open
     * issue, each line money x notes from the gold-coin balance. Refused: no lines, a closed
     * issue, an unknown play, a number of the wrong length, an amount outside the limits, a
     * balance too small. Data: {goldCoin, expect, list: [the bets]}.
     */
    Object roomBet(Call c) {
        UserRecord u = c.requireUser();
        String type = c.required("lotteryName");
        if (!ThaiDraws.known(type)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such lottery: " + type);
        }
        List<Object> lines = lines(c);
        if (lines.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "Please choose a number to bet on");
        }
        synchronized (state) {
            ThaiDraws.Issue issue = state.thai.current(type, state);
            if (System.currentTimeMillis() >= issue.closeAt) {
                throw new ApiError(ISSUE_CLOSED, "Betting on this issue has closed");
            }
            List<ThaiDraws.Play> plays = new ArrayList<>();
            List<String> numbers = new ArrayList<>();
            List<Double> amounts = new ArrayList<>();
            double total = 0;
            for (Object o : lines) {
                if (!(o instanceof Map)) {
                    throw new ApiError(BAD_BET, "Bad bet line");
                }
                Map<?, ?> line = (Map<?, ?>) o;
                ThaiDraws.Play play = state.thai.roomPlay(String.valueOf(line.get("type")));
                if (play == null) {
                    throw new ApiError(BAD_BET, "Unknown play: " + line.get("type"));
                }
                String num = line.get("num") == null ? "" : String.valueOf(line.get("num")).trim();
                if (play.digits > 0 && (num.length() != play.digits
                        || !num.chars().allMatch(Character::isDigit))) {
                    throw new ApiError(BAD_BET, "The number " + num + " must have " + play.digits
                            + " digits");
                }
                double money = checkAmount(number(line.get("money")));
                double amount = money * Math.max(1, (long) number(line.get("notes")));
                plays.add(play);
                numbers.add(play.digits > 0 ? num : play.method);
                amounts.add(amount);
                total += amount;
            }
            pay(u, total);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < plays.size(); i++) {
                list.add(state.thai.addBet(u.uid, type, issue.expect, plays.get(i), numbers.get(i),
                        amounts.get(i)).toJson());
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goldCoin", u.goldCoin);
            out.put("expect", String.valueOf(issue.expect));
            out.put("list", list);
            return out;
        }
    }

    private static Map<String, Object> result(ThaiDraws.Issue issue) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", issue.code);
        m.put("expect", String.valueOf(issue.expect));
        return m;
    }

    /** lotteryType; the last drawn issue {code, expect}, or null before the first draw. */
    Object lastResult(Call c) {
        String type = lotteryType(c);
        synchronized (state) {
            state.thai.current(type, state);
            List<ThaiDraws.Issue> list = state.thai.history(type);
            return list.isEmpty() ? null : result(list.get(0));
        }
    }

    /** lotteryType; the drawn issues [{code, expect}], newest first. */
    Object history(Call c) {
        String type = lotteryType(c);
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            state.thai.current(type, state);
            for (ThaiDraws.Issue issue : state.thai.history(type)) {
                list.add(result(issue));
            }
        }
        return list;
    }

    /**
     * lotteryType, startTime, endTime (ms; optional), page (from 1), queryType (0 not drawn,
     * 1 lost, 2 won, 3 all); one page of the caller's bets, newest first.
     */
    Object betRecords(Call c) {
        UserRecord u = c.requireUser();
        String type = c.str("lotteryType");
        long start = c.num("startTime", 0);
        long end = c.num("endTime", Long.MAX_VALUE);
        int page = (int) Math.max(1, c.num("page", 1));
        long queryType = c.num("queryType", 3);
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            if (ThaiDraws.known(type)) {
                state.thai.current(type, state);
            }
            int skip = (page - 1) * PAGE_SIZE;
            for (ThaiDraws.Bet bet : state.thai.bets(u.uid, type)) {
                if (bet.createTime < start || bet.createTime > end
                        || (queryType != 3 && bet.awardStatus != queryType)) {
                    continue;
                }
                if (skip > 0) {
                    skip--;
                    continue;
                }
                if (list.size() == PAGE_SIZE) {
                    break;
                }
                list.add(bet.toJson());
            }
        }
        return list;
    }

    /** For tests: lotteryType; draws the current issue now, settles its bets, opens the next. */
    Object drawNow(Call c) {
        String type = lotteryType(c);
        synchronized (state) {
            ThaiDraws.Issue issue = state.thai.drawNow(type, state);
            Map<String, Object> m = result(issue);
            m.put("next", state.thai.current(type, state).expect);
            return m;
        }
    }
}
