/*
 * Runs SessionTasks.start at most once per process, and only after AppConfig.baseInfo is set. run
 * may be called repeatedly.
 */
package startup;

import config.AppConfig;

import session.SessionTasks;

/**
 * The login screen can be the first screen a session shows (after a logout or an expired
 * token): the session's start tasks run once the start config is in.
 */
public final class StartupChecker {

    private static boolean started;

    public static void run() {
        // While baseInfo is null, started stays false, so a later call can still start the tasks.
        if (!started && AppConfig.baseInfo != null) {
            started = true;
            SessionTasks.start();
        }
    }
}
