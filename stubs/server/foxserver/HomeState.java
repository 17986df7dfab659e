package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what the home screen, the live list, the game
 * centre and private letters read and change, held in memory.
 */
public final class HomeState {

    /** One game of the game centre: its platform (menu), label (group) and orientation. */
    public static final class Game {
        public final int id;
        public final int menuId;
        public final String label;
        public final String gameId;
        public final String name;
        public final int type;
        /** "horizontal" or "vertical": how the game page wants the screen. */
        public final String orientation;

        Game(int id, int menuId, String label, String gameId, String name, int type, String orientation) {
            this.id = id;
            this.menuId = menuId;
            this.label = label;
            this.gameId = gameId;
            this.name = name;
            this.type = type;
            this.orientation = orientation;
        }
    }

    /** One live room on the list. */
    public static final class Room {
        public final long anchorId;
        public final int liveId;
        public final String nickname;
        public int viewers;
        public final long startTime;

        Room(long anchorId, int liveId, String nickname, int viewers, long startTime) {
            this.anchorId = anchorId;
            this.liveId = liveId;
            this.nickname = nickname;
            this.viewers = viewers;
            this.startTime = startTime;
        }
    }

    /** One private letter. */
    public static final class Letter {
        public final int letterId;
        public final long sendUid;
        public final long destUid;
        public final String content;
        public final long timestamp;
        public boolean read;

        Letter(int letterId, long sendUid, long destUid, String content, long timestamp) {
            this.letterId = letterId;
            this.sendUid = sendUid;
            this.destUid = destUid;
            this.content = content;
            this.timestamp = timestamp;
        }
    }

    /** Home columns: name and the page the column opens (index 0 and 1 are the app's own pages). */
    public final List<String[]> columns = new ArrayList<>();
    /** Live list tabs; the tab's position is the list type the app asks for. */
    public final List<String> tags = new ArrayList<>();
    /** Banner adverts: image path, jump path, open way (0 in the app, 1 in the browser). */
    public final List<Object[]> adverts = new ArrayList<>();
    /** Game centre menus: id, name, type (0 labelled groups, 1 one grid), columns. */
    public final List<Object[]> menus = new ArrayList<>();
    public final List<Game> games = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    public final List<Letter> letters = new ArrayList<>();
    /** The notices the main screen shows at its start: title and HTML text. */
    public final List<String[]> notices = new ArrayList<>();
    /** Game sessions started: session token to {uid, game id}. */
    public final Map<String, String[]> sessions = new LinkedHashMap<>();
    private int nextLetterId = 1;

    HomeState() {
        columns.add(new String[]{"Live", "/page/home/live"});
        columns.add(new String[]{"Games", "/page/home/games"});
        columns.add(new String[]{"Events", "/page/home/events"});
        notices.add(new String[]{"Welcome", "<p>Live rooms and lotteries are open all day.</p>"});
        notices.add(new String[]{"Recharge bonus", "<p>Your first recharge earns a bonus.</p>"});
        tags.add("Follow");
        tags.add("Hot");
        tags.add("New");
        adverts.add(new Object[]{"/art/banner1.png", "/page/advert/1", 0});
        adverts.add(new Object[]{"/art/banner2.png", "/page/advert/2", 0});
        menus.add(new Object[]{1, "Hot", 0, "3"});
        menus.add(new Object[]{2, "Slots", 1, "3"});
        menus.add(new Object[]{3, "Cards", 1, "4"});
        menus.add(new Object[]{4, "Lottery", 1, "2"});
        int id = 1;
        games.add(new Game(id++, 1, "Popular", "fish01", "Ocean Fishing", 1, "horizontal"));
        games.add(new Game(id++, 1, "Popular", "slot01", "Lucky Seven", 1, "vertical"));
        games.add(new Game(id++, 1, "Popular", "card01", "Baccarat", 2, "horizontal"));
        games.add(new Game(id++, 1, "Popular", "card02", "Dragon Tiger", 2, "horizontal"));
        games.add(new Game(id++, 1, "New", "slot02", "Gold Rush", 1, "vertical"));
        games.add(new Game(id++, 2, "", "slot01", "Lucky Seven", 1, "vertical"));
        games.add(new Game(id++, 2, "", "slot02", "Gold Rush", 1, "vertical"));
        games.add(new Game(id++, 2, "", "slot03", "Fruit Party", 1, "vertical"));
        games.add(new Game(id++, 3, "", "card01", "Baccarat", 2, "horizontal"));
        games.add(new Game(id++, 3, "", "card02", "Dragon Tiger", 2, "horizontal"));
        games.add(new Game(id++, 4, "", "tgcp_official", "Thai lottery", 3, "vertical"));
        games.add(new Game(id++, 4, "", "tgcp_system", "Thai lottery (5 minutes)", 3, "vertical"));
        long now = System.currentTimeMillis();
        rooms.add(new Room(900001L, 5001, "Anchor Lily", 120, now - 3_600_000L));
        rooms.add(new Room(900002L, 5002, "Anchor Max", 340, now - 600_000L));
        rooms.add(new Room(900003L, 5003, "Anchor Nina", 75, now - 60_000L));
    }

    public synchronized Letter addLetter(long sendUid, long destUid, String content) {
        Letter l = new Letter(nextLetterId++, sendUid, destUid, content, System.currentTimeMillis());
        letters.add(l);
        return l;
    }
}
