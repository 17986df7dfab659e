package app.mine.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.live.fox.ui.crop.CropImageActivity;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;

import config.AppConfig;
import config.AppState;

import java.io.File;

/**
 * Handles results while editing the avatar.
 * Mode 0 receives an ActivityResult and uploads the avatar when data came back;
 * any other mode receives the Uri picked from the media picker and starts cropping it.
 */
public final class AvatarPickerCallback implements ActivityResultCallback
{
    private final int mode;
    private final EditUserInfoActivity activity;

    public AvatarPickerCallback(final EditUserInfoActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object value)
    {
        // Mode 0 expects an ActivityResult and every other mode expects a Uri. The value is cast
        // without a check, so the mode must match what the launcher delivers.
        switch (mode)
        {
            case 0: // ActivityResult: upload the avatar when a result with data came back
                ActivityResult result = (ActivityResult) value;
                // A cancelled result, or one without data, does nothing.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    activity.uploadAvatar();
                }
                break;

            default: // Uri from the media picker (before cropping)
                Uri uri = (Uri) value;
                if (uri != null)
                {
                    String deviceModel = AppConfig.deviceModel;
                    // Check for specific device models or Android versions that require different cropping logic
                    if (!deviceModel.equals("V2043") && !deviceModel.equals("CPH1989") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    {
                        // Use a system activity for cropping (older devices)
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        // Read permission lets the external crop activity open the picked Uri.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 400);
                        intent.putExtra("outputY", 400);
                        intent.putExtra("scale ", true);
                        intent.putExtra("return-data", false);
                        // The cropped JPEG is written to the existing activity.imageUri, and its
                        // result arrives through cameraLauncher.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        activity.cameraLauncher.launch(intent);
                    }
                    else
                    {
                        // Use a custom CropImageActivity (for devices like V2043 or Android 13+)
                        String path = AppState.imageDir + System.currentTimeMillis() + ".png";
                        activity.imageUri = Uri.fromFile(new File(path));
                        Intent intent = new Intent();
                        intent.setData(uri);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
                        intent.putExtra("aspect_x", 1);
                        intent.putExtra("aspect_y", 1);
                        intent.setClass(activity, CropImageActivity.class);
                        // The result arrives through onActivityResult with request code 6709, not
                        // through a launcher.
                        activity.startActivityForResult(intent, 6709);
                    }
                }
                else
                {
                    Log.d("PhotoPicker", "No media selected");
                }
                break;
        }
    }
}
