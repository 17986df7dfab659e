/*
 * Holds the bet listener interface; the private constructor keeps the class from being
 * instantiated.
 */
package app.lottery.bet;

/**
 * Callbacks of the bet requests.
 */
public final class BetActions {
    private BetActions() {
    }

    /** Told when a bet was placed. */
    public interface SuccessListener {
        void onSuccess();
    }
}
