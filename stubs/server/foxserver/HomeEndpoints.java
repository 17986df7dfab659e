package foxserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: the home screen's columns, tabs and banner
 * (/config-client/config/...), the live list (/live-client/live/new/.../list), the game centre
 * (/center-client/center/game/...) with the game pages it opens, user search (follows are
 * A3Endpoints' State.following) and private letters (/center-client/live/...), and the web pages
 * the columns and banners open (/page/...).
 * Its data is HomeState.
 */
public final class HomeEndpoints {

    private final State state;
    private final HomeState home;

    public HomeEndpoints(State state) {
        this.state = state;
        this.home = state.home;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/config-client/config/column", this::columns);
        routes.put("/config-client/config/tag", this::tags);
        routes.put("/config-client/config/advert", this::adverts);
        routes.put("/live-client/live/new/4231/1529/list", this::liveList);
        routes.put("/center-client/center/game/gamePlatforms", this::gamePlatforms);
        routes.put("/center-client/center/game/getLabelsAndGameList", this::labelsAndGames);
        routes.put("/center-client/center/game/getTypeGameLists", this::typeGames);
        routes.put("/center-client/center/game/startGame", this::startGame);
        routes.put("/cmdgame-client/user/cmdGame/forwardGame", this::forwardGame);
        routes.put("/game/play", this::gamePage);
        routes.put("/pay-client/kickout", this::kickOut);
        routes.put("/center-client/live/search", this::search);
        routes.put("/center-client/live/letter", this::sendLetter);
        routes.put("/center-client/live/letter/list", this::letterList);
        routes.put("/center-client/live/userLetter/list", this::userLetters);
        routes.put("/center-client/live/letter/chat", this::chat);
        routes.put("/center-client/live/letter/delete", this::deleteConversation);
        routes.put("/center-client/live/letter/read", this::readConversation);
        routes.put("/center-client/live/del/letter", this::deleteLetter);
        for (String[] column : home.columns) {
            String title = column[0];
            routes.put(column[1], c -> page(title, "The " + title + " page of the home screen."));
        }
        for (int i = 0; i < home.adverts.size(); i++) {
            int n = i + 1;
            routes.put((String) home.adverts.get(i)[1], c -> page("Advert " + n, "Advert number " + n + "."));
        }
    }

    private static String base(Call c) {
        String host = c.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    /** A small page with a title and a line, that tells the app's bridge it has loaded. */
    static Page page(String title, String text) {
        return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Data: [HomeColumn {name, jumpUrl}]. */
    Object columns(Call c) {
        List<Object> list = new ArrayList<>();
        for (String[] column : home.columns) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", column[0]);
            m.put("jumpUrl", base(c) + column[1]);
            list.add(m);
        }
        return list;
    }

    /** Data: [LiveColumn {name}]; a tab's position is the type its live list asks for. */
    Object tags(Call c) {
        List<Object> list = new ArrayList<>();
        for (String name : home.tags) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", name);
            list.add(m);
        }
        return list;
    }

    /** Data: [Advert {content, jumpUrl, openWay, pid, type}]. */
    Object adverts(Call c) {
        List<Object> list = new ArrayList<>();
        int pid = 1;
        for (Object[] a : home.adverts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", base(c) + a[0]);
            m.put("jumpUrl", base(c) + a[1]);
            m.put("openWay", a[2]);
            m.put("pid", pid++);
            m.put("type", 1);
            list.add(m);
        }
        return list;
    }

    /**
     * type (0 the rooms of anchors the caller follows, 1 by viewers, 2 newest first), uid; data:
     * [Anchor {uid, anchorId, nickname, avatar, signature, liveId, type, price, pking, rq, toy,
     * roomType, isAd, adJumpUrl}].
     */
    Object liveList(Call c) {
        long type = c.num("type", 1);
        UserRecord me = c.user();
        List<HomeState.Room> rooms;
        synchronized (home) {
            rooms = new ArrayList<>(home.rooms);
            // Rooms that users put on air (State.live) are listed beside the fixed ones.
            synchronized (state) {
                for (LiveRoomState.Room r : state.live.rooms.values()) {
                    UserRecord anchor = state.byUid(r.anchorId);
                    if (r.live && anchor != null) {
                        rooms.add(new HomeState.Room(r.anchorId, (int) r.liveId, anchor.nickname, r.viewers.size(), System.currentTimeMillis()));
                    }
                }
            }
            if (type == 0) {
                Set<Long> followed = me == null ? Set.of() : state.following(me.uid);
                rooms.removeIf(r -> !followed.contains(r.anchorId));
            } else if (type == 2) {
                rooms.sort(Comparator.comparingLong((HomeState.Room r) -> r.startTime).reversed());
            } else {
                rooms.sort(Comparator.comparingInt((HomeState.Room r) -> r.viewers).reversed());
            }
        }
        List<Object> list = new ArrayList<>();
        for (HomeState.Room r : rooms) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", r.anchorId);
            m.put("anchorId", r.anchorId);
            m.put("nickname", r.nickname);
            // A picture that the server serves (/art/*), one for each anchor.
            m.put("avatar", base(c) + "/art/anchor" + r.anchorId + ".png");
            m.put("signature", "");
            m.put("liveId", r.liveId);
            m.put("type", 0);
            m.put("price", 0);
            m.put("pking", false);
            m.put("rq", r.viewers);
            m.put("toy", 0);
            m.put("roomType", 0);
            m.put("isAd", 0);
            m.put("adJumpUrl", "");
            list.add(m);
        }
        return list;
    }

    /**
     * label; data: [GameMenu {id, categoryId, createTime, icon, logo, nacosApplicationName, name,
     * operator, rate, remark, sort, status, thirdConfig, type, updateTime, userLevel, isCheck}];
     * remark is the number of grid columns.
     */
    Object gamePlatforms(Call c) {
        List<Object> list = new ArrayList<>();
        int sort = 1;
        for (Object[] menu : home.menus) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", menu[0]);
            m.put("categoryId", c.num("label", 5));
            m.put("createTime", 0);
            m.put("icon", base(c) + "/art/menu" + menu[0] + ".png");
            m.put("logo", base(c) + "/art/menu" + menu[0] + "_on.png");
            m.put("nacosApplicationName", "");
            m.put("name", menu[1]);
            m.put("operator", "");
            m.put("rate", "1");
            m.put("remark", menu[3]);
            m.put("sort", sort++);
            m.put("status", 1);
            m.put("thirdConfig", "");
            m.put("type", menu[2]);
            m.put("updateTime", 0);
            m.put("userLevel", "");
            m.put("isCheck", false);
            list.add(m);
        }
        return list;
    }

    private Object[] menu(Call c) {
        long id = c.num("id", -1);
        for (Object[] menu : home.menus) {
            if (((Integer) menu[0]) == id) {
                return menu;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such game menu: " + c.str("id"));
    }

    private static Map<String, Object> detail(Call c, HomeState.Game g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("parentId", g.menuId);
        m.put("level", 1);
        m.put("status", 1);
        m.put("icon", base(c) + "/art/game_" + g.gameId + ".png");
        m.put("gameId", g.gameId);
        m.put("type", g.type);
        m.put("name", g.name);
        m.put("detail", base(c) + "/art/game_" + g.gameId + "_wide.png");
        return m;
    }

    /** id (a menu of type 0), isNew; data: [GameDetailList {number, name, isExpand, list: [GameCenterDetail]}]. */
    Object labelsAndGames(Call c) {
        Object[] menu = menu(c);
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (HomeState.Game g : home.games) {
            if (g.menuId == (Integer) menu[0]) {
                groups.computeIfAbsent(g.label, k -> new ArrayList<>()).add(detail(c, g));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("number", menu[3]);
            m.put("name", e.getKey());
            m.put("isExpand", false);
            m.put("list", e.getValue());
            list.add(m);
        }
        return list;
    }

    /** id (a menu of another type); data: GameTypeTwo {number, list: [GameCenterDetail]}. */
    Object typeGames(Call c) {
        Object[] menu = menu(c);
        List<Object> games = new ArrayList<>();
        for (HomeState.Game g : home.games) {
            if (g.menuId == (Integer) menu[0]) {
                games.add(detail(c, g));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number", menu[3]);
        m.put("list", games);
        return m;
    }

    /**
     * gamePlatform (the game's name), uid (the caller's), gameId; data: NewGameStartBean
     * {forwardUrl, gamePlatform (the orientation the game page wants), uid}.
     */
    Object startGame(Call c) {
        UserRecord me = c.requireUser();
        if (c.num("uid", -1) != me.uid) {
            throw new ApiError(ApiError.INVALID_LOGIN, "The game can only be started for yourself");
        }
        String gameId = c.required("gameId");
        HomeState.Game game = null;
        for (HomeState.Game g : home.games) {
            if (g.gameId.equals(gameId)) {
                game = g;
                break;
            }
        }
        if (game == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such game: " + gameId);
        }
        String session = state.randomText(24);
        synchronized (home) {
            home.sessions.put(session, new String[]{String.valueOf(me.uid), gameId});
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("forwardUrl", base(c) + "/game/play?session=" + session);
        m.put("gamePlatform", game.orientation);
        m.put("uid", me.uid);
        return m;
    }

    /** gameType, uid (the caller's); data: {url}, the address of the game page to show in the live room. */
    Object forwardGame(Call c) {
        UserRecord me = c.requireUser();
        if (c.num("uid", -1) != me.uid) {
            throw new ApiError(ApiError.INVALID_LOGIN, "The game can only be opened for yourself");
        }
        String session = state.randomText(24);
        synchronized (home) {
            home.sessions.put(session, new String[]{String.valueOf(me.uid), "cmd" + c.str("gameType")});
        }
        return Map.of("url", base(c) + "/game/play?session=" + session);
    }

    /**
     * session (from startGame or forwardGame): the game's page. Once loaded it tells the app's
     * bridge ("android") so with the code 666.
     */
    Object gamePage(Call c) {
        String[] session;
        synchronized (home) {
            session = home.sessions.get(c.str("session"));
        }
        if (session == null) {
            return page("Game", "This game session has ended.");
        }
        String name = session[1];
        for (HomeState.Game g : home.games) {
            if (g.gameId.equals(session[1])) {
                name = g.name;
            }
        }
        Page page = page(name, "Playing " + name + ".");
        return new Page(page.html.replace("</body>", "<script>if (window.android && window.android.onJsCalled)"
                + " { window.android.onJsCalled(666, 'loaded'); }</script></body>"));
    }

    /** uid (the caller's), kickAll, text, type; ends the caller's game sessions; data: how many ended. */
    Object kickOut(Call c) {
        UserRecord me = c.requireUser();
        if (c.num("uid", -1) != me.uid) {
            throw new ApiError(ApiError.INVALID_LOGIN, "Only your own games can be closed");
        }
        synchronized (home) {
            int before = home.sessions.size();
            home.sessions.values().removeIf(s -> s[0].equals(String.valueOf(me.uid)));
            return before - home.sessions.size();
        }
    }

    private Map<String, Object> userJson(UserRecord u, UserRecord me) {
        Map<String, Object> m = u.toJson();
        m.put("follow", me != null && state.following(me.uid).contains(u.uid));
        return m;
    }

    /** keyword (a uid or part of a nickname); data: [User], the caller left out. */
    Object search(Call c) {
        UserRecord me = c.requireUser();
        String keyword = c.required("keyword").toLowerCase();
        List<Object> list = new ArrayList<>();
        for (UserRecord u : state.users()) {
            if (u.uid != me.uid && (String.valueOf(u.uid).equals(keyword)
                    || (u.nickname != null && u.nickname.toLowerCase().contains(keyword)))) {
                list.add(userJson(u, me));
            }
        }
        return list;
    }

    /** destUid, content; data: the new letter's id. The receiver finds it in its letter list. */
    Object sendLetter(Call c) {
        UserRecord me = c.requireUser();
        long dest = c.num("destUid", -1);
        if (state.byUid(dest) == null) {
            throw new ApiError(ApiError.USER_NOT_FOUND, "No such user");
        }
        String content = c.required("content");
        return home.addLetter(me.uid, dest, content).letterId;
    }

    /**
     * Data: the caller's conversations, newest first: [LetterList {loginUid, otherUid, nickname,
     * avatar, sex, userLevel, content, timestamp, unReadCount}].
     */
    Object letterList(Call c) {
        UserRecord me = c.requireUser();
        Map<Long, Map<String, Object>> byOther = new LinkedHashMap<>();
        synchronized (home) {
            for (int i = home.letters.size() - 1; i >= 0; i--) {
                HomeState.Letter l = home.letters.get(i);
                if (l.sendUid != me.uid && l.destUid != me.uid) {
                    continue;
                }
                long otherUid = l.sendUid == me.uid ? l.destUid : l.sendUid;
                Map<String, Object> m = byOther.get(otherUid);
                if (m == null) {
                    UserRecord other = state.byUid(otherUid);
                    m = new LinkedHashMap<>();
                    m.put("loginUid", me.uid);
                    m.put("otherUid", otherUid);
                    m.put("nickname", other == null ? "" : other.nickname);
                    m.put("avatar", other == null ? "" : other.avatar);
                    m.put("sex", other == null ? 0 : other.sex);
                    m.put("userLevel", other == null ? 0 : other.userLevel);
                    m.put("content", l.content);
                    m.put("timestamp", l.timestamp);
                    m.put("unReadCount", 0);
                    byOther.put(otherUid, m);
                }
                if (l.destUid == me.uid && !l.read) {
                    m.put("unReadCount", (Integer) m.get("unReadCount") + 1);
                }
            }
        }
        return new ArrayList<>(byOther.values());
    }

    /** A letter as the app's Letter reads it, with the profile fields of shown (none if null). */
    private static Map<String, Object> letterJson(HomeState.Letter l, long otherUid, UserRecord shown) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("letterId", l.letterId);
        m.put("sendUid", l.sendUid);
        m.put("otherUid", otherUid);
        m.put("nickname", shown == null ? "" : shown.nickname);
        m.put("avatar", shown == null ? "" : shown.avatar);
        m.put("sex", shown == null ? 0 : shown.sex);
        m.put("userLevel", shown == null ? 0 : shown.userLevel);
        m.put("content", l.content);
        m.put("timestamp", l.timestamp);
        m.put("statua", l.read ? 1 : 0);
        return m;
    }

    /**
     * localId (the newest letter id the phone holds); data: the caller's letters sent or received
     * after it, oldest first: [Letter {letterId, sendUid, otherUid, nickname, avatar, sex,
     * userLevel, content, timestamp, statua}], where otherUid and the profile fields are those of
     * the other party and statua is 1 once read.
     */
    Object userLetters(Call c) {
        UserRecord me = c.requireUser();
        long localId = c.num("localId", 0);
        List<Object> list = new ArrayList<>();
        synchronized (home) {
            for (HomeState.Letter l : home.letters) {
                if (l.letterId <= localId || (l.sendUid != me.uid && l.destUid != me.uid)) {
                    continue;
                }
                long otherUid = l.sendUid == me.uid ? l.destUid : l.sendUid;
                list.add(letterJson(l, otherUid, state.byUid(otherUid)));
            }
        }
        return list;
    }

    /**
     * otherUid; data: the letters between the caller and otherUid, oldest first: [Letter {letterId,
     * sendUid, otherUid, nickname, avatar, sex, userLevel, content, timestamp, statua, layout}]
     * (layout 1 for the caller's own, 0 for received). The received ones become read.
     */
    Object chat(Call c) {
        UserRecord me = c.requireUser();
        long otherUid = c.num("otherUid", -1);
        List<Object> list = new ArrayList<>();
        synchronized (home) {
            for (HomeState.Letter l : home.letters) {
                boolean mine = l.sendUid == me.uid && l.destUid == otherUid;
                boolean theirs = l.sendUid == otherUid && l.destUid == me.uid;
                if (!mine && !theirs) {
                    continue;
                }
                Map<String, Object> m = letterJson(l, otherUid, state.byUid(l.sendUid));
                m.put("layout", mine ? 1 : 0);
                list.add(m);
                if (theirs) {
                    l.read = true;
                }
            }
        }
        return list;
    }

    /** otherUid; marks the letters otherUid sent the caller as read; data: how many were unread. */
    Object readConversation(Call c) {
        UserRecord me = c.requireUser();
        long otherUid = c.num("otherUid", -1);
        int count = 0;
        synchronized (home) {
            for (HomeState.Letter l : home.letters) {
                if (l.sendUid == otherUid && l.destUid == me.uid && !l.read) {
                    l.read = true;
                    count++;
                }
            }
        }
        return count;
    }

    /** letterId, statua; deletes one letter the caller sent or received; data: its id. */
    Object deleteLetter(Call c) {
        UserRecord me = c.requireUser();
        long letterId = c.num("letterId", -1);
        synchronized (home) {
            boolean removed = home.letters.removeIf(l -> l.letterId == letterId
                    && (l.sendUid == me.uid || l.destUid == me.uid));
            if (!removed) {
                throw new ApiError(ApiError.NOT_FOUND, "No such letter");
            }
        }
        return (int) letterId;
    }

    /** otherUid; deletes the caller's conversation with otherUid; data: how many letters went. */
    Object deleteConversation(Call c) {
        UserRecord me = c.requireUser();
        long otherUid = c.num("otherUid", -1);
        synchronized (home) {
            int before = home.letters.size();
            home.letters.removeIf(l -> (l.sendUid == me.uid && l.destUid == otherUid)
                    || (l.sendUid == otherUid && l.destUid == me.uid));
            return before - home.letters.size();
        }
    }
}
