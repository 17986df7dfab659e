package foxserver;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what tests read over HTTP, not called by the app.
 */
public final class TestEndpoints {

    private final State state;

    public TestEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/test/code", this::code);
    }

    /** account; data: the last verification code the server made for it ("123456"). */
    Object code(Call c) {
        String code = state.lastCode(c.required("account"));
        if (code == null) {
            throw new ApiError(ApiError.NO_CODE, "No code was sent to this account");
        }
        return code;
    }
}
