/*
 * A single static step that loads the base show config through ConfigApi.
 */
package session;

import app.net.ConfigApi;

/**
 * What a session starts once the start config is in: the base show config.
 */
public final class SessionTasks {

    public static void start() {
        ConfigApi.loadBaseShow();
    }
}
