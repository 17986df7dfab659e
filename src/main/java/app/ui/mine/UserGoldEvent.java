/*
 * Carries a gold balance update as raw JSON text, which receivers parse themselves.
 */
package app.ui.mine;

/**
 * EventBus event with a user's new gold balance, as the JSON text {"uid": ..., "goldCoin": ...}.
 */
public final class UserGoldEvent {
    public final String json;

    public UserGoldEvent(String json) {
        this.json = json;
    }
}
