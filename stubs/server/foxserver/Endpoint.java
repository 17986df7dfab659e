package foxserver;

/**
 * Part of the stand-in for the app's backend: one path's handler. It returns the value put
 * under "data" of a success answer, or throws ApiError.
 */
public interface Endpoint {
    Object handle(Call call);
}
