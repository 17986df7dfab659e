/*
 * An abstract callback, so every subclass has to handle both the passed and the failed outcome of
 * a check.
 */
package app.verify;

/**
 * Told how a human verification ended: onValidate with the check's token and result, or
 * onError.
 */
public abstract class CardValidationListener {

    public abstract void onValidate(String token, String validate, String message);

    public abstract void onError(int code, String message);
}
