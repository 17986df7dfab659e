/*
 * Creates the presenter in onCreate and sets this dialog as its view, picking the class from the
 * CreatePresenter annotation or else from the direct superclass's first type argument. It also
 * routes presenter messages to toasts.
 */
package app.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.BasePresenter;

import mvp.CreatePresenter;

/**
 * A dialog driven by a presenter: the presenter is made when the dialog is created, with the
 * dialog as its view, from the class that the subclass's CreatePresenter annotation names, else
 * from the subclass's type argument.
 */
public class MvpDialogFragment<P extends BasePresenter> extends DialogFragment {

    /**
     * Null when no class can be found, so callers are expected to check it.
     */
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, so it exists before onCreateDialog and onCreateView run.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // The annotation wins: a subclass marked CreatePresenter(MinuteGameDialog.class) gets a
        // MinuteGameDialog whatever its type argument is.
        CreatePresenter named = getClass().getAnnotation(CreatePresenter.class);
        // Only the direct superclass is looked at, so a subclass that passes no type argument and
        // has no annotation gets no presenter.
        Type type = getClass().getGenericSuperclass();
        Type arg = named != null ? named.value()
                : type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        // A type variable or a missing argument is not a Class, so the result is null instead of a
        // failure.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // Needs a no-argument constructor; any reflection failure becomes an
            // IllegalStateException that names the class.
            return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the presenter " + arg, e);
        }
    }

    /** Shows message; long for a longer toast. */
    public void showToast(String message, boolean longToast) {
        // Both toast lengths go through the same ToastUtils.show call.
        ToastUtils.show(message);
    }

    /** Same as showToast, for messages of the presenter. */
    public void showMessage(String message, boolean success) {
        // Success and failure messages look the same.
        showToast(message, false);
    }

    /** A request of the presenter failed; a dialog keeps no error state, so retry is not offered. */
    public void showErrorView(View.OnClickListener retry) {
    }
}
