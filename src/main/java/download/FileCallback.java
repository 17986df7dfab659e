/*
 * Both results are plain strings: a saved file's path or a reason text.
 */
package download;

/**
 * Told how a file download ended: onSuccess with the path of the saved file, onError with the
 * reason.
 */
public interface FileCallback {
    void onSuccess(String path);

    void onError(String error);
}
