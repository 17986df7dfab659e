package foxserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the lotteries of the live room's game panel (paths
 * under /lottery-client/lottery and the game lists under /config-client/config). Issues, draws
 * and bets live in LotteryState: a bet takes its stake from the balance, the draw at the end of
 * the issue settles it and pays a win into the balance.
 */
public final class LotteryEndpoints {

    private static final int PAGE_SIZE = 10;

    private final State state;
    private final LotteryState lottery;

    public LotteryEndpoints(State state) {
        this.state = state;
        this.lottery = new LotteryState(state);
    }

    public LotteryState lottery() {
        return lottery;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/config-client/config/cp/listNew/v2", this::roomGames);
        routes.put("/config-client/config/game", this::gameList);
        routes.put("/lottery-client/lottery/getLotteryExpect", this::expects);
        routes.put("/lottery-client/lottery/getLatestResult", this::latestResults);
        routes.put("/lottery-client/lottery/getHistorLottery", this::history);
        routes.put("/lottery-client/lottery/getAllLotteryLatestResultNew2", this::allLatest);
        routes.put("/lottery-client/lottery/getLotteryPower", this::power);
        routes.put("/lottery-client/lottery/lotteryBet", this::bet);
        routes.put("/lottery-client/lottery/getBetHistorByUid", this::betHistory);
        routes.put("/test/lottery/advance", this::advance);
    }

    /** The lotteries in the LiveGame shape {name, chinese, icon, playMethod, liveRoomId}. */
    List<Object> gameList(Call c) {
        List<Object> out = new ArrayList<>();
        for (LotteryState.Game g : lottery.games()) {
            out.add(g.toJson(c.num("liveId", 0)));
        }
        return out;
    }

    /**
     * The live room's game grid: the lotteries, then the game centre ("allgame") and the Euro
     * game ("EURO", opened through cmdGame/forwardGame), which the app opens by name.
     */
    Object roomGames(Call c) {
        List<Object> out = gameList(c);
        String[][] others = {{"allgame", "All games"}, {"EURO", "Euro"}};
        for (String[] other : others) {
            out.add(LotteryState.liveGame(other[0], other[1], "", c.num("liveId", 0)));
        }
        return out;
    }

    private LotteryState.Game requireGame(Call c) {
        String name = c.has("name") ? c.str("name") : c.required("lotteryName");
        LotteryState.Game g = lottery.game(name);
        if (g == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such lottery: " + name);
        }
        return g;
    }

