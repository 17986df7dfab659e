/*
 * Immutable: code and message are set once in the constructor and read directly.
 */
package errors;

/**
 * Why a request failed before the server answered.
 */
public final class ApiError {

    public final int code;
    public final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
