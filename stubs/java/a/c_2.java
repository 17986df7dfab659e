// Stand-in for ActivityResultContracts.PickMultipleVisualMedia of androidx.activity 1.7 (under the
// short name the app calls it by), which the activity 1.2.4 on the class path lacks. It asks the
// system's content chooser for several items of the requested type.
package a;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public final class c_2 extends ActivityResultContract<PickVisualMediaRequest, List<Uri>> {

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
        // Always sends ACTION_GET_CONTENT; the androidx contract uses the system photo picker
        // where the device has one.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(input.getMediaType().mimeType());
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return uris;
        }
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (intent.getData() != null && !uris.contains(intent.getData())) {
            uris.add(intent.getData());
        }
        return uris;
    }
}
