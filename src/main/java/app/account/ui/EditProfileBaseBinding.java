/*
 * Declares the views an edit-profile binding exposes and the LoginViewModel it reads. A concrete
 * subclass fills the final view fields through this constructor and implements setViewModel.
 */
package app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.login.LoginViewModel;

public abstract class EditProfileBaseBinding extends ViewDataBinding {
    public final Button saveButton;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextInputEditText thirdInput;

    public final com.google.android.material.imageview.ShapeableImageView avatarImage;

    public final ImageView cameraIcon;

    public final LinearLayout sexContainer;

    public final RadioGroup sexRadioGroup;

    /**
     * Read by EditProfileBinding's rebind pass and text watchers; while it is null, the watchers
     * drop typed text.
     */
    public LoginViewModel viewModel;

    public EditProfileBaseBinding(View view, Button saveButton, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, com.google.android.material.imageview.ShapeableImageView avatarImage, ImageView cameraIcon, LinearLayout sexContainer, RadioGroup sexRadioGroup) {
        super(3, view);
        this.saveButton = saveButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.avatarImage = avatarImage;
        this.cameraIcon = cameraIcon;
        this.sexContainer = sexContainer;
        this.sexRadioGroup = sexRadioGroup;
    }

    /**
     * EditProfileBinding also raises its model bit and requests a rebind here, so assigning the
     * field directly does not refresh the views.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
