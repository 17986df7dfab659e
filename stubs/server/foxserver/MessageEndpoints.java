package foxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the message centre's official announcements
 * (/center-client/sys/notice/list) and the caller's system notifications
 * (/center-client/sys/message/list), both newest first.
 */
public final class MessageEndpoints {

    private final State state;
    /** Announcements as {content, createTime}, oldest first. */
    private final List<Map<String, Object>> announcements = new ArrayList<>();

    public MessageEndpoints(State state) {
        this.state = state;
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("content", "Welcome to the live rooms. Be kind in chat and enjoy the shows.");
        first.put("createTime", System.currentTimeMillis());
        announcements.add(first);
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/center-client/sys/notice/list", this::noticeList);
        routes.put("/center-client/sys/message/list", this::messageList);
    }

    /** Data: [SysNotice {content, createTime}], newest first. */
    Object noticeList(Call c) {
        List<Object> list = new ArrayList<>();
        synchronized (announcements) {
            for (int i = announcements.size() - 1; i >= 0; i--) {
                list.add(announcements.get(i));
            }
        }
        return list;
    }

    /**
     * Data: the caller's system notifications, newest first, as [Letter {letterId, sendUid (0, the
     * system), otherUid, nickname, avatar, sex, userLevel, content, timestamp, statua, layout}]:
     * the welcome sent when the account was made.
     */
    Object messageList(Call c) {
        UserRecord me = c.requireUser();
        List<Object> list = new ArrayList<>();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("letterId", 0);
        m.put("sendUid", 0);
        m.put("otherUid", me.uid);
        m.put("nickname", "System");
        m.put("avatar", "");
        m.put("sex", 0);
        m.put("userLevel", 0);
        m.put("content", "Welcome, " + me.nickname + "! Your account is ready.");
        m.put("timestamp", me.createTime);
        m.put("statua", 1);
        m.put("layout", 0);
        list.add(m);
        return list;
    }
}
