package foxserver;

/**
 * Part of the stand-in for the app's backend: a successful answer whose message is not the usual
 * "success", for the paths whose callers check the message they get.
 */
public final class Reply {
    public final String msg;
    public final Object data;

    public Reply(String msg, Object data) {
        this.msg = msg;
        this.data = data;
    }
}
