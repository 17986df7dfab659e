package foxserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the live room (paths under /live-client/live and
 * /live-recreation/pk), reports (/center-client/expose, /center-client/center/upload/exposeUpload)
 * and the room config (/config-client/config/badge, /level/prop), over State.live. Paths under
 * /test/live open rooms, let users in, give badges and run PKs for tests; the app never calls them.
 */
public final class LiveEndpoints {

    public static final int NO_SUCH_ROOM = 3001;
    public static final int NOT_ALLOWED = 3002;
    public static final int ROOM_CLOSED = 3003;
    public static final int NO_SUCH_PK = 3004;
    public static final int BAD_REPORT = 3005;

    /** A PK fights for five minutes, then the loser's punishment lasts two. */
    public static final long FIGHT_MILLIS = 5 * 60 * 1000L;
    public static final long PUNISH_MILLIS = 2 * 60 * 1000L;

    /** PkStatus.result values, from one anchor's side. */
    public static final int RESULT_WIN = 1;
    public static final int RESULT_LOSE = 2;
    public static final int RESULT_DRAW = 3;
    public static final int RESULT_PK_ING = 4;

    private final State state;
    private final LiveRoomState live;

    public LiveEndpoints(State state) {
        this.state = state;
        this.live = state.live;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/live-client/live/room/user/list", this::audience);
        routes.put("/live-client/live/room/user/viplist", this::nobles);
        routes.put("/live-client/live/roommanager", this::roomManager);
        routes.put("/live-client/live/kick/live", this::kickLive);
        routes.put("/live-recreation/pk/status", this::pkStatus);
        routes.put("/live-recreation/pk/EndPkByPkId", this::endPk);
        routes.put("/live-recreation/pk/lastResultByPkId", this::lastPkResult);
        routes.put("/center-client/expose/config/all", this::reportReasons);
        routes.put("/center-client/center/upload/exposeUpload", this::uploadReportImage);
        routes.put("/center-client/expose/center/add", this::addReport);
        routes.put("/config-client/config/badge", this::badges);
        routes.put("/config-client/config/level/prop", this::levelProps);
        routes.put("/test/live/open", this::testOpen);
        routes.put("/test/live/enter", this::testEnter);
        routes.put("/test/live/badge", this::testBadge);
        routes.put("/test/live/pk/start", this::testStartPk);
        routes.put("/test/live/pk/score", this::testScore);
        routes.put("/test/live/reports", this::testReports);
        routes.put("/test/live/room", this::testRoom);
    }

    private LiveRoomState.Room requireRoom(Call c) {
        LiveRoomState.Room room = live.room(c.num("liveId", -1));
        if (room == null) {
            throw new ApiError(NO_SUCH_ROOM, "No such live room");
        }
        return room;
    }

    /** A viewer as the app's User entity reads it, with the badges shown in this room. */
    private Map<String, Object> viewer(LiveRoomState.Room room, UserRecord u) {
        Map<String, Object> m = u.toJson();
        m.put("badgeList", live.badgesIn(room, u.uid));
        m.put("level", u.userLevel);
        m.put("roomHide", 0);
        m.put("chatHide", 0);
        return m;
    }

    /** liveId; data: the users watching the room, in the order they came in. */
    Object audience(Call c) {
        synchronized (state) {
            LiveRoomState.Room room = requireRoom(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : room.viewers) {
                UserRecord u = state.byUid(uid);
                if (u != null) {
                    list.add(viewer(room, u));
                }
            }
            return list;
        }
    }

    /** liveId, os; data: the nobles among the room's viewers (a noble badge or a bought rank). */
    Object nobles(Call c) {
        synchronized (state) {
            LiveRoomState.Room room = requireRoom(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : room.viewers) {
                UserRecord u = state.byUid(uid);
                if (u != null && (live.isNoble(uid) || state.nobles.containsKey(uid))) {
                    list.add(viewer(room, u));
                }
            }
            return list;
        }
    }

