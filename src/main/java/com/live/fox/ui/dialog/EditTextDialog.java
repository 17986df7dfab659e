/*
 * A dialog with a title, a text input and a submit button whose texts come from an EditTextEntity
 * passed in the arguments. A tap on submit goes to a ClickDispatcher built with this dialog and
 * the code 10. The owner assigns callback directly. onCreateDialog keeps the created Dialog in a
 * field, and onResume later uses it to set the window width to the screen width minus 60dp.
 */
package com.live.fox.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

import compat.ColorCompat;

import app.listeners.ClickDispatcher;

import display.DensityUtils;

public class EditTextDialog extends DialogFragment {
    public Dialog dialog;
    public TextView contentInput;
    public TextView submitView;
    public TextView titleView;
    public DialogCallback callback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because onResume, which runs after onCreateDialog, resizes this same
        // window.
        dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        window.setBackgroundDrawable(ColorCompat.DrawableLoader.getDrawable(requireContext(), R.drawable.shape_white_radius_20));
        // A dim amount of zero leaves the content behind the dialog undarkened.
        window.setDimAmount(0f);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_text, container, false);
        titleView = v.findViewById(R.id.dialog_edit_text_title);
        contentInput = v.findViewById(R.id.dialog_edit_content);
        submitView = v.findViewById(R.id.dialog_edit_submit);
        // Without arguments the views keep their layout defaults. With arguments, an
        // EditTextEntity must be stored under this exact key.
        if (getArguments() != null) {
            EditTextEntity entity = getArguments().getParcelable("edit text parcelable key");
            titleView.setText(entity.title);
            contentInput.setHint(entity.hint);
            submitView.setText(entity.confirmText);
        }
        if (submitView != null)
            submitView.setOnClickListener(new ClickDispatcher(this, 10));
        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        //设置显示宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, if 60dp comes to 180px on a 1080px-wide screen, the dialog is 900px wide.
        layoutParams.width = requireContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dp(requireContext(), 60f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Declares no methods, so the callback field only carries the listener object the owner sets.
     */
    public interface DialogCallback {
    }

    public static class EditTextEntity implements Parcelable {

        public static final Creator<EditTextEntity> CREATOR =
                new Creator<EditTextEntity>() {
                    @Override
                    public EditTextEntity createFromParcel(Parcel in) {
                        return new EditTextEntity(in);
                    }

                    @Override
                    public EditTextEntity[] newArray(int size) {
                        return new EditTextEntity[size];
                    }
                };
        public String title;
        public String hint;
        public String confirmText;

        public EditTextEntity() {
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: title, hint, then
         * confirmText.
         */
        public EditTextEntity(Parcel in) {
            title = in.readString();
            hint = in.readString();
            confirmText = in.readString();
        }

        @Override
        public final int describeContents() {
            // Returns 0 because the entity holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(hint);
            dest.writeString(confirmText);
        }
    }
}
