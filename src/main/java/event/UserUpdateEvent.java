/*
 * Immutable; the event carries the JSON text unparsed, so subscribers parse the fields they need.
 */
package event;

/**
 * Posted on the event bus when the signed-in user's data changes; json holds the changed fields
 * (uid, goldCoin).
 */
public class UserUpdateEvent {
    private final String json;

    public UserUpdateEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