    /**
     * uid, anchorId, type (1 make manager, 2 remove); only the anchor, logged in, manages their
     * own room. Data: null.
     */
    Object roomManager(Call c) {
        UserRecord caller = c.requireUser();
        long uid = c.num("uid", -1);
        long anchorId = c.num("anchorId", -1);
        long type = c.num("type", -1);
        synchronized (state) {
            if (caller.uid != anchorId) {
                throw new ApiError(NOT_ALLOWED, "Only the anchor can choose room managers");
            }
            if (state.byUid(uid) == null) {
                throw new ApiError(ApiError.USER_NOT_FOUND, "User not found");
            }
            LiveRoomState.Room room = live.roomOf(anchorId);
            if (room == null) {
                throw new ApiError(NO_SUCH_ROOM, "No such live room");
            }
            if (type == 1) {
                room.managers.add(uid);
            } else if (type == 2) {
                room.managers.remove(uid);
            } else {
                throw new ApiError(ApiError.MISSING_PARAM, "type must be 1 or 2");
            }
            return null;
        }
    }

    /** liveId; a manager of the room (or its anchor) takes it off air. Data: null. */
    Object kickLive(Call c) {
        UserRecord caller = c.requireUser();
        synchronized (state) {
            LiveRoomState.Room room = requireRoom(c);
            if (caller.uid != room.anchorId && !room.managers.contains(caller.uid)) {
                throw new ApiError(NOT_ALLOWED, "Only room managers can close the live stream");
            }
            if (!room.live) {
                throw new ApiError(ROOM_CLOSED, "The live stream is already closed");
            }
            room.live = false;
            room.closedBy = caller.uid;
            room.viewers.clear();
            return null;
        }
    }

    /** The PK from anchorId's side, in the shape of the app's PkStatus. */
    private Map<String, Object> pkJson(LiveRoomState.Pk pk, long anchorId, long now) {
        pk.settle(now);
        boolean sideA = anchorId == pk.anchorA;
        long own = sideA ? pk.scoreA : pk.scoreB;
        long other = sideA ? pk.scoreB : pk.scoreA;
        long targetId = sideA ? pk.anchorB : pk.anchorA;
        UserRecord target = state.byUid(targetId);
        int result;
        if (pk.endTime == 0) {
            result = RESULT_PK_ING;
        } else if (own > other) {
            result = RESULT_WIN;
        } else if (own < other) {
            result = RESULT_LOSE;
        } else {
            result = RESULT_DRAW;
        }
        boolean punishing = pk.endTime != 0 && now < pk.endTime + pk.punishMillis;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pkId", pk.pkId);
        m.put("liveId", sideA ? pk.liveB : pk.liveA);
        m.put("scoreA", own);
        m.put("scoreB", other);
        m.put("result", result);
        m.put("startTime", pk.startTime);
        m.put("liveForEndSeconds", pk.endTime == 0 ? Math.max(0, (pk.startTime + pk.fightMillis - now) / 1000) : 0);
        m.put("punishForEndSeconds", punishing ? (pk.endTime + pk.punishMillis - now) / 1000 : 0);
        m.put("avatar", target == null ? "" : target.avatar);
        m.put("nickname", target == null ? "" : target.nickname);
        m.put("listA", pkGivers(pk, anchorId));
        m.put("listB", pkGivers(pk, targetId));
        m.put("isOrganized", sideA);
        m.put("isFollow", false);
        m.put("targetId", targetId);
        m.put("targetVoiceCode", 0);
        m.put("isPunishment", punishing);
        m.put("isPunished", punishing ? 1 : 0);
        return m;
    }

    /**
     * Who gave the anchor gifts during the PK's fight, who gave most first, as the app's User
     * entity reads them; a noble who hides from rankings has rankHide set.
     */
    private List<Object> pkGivers(LiveRoomState.Pk pk, long anchorId) {
        List<Object> list = new ArrayList<>();
        long end = pk.endTime == 0 ? Long.MAX_VALUE : pk.endTime;
        for (long uid : state.ledger.giverTotals(anchorId, pk.startTime, end).keySet()) {
            UserRecord u = state.byUid(uid);
            if (u != null) {
                Map<String, Object> m = u.toJson();
                Map<String, Object> noble = state.nobles.get(uid);
                if (noble != null) {
                    m.put("rankHide", noble.get("rankHide"));
                }
                list.add(m);
            }
        }
        return list;
    }

