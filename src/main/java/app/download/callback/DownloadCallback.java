/*
 * Pairs a download's destination path with its success and failure reports, which FileDownloader
 * calls with that same path.
 */
package app.download.callback;

import java.io.File;

/**
 * Outcome of saving one download to filePath. A failed download leaves no partial file behind:
 * the base onFailure deletes it.
 */
public abstract class DownloadCallback {

    public final String filePath;

    public DownloadCallback(String filePath) {
        this.filePath = filePath;
    }

    /** The file is complete at filePath; deleteFailedFile is false for a finished download. */
    public abstract void onSuccess(String filePath, boolean deleteFailedFile);

    /**
     * A subclass that overrides this without calling super keeps any partial file; a path with no
     * file is simply skipped.
     */
    public void onFailure(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }
}
