/*
 * Implementers supply logThrowable; the event bus's three-argument log always forwards to it
 * unchanged.
 */
package logging;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

/**
 * The event bus's logger, with the throwable case under its own name.
 */
public interface EventLogger extends Logger {

    void logThrowable(Level level, String msg, Throwable th);

    @Override
    default void log(Level level, String msg, Throwable th) {
        logThrowable(level, msg, th);
    }
}