    private LiveRoomState.Pk requirePk(Call c, long anchorId) {
        LiveRoomState.Pk pk = live.pks.get(c.num("pkId", -1));
        if (pk == null || !pk.involves(anchorId)) {
            throw new ApiError(NO_SUCH_PK, "No such PK");
        }
        return pk;
    }

    /** anchorId; data: the anchor's latest PK, or null when they never had one. */
    Object pkStatus(Call c) {
        long anchorId = c.num("anchorId", -1);
        synchronized (state) {
            LiveRoomState.Pk pk = live.latestPk(anchorId);
            return pk == null ? null : pkJson(pk, anchorId, System.currentTimeMillis());
        }
    }

    /** pkId, anchorId; ends the fight now if it still runs. Data: the PK with its result. */
    Object endPk(Call c) {
        long anchorId = c.num("anchorId", -1);
        synchronized (state) {
            LiveRoomState.Pk pk = requirePk(c, anchorId);
            long now = System.currentTimeMillis();
            pk.settle(now);
            if (pk.endTime == 0) {
                pk.endTime = now;
            }
            return pkJson(pk, anchorId, now);
        }
    }

    /** pkId, anchorId; data: the PK as it stands, its result once the fight is over. */
    Object lastPkResult(Call c) {
        long anchorId = c.num("anchorId", -1);
        synchronized (state) {
            return pkJson(requirePk(c, anchorId), anchorId, System.currentTimeMillis());
        }
    }

