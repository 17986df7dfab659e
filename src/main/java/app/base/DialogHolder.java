/*
 * Pairs a DialogPresenter with its WebGameDialog so response callbacks can reach both the
 * presenter's view and the dialog.
 */
package app.base;

import app.live.dialogs.WebGameDialog;

public final class DialogHolder implements WebGameDialog.ActionListener {

    public final DialogPresenter presenter;
    public final WebGameDialog dialog;

    public DialogHolder(DialogPresenter presenter, WebGameDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }
}
