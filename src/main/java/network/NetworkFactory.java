/*
 * Holds a shared static ConfigApi reference and a singleton instance, which the nested holder
 * class creates when it is first accessed.
 */
package network;

import java.util.logging.Logger;

public final class NetworkFactory {
    private static final Logger log = Logger.getLogger("NetworkFactory");
    public static ConfigApi api;

    public static final class SingletonHolder {
        public static final NetworkFactory instance = new NetworkFactory();
    }
}
