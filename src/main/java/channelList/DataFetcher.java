/*
 * A contract for a loaded value that reports its size and class and can release itself.
 */
package channelList;

/**
 * Holds one loaded value together with its class and size; cleanup frees what it holds.
 */
public interface DataFetcher {
    int getSize();

    void cleanup();

    Class getDataClass();

    Object get();
}
