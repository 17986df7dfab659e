/*
 * A singleton, Holder's INSTANCE, also reached as MessageCenter.instance. Messages queue in
 * messages until onConnected sets ready, then each is posted to the main thread, where every
 * registered MessageListener gets it. onMessage and onConnected share the object's lock, so
 * queuing, draining and the ready switch never interleave. enterRoom records roomId; stopLive
 * clears it only for the matching room.
 */
package manager;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM message centre: receives the IM service's messages (a type and its JSON) and hands them
 * to the screens that listen, on the main thread. Messages that come before the IM link is up
 * wait until onConnected.
 */
public final class MessageManager {

    public interface MessageListener {
        void onMessageReceived(int type, String message);
    }

    public static final class Holder {
        /**
         * Created on first use of Holder; class loading makes that happen once, even under
         * concurrent calls.
         */
        public static final MessageManager INSTANCE = new MessageManager();
    }

    public static final class MessageCenter {
        public static final MessageManager instance = Holder.INSTANCE;
    }

    /** One message waiting for the IM link. */
    public static final class Message {
        public final int type;
        public final String content;

        public Message(int type, String content) {
            this.type = type;
            this.content = content;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can register or unregister during a dispatch, which iterates a
     * snapshot.
     */
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final V2TIMSimpleMsgListener listener = new V2TIMSimpleMsgListener() {
    };
    public boolean ready;
    public String roomId;

    public static MessageManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Joins the IM group of a live room, so its messages come in. */
    public static void enterRoom(String roomId) {
        Holder.INSTANCE.roomId = roomId;
    }

    public void addMessageListener(MessageListener messageListener) {
        if (!messageListeners.contains(messageListener)) {
            messageListeners.add(messageListener);
        }
    }

    public void removeMessageReceivedListener(MessageListener messageListener) {
        messageListeners.remove(messageListener);
    }

    /** The IM link is up: the waiting messages go out. */
    public synchronized void onConnected() {
        // ready is set under the lock before the drain, so a message arriving meanwhile on another
        // thread waits and is posted after the queued ones: arrival order is kept.
        ready = true;
        for (Message message : messages) {
            dispatch(message.type, message.content);
        }
        messages.clear();
    }

    /** A message of the IM service. */
    public synchronized void onMessage(int type, String content) {
        if (ready) {
            dispatch(type, content);
        } else {
            messages.add(new Message(type, content));
        }
    }

    /** The anchor ended the live: its room's group is left. */
    public void stopLive(String liveRoomId) {
        // Ending a live in an older room leaves a newer roomId in place; null is ignored.
        if (liveRoomId != null && liveRoomId.equals(roomId)) {
            roomId = null;
        }
    }

    private void dispatch(final int type, final String content) {
        // The list is read when the post runs, so a listener removed in between does not get the
        // message.
        mainHandler.post(() -> {
            for (MessageListener messageListener : messageListeners) {
                messageListener.onMessageReceived(type, content);
            }
        });
    }
}
