/*
 * install swaps in a logging default bus once, and getDefault and getInstance return the same
 * instance.
 */
package events;

import app.log.AndroidEventBusLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: EventBus's default instance, logging to Android's log.
 */
public class EventDispatcher {

    private static boolean installed;

    /** Makes the default instance log through AndroidEventBusLogger; the app does it at start. */
    public static synchronized void install() {
        // EventBus refuses to install a default once one exists, so install must run before the
        // first getDefault, and the flag stops a second call.
        if (!installed) {
            installed = true;
            EventBus.builder().logger(new AndroidEventBusLogger()).installDefaultEventBus();
        }
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
