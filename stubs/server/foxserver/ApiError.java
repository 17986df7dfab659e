package foxserver;

/**
 * Part of the stand-in for the app's backend: an answer with a non-zero code and a readable
 * message, thrown by an endpoint and written as {"code":code,"msg":msg,"data":null}.
 */
public final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** Codes the endpoints answer with. */
    public static final int WRONG_PASSWORD = 1;
    public static final int NOT_REGISTERED = 2;
    public static final int ALREADY_REGISTERED = 3;
    public static final int WRONG_CODE = 4;
    public static final int MISSING_PARAM = 5;
    public static final int PASSWORD_MISMATCH = 6;
    public static final int USER_NOT_FOUND = 7;
    public static final int NO_CODE = 8;
    public static final int INSUFFICIENT_BALANCE = 9;
    public static final int NOT_FOUND = 404;
    /** The code the app reads as "not or no longer logged in". */
    public static final int INVALID_LOGIN = 2008;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
