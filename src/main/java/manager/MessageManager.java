package manager;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens that listen for the IM link's custom messages (type and JSON text, e.g. type
 * 12 for a gold balance change). One instance serves the app; it is reached as
 * {@link #getInstance()}, {@link Holder#INSTANCE} or {@link MessageCenter#instance}.
 */
public final class MessageManager {

    private static final String TAG = "MessageManager";

    /** A screen told about each custom message the IM link delivers. */
    public interface MessageListener {
        void onMessageReceived(int type, String message);
    }

    /** Holds the single instance. */
    public static final class Holder {
        public static final MessageManager INSTANCE = new MessageManager();
    }

    /** The message centre: the same single instance. */
    public static final class MessageCenter {
        public static final MessageManager instance = Holder.INSTANCE;
    }

    private final CopyOnWriteArrayList<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private boolean connected;

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageReceivedListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** The IM link is up; messages can arrive from now on. */
    public void onConnected() {
        connected = true;
        Log.i(TAG, "IM connected");
    }

    /** The anchor's live in roomId stopped; its room messages end. */
    public void stopLive(String roomId) {
        Log.i(TAG, "stopLive " + roomId + (connected ? "" : " (IM not connected)"));
    }
}
