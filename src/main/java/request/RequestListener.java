/*
 * onResult must be implemented. onError defaults to doing nothing, so a subclass can ignore
 * failures.
 */
package request;

/**
 * Answer of an upload, on the main thread: the server's code and message, and its data as an
 * UploadUserIconBean (the stored file's path). onError comes first when the upload got no answer.
 */
public abstract class RequestListener {

    public abstract void onResult(int code, String msg, Object data);

    public void onError(String msg) {
    }
}
