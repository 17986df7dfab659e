package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: what it knows about live rooms, in memory. Rooms
 * with their anchor, viewers and managers; PK matches between two anchors; the report reasons,
 * uploaded report pictures and the reports sent; the badge and level-animation config. Reached
 * through State.live; callers lock on State like every other endpoint.
 */
public final class LiveRoomState {

    /** Badge 5 marks a room manager in a user's badgeList; 6 to 10 are the noble ranks. */
    public static final int BADGE_MANAGER = 5;
    public static final int BADGE_NOBLE_FIRST = 6;
    public static final int BADGE_NOBLE_LAST = 10;

    /** One live room: its anchor, whether it is on air, who watches and who manages it. */
    public static final class Room {
        public final long liveId;
        public final long anchorId;
        public boolean live = true;
        public final Set<Long> viewers = new LinkedHashSet<>();
        public final Set<Long> managers = new LinkedHashSet<>();
        public long closedBy;

        Room(long liveId, long anchorId) {
            this.liveId = liveId;
            this.anchorId = anchorId;
        }
    }

    /** One PK between anchors a and b: scores, timing and its result once over. */
    public static final class Pk {
        public final long pkId;
        public final long anchorA;
        public final long anchorB;
        public final long liveA;
        public final long liveB;
        public final long startTime;
        public final long fightMillis;
        public final long punishMillis;
        public long scoreA;
        public long scoreB;
        /** Time the fight ended, or 0 while it runs. */
        public long endTime;

        Pk(long pkId, long anchorA, long anchorB, long liveA, long liveB, long startTime, long fightMillis, long punishMillis) {
            this.pkId = pkId;
            this.anchorA = anchorA;
            this.anchorB = anchorB;
            this.liveA = liveA;
            this.liveB = liveB;
            this.startTime = startTime;
            this.fightMillis = fightMillis;
            this.punishMillis = punishMillis;
        }

        public boolean involves(long anchorId) {
            return anchorId == anchorA || anchorId == anchorB;
        }

        /** Ends the fight at now if its time is up. */
        public void settle(long now) {
            if (endTime == 0 && now >= startTime + fightMillis) {
                endTime = startTime + fightMillis;
            }
        }
    }

    /** One report sent by a user about another. */
    public static final class Report {
        public final long id;
        public final long reporterUid;
        public final long reportedUid;
        public final int typeId;
        public final String detail;
        public final List<String> images;
        public final long createTime = System.currentTimeMillis();

        Report(long id, long reporterUid, long reportedUid, int typeId, String detail, List<String> images) {
            this.id = id;
            this.reporterUid = reporterUid;
            this.reportedUid = reportedUid;
            this.typeId = typeId;
            this.detail = detail;
            this.images = images;
        }
    }

    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    public final Map<Long, Pk> pks = new LinkedHashMap<>();
    /** Badges a user holds everywhere (nobles), by uid; room managers get theirs per room. */
    public final Map<Long, List<Integer>> badges = new LinkedHashMap<>();
    /** Report reasons in the shape of the app's ReportReasonBean. */
    public final List<Map<String, Object>> reportReasons = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    /** Pictures uploaded for reports: path to the uploader's uid. */
    public final Map<String, Long> uploads = new LinkedHashMap<>();
    /** Badges (bid, name, descript, logoUrl) and entrance animations by user level. */
    public final List<Map<String, Object>> badgeConfig = new ArrayList<>();
    public final List<Map<String, Object>> levelProps = new ArrayList<>();

    private long nextLiveId = 1001;
    private long nextPkId = 1;
    private long nextReportId = 1;

    public LiveRoomState() {
        String[] reasons = {"Pornography", "Violence", "Fraud", "Harassment", "Illegal ads", "Other"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < reasons.length; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", i + 1);
            r.put("nickName", reasons[i]);
            r.put("cnName", reasons[i]);
            r.put("available", 1);
            r.put("createTime", now);
            r.put("updateTime", now);
            reportReasons.add(r);
        }
        String[] badgeNames = {"", "", "", "", "", "Room manager", "Knight", "Baron", "Count", "Duke", "King"};
        for (int bid = BADGE_MANAGER; bid <= BADGE_NOBLE_LAST; bid++) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bid", bid);
            b.put("name", badgeNames[bid]);
            b.put("descript", badgeNames[bid] + " badge");
            b.put("logoUrl", "/static/badge/" + bid + ".png");
            badgeConfig.add(b);
        }
        for (int level = 10; level <= 50; level += 10) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("gid", 900 + level);
            p.put("cover", "/static/admission/" + level + ".png");
            p.put("duration", 3);
            p.put("gname", "Level " + level + " entrance");
            p.put("playType", 1);
            p.put("resourceUrl", "/static/admission/" + level + ".svga");
            p.put("type", 1);
            p.put("level", level);
            levelProps.add(p);
        }
    }

    /** Puts the anchor on air in a new room, or back on air in theirs. */
    public Room open(long anchorId) {
        for (Room room : rooms.values()) {
            if (room.anchorId == anchorId) {
                room.live = true;
                return room;
            }
        }
        Room room = new Room(nextLiveId++, anchorId);
        rooms.put(room.liveId, room);
        return room;
    }

    public Room room(long liveId) {
        return rooms.get(liveId);
    }

    public Room roomOf(long anchorId) {
        for (Room room : rooms.values()) {
            if (room.anchorId == anchorId) {
                return room;
            }
        }
        return null;
    }

    public Pk startPk(long anchorA, long anchorB, long fightMillis, long punishMillis, long now) {
        Room a = open(anchorA);
        Room b = open(anchorB);
        Pk pk = new Pk(nextPkId++, anchorA, anchorB, a.liveId, b.liveId, now, fightMillis, punishMillis);
        pks.put(pk.pkId, pk);
        return pk;
    }

    /** The anchor's latest PK, or null. */
    public Pk latestPk(long anchorId) {
        Pk latest = null;
        for (Pk pk : pks.values()) {
            if (pk.involves(anchorId)) {
                latest = pk;
            }
        }
        return latest;
    }

    public Report addReport(long reporter, long reported, int typeId, String detail, List<String> images) {
        Report report = new Report(nextReportId++, reporter, reported, typeId, detail, images);
        reports.add(report);
        return report;
    }

    /** The badges the user shows in the room: noble ranks, and 5 where they manage it. */
    public List<Integer> badgesIn(Room room, long uid) {
        List<Integer> list = new ArrayList<>(badges.getOrDefault(uid, new ArrayList<>()));
        if (room != null && room.managers.contains(uid) && !list.contains(BADGE_MANAGER)) {
            list.add(BADGE_MANAGER);
        }
        return list;
    }

    public boolean isNoble(long uid) {
        for (int badge : badges.getOrDefault(uid, new ArrayList<>())) {
            if (badge >= BADGE_NOBLE_FIRST && badge <= BADGE_NOBLE_LAST) {
                return true;
            }
        }
        return false;
    }
}
