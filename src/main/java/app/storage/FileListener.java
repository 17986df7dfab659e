/*
 * Callback contract for a file being created, updated or deleted.
 */
package app.storage;

import java.io.File;

public interface FileListener {
    void onCreated(File file);
    void onUpdated(File file);
    void onDeleted(File file);

}