    /** Data: the report reasons that are in use. */
    Object reportReasons(Call c) {
        synchronized (state) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : live.reportReasons) {
                if (((Number) r.get("available")).intValue() == 1) {
                    list.add(new LinkedHashMap<>(r));
                }
            }
            return list;
        }
    }

    /**
     * A multipart "file" part from a logged-in user. The server keeps the picture's path for the
     * report that names it. Data: {filePath, md5Key}.
     */
    Object uploadReportImage(Call c) {
        UserRecord caller = c.requireUser();
        String length = c.header("Content-Length");
        String type = c.header("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || length == null || Long.parseLong(length) <= 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "Missing parameter: file");
        }
        synchronized (state) {
            String name = caller.uid + "-" + (live.uploads.size() + 1) + ".jpg";
            String host = c.header("Host") == null ? "127.0.0.1" : c.header("Host");
            String path = "http://" + host + "/upload/expose/" + name;
            live.uploads.put(path, caller.uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("filePath", path);
            m.put("md5Key", state.randomText(32));
            return m;
        }
    }

    /**
     * exposeDetail, exposeImg (paths joined by ';', may be empty), exposeTypeId, exposeUid (the
     * caller), exposedUid. The reason must be one in use and the text not empty. Data: null.
     */
    Object addReport(Call c) {
        UserRecord caller = c.requireUser();
        String detail = c.str("exposeDetail");
        long typeId = c.num("exposeTypeId", -1);
        long reported = c.num("exposedUid", -1);
        synchronized (state) {
            boolean known = false;
            for (Map<String, Object> r : live.reportReasons) {
                known |= ((Number) r.get("id")).longValue() == typeId && ((Number) r.get("available")).intValue() == 1;
            }
            if (!known) {
                throw new ApiError(BAD_REPORT, "Please choose a reason for the report");
            }
            if (detail.isEmpty()) {
                throw new ApiError(BAD_REPORT, "Please describe what happened");
            }
            if (state.byUid(reported) == null) {
                throw new ApiError(ApiError.USER_NOT_FOUND, "User not found");
            }
            if (reported == caller.uid) {
                throw new ApiError(BAD_REPORT, "You cannot report yourself");
            }
            List<String> images = new ArrayList<>();
            for (String path : c.str("exposeImg").split(";")) {
                if (path.isEmpty()) {
                    continue;
                }
                if (!caller.equals(state.byUid(live.uploads.getOrDefault(path, -1L)))) {
                    throw new ApiError(BAD_REPORT, "Unknown picture: " + path);
                }
                images.add(path);
            }
            live.addReport(caller.uid, reported, (int) typeId, detail, images);
            return null;
        }
    }

    /** Data: the badges (bid, name, descript, logoUrl). */
    Object badges(Call c) {
        synchronized (state) {
            return new ArrayList<>(live.badgeConfig);
        }
    }

    /** Data: the entrance animation of each user level. */
    Object levelProps(Call c) {
        synchronized (state) {
            return new ArrayList<>(live.levelProps);
        }
    }

    /** anchorId; puts the anchor on air. Data: {liveId, anchorId}. */
    Object testOpen(Call c) {
        long anchorId = c.num("anchorId", -1);
        synchronized (state) {
            if (state.byUid(anchorId) == null) {
                throw new ApiError(ApiError.USER_NOT_FOUND, "User not found");
            }
            LiveRoomState.Room room = live.open(anchorId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("liveId", room.liveId);
            m.put("anchorId", room.anchorId);
            return m;
        }
    }

    /** liveId, uid; the user comes in to watch. Data: the number of viewers. */
    Object testEnter(Call c) {
        long uid = c.num("uid", -1);
        synchronized (state) {
            LiveRoomState.Room room = requireRoom(c);
            if (!room.live) {
                throw new ApiError(ROOM_CLOSED, "The live stream is closed");
            }
            if (state.byUid(uid) == null) {
                throw new ApiError(ApiError.USER_NOT_FOUND, "User not found");
            }
            room.viewers.add(uid);
            return room.viewers.size();
        }
    }

    /** uid, badges (ids joined by ','); replaces the user's badges. Data: the badges. */
    Object testBadge(Call c) {
        long uid = c.num("uid", -1);
        List<Integer> list = new ArrayList<>();
        for (String id : Arrays.asList(c.str("badges").split(","))) {
            if (!id.trim().isEmpty()) {
                list.add(Integer.parseInt(id.trim()));
            }
        }
        synchronized (state) {
            live.badges.put(uid, list);
            return list;
        }
    }

    /** anchorA, anchorB, fightSeconds (optional); starts a PK. Data: the PK from A's side. */
    Object testStartPk(Call c) {
        long a = c.num("anchorA", -1);
        long b = c.num("anchorB", -1);
        long fight = c.num("fightSeconds", FIGHT_MILLIS / 1000) * 1000;
        synchronized (state) {
            if (state.byUid(a) == null || state.byUid(b) == null || a == b) {
                throw new ApiError(ApiError.USER_NOT_FOUND, "A PK needs two different users");
            }
            long now = System.currentTimeMillis();
            LiveRoomState.Pk pk = live.startPk(a, b, fight, PUNISH_MILLIS, now);
            return pkJson(pk, a, now);
        }
    }

    /** pkId, anchorId, value; adds to that side's score while the fight runs. Data: the PK. */
    Object testScore(Call c) {
        long anchorId = c.num("anchorId", -1);
        long value = c.num("value", 0);
        synchronized (state) {
            LiveRoomState.Pk pk = requirePk(c, anchorId);
            long now = System.currentTimeMillis();
            pk.settle(now);
            if (pk.endTime != 0) {
                throw new ApiError(NO_SUCH_PK, "The PK is over");
            }
            if (anchorId == pk.anchorA) {
                pk.scoreA += value;
            } else {
                pk.scoreB += value;
            }
            return pkJson(pk, anchorId, now);
        }
    }

    /** Data: the reports sent so far, oldest first. */
    Object testReports(Call c) {
        synchronized (state) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (LiveRoomState.Report r : live.reports) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("reporterUid", r.reporterUid);
                m.put("reportedUid", r.reportedUid);
                m.put("typeId", r.typeId);
                m.put("detail", r.detail);
                m.put("images", new ArrayList<>(r.images));
                list.add(m);
            }
            return list;
        }
    }

    /** liveId; data: {liveId, anchorId, live, viewers, managers}. */
    Object testRoom(Call c) {
        synchronized (state) {
            LiveRoomState.Room room = requireRoom(c);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("liveId", room.liveId);
            m.put("anchorId", room.anchorId);
            m.put("live", room.live);
            m.put("viewers", new ArrayList<>(room.viewers));
            m.put("managers", new ArrayList<>(room.managers));
            return m;
        }
    }
}
