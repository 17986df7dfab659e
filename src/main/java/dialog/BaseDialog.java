/*
 * A subclass needs only the annotation: onCreate makes and links the presenter, onDestroy unlinks
 * it, and every show method ends in one short Toast.
 */
package dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.base.BasePresenter;

import base.BaseDialogFragment;

import mvp.CreatePresenter;

/**
 * Base of the dialogs that have a presenter: the presenter class named by the subclass's
 * CreatePresenter annotation is made in onCreate and gets this dialog as its view. Also shows
 * short messages and request failures.
 */
public class BaseDialog<T extends BasePresenter> extends BaseDialogFragment {

    public T presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass is the concrete subclass, so its annotation is the one read; without one
        // presenter stays null and the show methods still work.
        CreatePresenter annotation = getClass().getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            try {
                // This needs an accessible no-argument constructor; a missing or private one ends
                // as IllegalStateException, so the dialog's creation fails.
                presenter = (T) annotation.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create presenter " + annotation.value(), e);
            }
            presenter.view = this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Only the link back is cut, so results that arrive after destruction find no view;
            // the presenter object itself is kept.
            presenter.view = null;
        }
    }

    /** Shows message briefly; success only tells a good outcome from a refusal. */
    public void showToast(String message, boolean success) {
        // A detached dialog has no context, so the message is dropped.
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Same as showToast, for messages of the presenter. */
    public void showMessage(String message, boolean success) {
        showToast(message, success);
    }

    /** Same as showToast, for hints about the dialog's state. */
    public void showTip(String message, boolean success) {
        showToast(message, success);
    }

    /** A request of the presenter failed with message. */
    public void showError(String message) {
        showToast(message, false);
    }

    /** A request of the presenter failed; listener would retry it. */
    public void showErrorView(View.OnClickListener listener) {
    }
}