    /**
     * name (optional): the open issue of that lottery, else of all, as LotteryIssueInfo
     * {name, expect, down_time (seconds to the close)}.
     */
    Object expects(Call c) {
        lottery.catchUp();
        List<Object> out = new ArrayList<>();
        for (LotteryState.Game g : lottery.games()) {
            if (c.has("name") && !c.str("name").equals(g.name)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", g.name);
            m.put("expect", lottery.currentExpect(g));
            m.put("down_time", lottery.downTime(g));
            out.add(m);
        }
        return out;
    }

    /** name; the last ten draws as CpGameResultInfoVO {code, create_time, expect, multiple}. */
    Object latestResults(Call c) {
        LotteryState.Game g = requireGame(c);
        List<Object> out = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (LotteryState.Draw d : lottery.draws(g.name, 0, PAGE_SIZE)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", d.code());
            m.put("create_time", format.format(new Date(d.openTime)));
            m.put("expect", d.expect);
            m.put("multiple", 1);
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> lsResult(LotteryState.Game g, LotteryState.Draw d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lotteryName", g.name);
        m.put("nickName", g.chinese);
        m.put("expect", d == null ? "" : d.expect);
        m.put("lotteryResult", d == null ? new ArrayList<>() : d.numbers);
        m.put("tgcpNumbers", d == null ? "" : d.code());
        return m;
    }

    /** A drawn Thai issue as LsResult, its numbers in tgcpNumbers and code. */
    private static Map<String, Object> thaiResult(String name, ThaiDraws.Issue issue) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lotteryName", name);
        m.put("nickName", name);
        m.put("expect", String.valueOf(issue.expect));
        m.put("lotteryResult", new ArrayList<>());
        m.put("tgcpNumbers", issue.code == null ? "" : issue.code);
        m.put("code", issue.code == null ? "" : issue.code);
        return m;
    }

    /**
     * name, page (from 0); ten draws a page, newest first, as LsResult. A Thai lottery (e.g. the
     * live room's tgcp_live) answers from the Thai draws, its numbers in tgcpNumbers and code.
     */
    Object history(Call c) {
        String name = c.has("name") ? c.str("name") : c.str("lotteryName");
        if (ThaiDraws.known(name)) {
            List<Object> out = new ArrayList<>();
            int from = (int) Math.max(0, c.num("page", 0)) * PAGE_SIZE;
            synchronized (state) {
                state.thai.current(name, state);
                List<ThaiDraws.Issue> issues = state.thai.history(name);
                for (int i = from; i < Math.min(issues.size(), from + PAGE_SIZE); i++) {
                    out.add(thaiResult(name, issues.get(i)));
                }
            }
            return out;
        }
        LotteryState.Game g = requireGame(c);
        List<Object> out = new ArrayList<>();
        for (LotteryState.Draw d : lottery.draws(g.name, (int) c.num("page", 0), PAGE_SIZE)) {
            out.add(lsResult(g, d));
        }
        return out;
    }

    /**
     * The newest draw of each lottery of the live room's result panel, in its fixed order: the
     * 1-minute five-ball game, fast 3, PK10, mark six, Hanoi, fish prawn crab, xoc dia; then the
     * live room's Thai lottery (tgcp_live), whose results the sheet's record button opens.
     */
    Object allLatest(Call c) {
        List<Object> out = new ArrayList<>();
        for (String name : new String[] {"txssc", "jsks", "pk10", "yflhc", "yn_hncp", "yuxx", "sd"}) {
            LotteryState.Game g = lottery.game(name);
            List<LotteryState.Draw> latest = lottery.draws(name, 0, 1);
            out.add(lsResult(g, latest.isEmpty() ? null : latest.get(0)));
        }
        synchronized (state) {
            state.thai.current("tgcp_live", state);
            List<ThaiDraws.Issue> live = state.thai.history("tgcp_live");
            if (!live.isEmpty()) {
                out.add(thaiResult("tgcp_live", live.get(0)));
            }
        }
        return out;
    }

    /**
     * name; the plays of a lottery played from a fixed list (xoc dia) as GetLotteryPowerBean.
     * Other lotteries have none.
     */
    Object power(Call c) {
        LotteryState.Game g = requireGame(c);
        List<Object> out = new ArrayList<>();
        if (!"sd".equals(g.name)) {
            return out;
        }
        String[][] plays = {
                {"CHAN", "Even", "1.96"},
                {"LE", "Odd", "1.96"},
                {"4D", "Four red", "14"},
                {"4T", "Four white", "14"},
                {"3D1T", "Three red", "3.5"},
                {"3T1D", "Three white", "3.5"},
        };
        for (int i = 0; i < plays.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("index", i);
            m.put("type", plays[i][0]);
            m.put("playName", plays[i][1]);
            m.put("lines", Double.parseDouble(plays[i][2]));
            m.put("lottery", g.name);
            m.put("lotteryType", plays[i][0]);
            m.put("method", plays[i][0]);
            m.put("num", plays[i][1]);
            m.put("customType", plays[i][0]);
            m.put("customDisplayName", plays[i][1]);
            m.put("customDetailName", plays[i][1]);
            m.put("localId", g.name + "-" + (i + 1));
            m.put("status", "1");
            m.put("check", false);
            m.put("createTime", 0);
            out.add(m);
        }
        return out;
    }

    /**
     * lotteryName, expect (optional: the open issue), liveId, times, betInfoVoList: a list (or its
     * JSON text) of {type, type_text, type_textShow, num, money (stake per note), odds, notes}.
     * Places the bets for the caller; data: the caller's new balance and the bets placed.
     */
    Object bet(Call c) {
        UserRecord u = c.requireUser();
        LotteryState.Game g = requireGame(c);
        Object raw = c.params.get("betInfoVoList");
        if (raw instanceof String && !((String) raw).trim().isEmpty()) {
            raw = Json.parse(((String) raw).trim());
        }
        List<LotteryState.Pick> picks = new ArrayList<>();
        if (raw instanceof List) {
            for (Object o : (List<?>) raw) {
                if (!(o instanceof Map)) {
                    continue;
                }
                Map<?, ?> m = (Map<?, ?>) o;
                picks.add(new LotteryState.Pick(text(m.get("type")), text(m.get("type_text")),
                        text(m.get("type_textShow")), text(m.get("num")), number(m.get("money")),
                        number(m.get("odds")), m.get("notes") == null ? 1 : (int) number(m.get("notes"))));
            }
        }
        List<LotteryState.Bet> placed = lottery.place(u, g, c.str("expect"), c.num("liveId", 0),
                (int) Math.max(1, c.num("times", 1)), picks);
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (LotteryState.Bet b : placed) {
                list.add(b.toJson());
            }
            out.put("goldCoin", u.goldCoin);
        }
        out.put("expect", placed.get(0).expect);
        out.put("list", list);
        return out;
    }

    /** uid (the caller's), page (from 0); the caller's bets, ten a page, newest first (BetResult). */
    Object betHistory(Call c) {
        UserRecord u = c.requireUser();
        List<Object> out = new ArrayList<>();
        synchronized (state) {
            for (LotteryState.Bet b : lottery.bets(u.uid, (int) c.num("page", 0), PAGE_SIZE)) {
                out.add(b.toJson());
            }
        }
        return out;
    }

    /** seconds; moves the lottery clock forward so issues end and are drawn (for tests). */
    Object advance(Call c) {
        lottery.advance(c.num("seconds", 0) * 1000L);
        return null;
    }

    private static String text(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o).trim();
    }

    private static double number(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
