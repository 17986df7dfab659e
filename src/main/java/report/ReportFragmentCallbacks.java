/*
 * Receives the report dialog's callbacks on one object: the photo picker result, the permission
 * outcome, taps on image items and taps on reason items. Picked content URIs are turned into files
 * through the MediaStore data column and replace the image adapter's contents, and the count label
 * is refreshed wherever the image list can change. Reason taps keep selectedReasonPosition in step
 * with the grid.
 */
package report;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.PickVisualMediaRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.PermissionDenyListener;
import permission.PermissionCallback;

public final class ReportFragmentCallbacks implements ActivityResultCallback, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, PermissionCallback {
    public final ReportFragment fragment;

    public ReportFragmentCallbacks(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The picker result is taken as a list of Uri; null or empty means nothing was picked.
        List<Uri> uris = (List) obj;
        int zero = ReportFragment.ZERO;
        ReportFragment fragment = this.fragment;

        if (uris != null && !uris.isEmpty()) {
            ArrayList<File> arrayList = new ArrayList<>();
            for (Uri uri : uris) {
                String path = getAbsolutePathFromUri(uri);
                if (path != null) arrayList.add(new File(path));
            }

            // A new pick replaces the previous images instead of adding to them; URIs with no file
            // path are left out, so the count can be lower than the number picked.
            fragment.imageAdapter.setNewData(arrayList);
            // Shows the number of kept images against 4, e.g. "3/4".
            fragment.uploadSelCountText.setText(fragment.imageAdapter.getItemCount() + "/4");
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }
    private String getAbsolutePathFromUri(Uri uri) {
        // Only the DATA column is queried, which holds the file path of a media store row.
        String[] projection = {MediaStore.Images.Media.DATA};
        ContentResolver cr = this.fragment.requireActivity().getContentResolver();
        Cursor cursor = cr.query(uri, projection, null, null, null);
        // With no cursor the path is null, and onActivityResult then skips that image.
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // With no first row the path is null as well.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        int zero = ReportFragment.ZERO;
        ReportFragment fragment = this.fragment;
        if (granted) {
            // With permission granted the photo picker is launched for the media type given here.
            fragment.photoPicker.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(a.d_2.c_2.a)
                    .build());
        } else
            new AlertDialog.Builder(fragment.requireContext()).setMessage(fragment.getString(R.string.permissionRefusePic))
                    .setPositiveButton(fragment.getString(R.string.see),new PermissionDenyListener(2)).show();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int zero = ReportFragment.ZERO;
        ReportFragment fragment = this.fragment;
        int id = view.getId();
        if (id == R.id.ivFragmentReportUploadImg) {
            // Tapping an image opens the picker again, and its result then replaces the whole
            // list.
            fragment.pickImages();
        } else if (id == R.id.ivFragmentReportUploadImgCancel) {
            fragment.imageAdapter.remove(position);
        }
        // Runs after either tap so the label matches the adapter, e.g. removing one of three
        // images shows "2/4".
        fragment.uploadSelCountText.setText(fragment.imageAdapter.getItemCount() + "/4");
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ReportFragment fragment = this.fragment;
        int oldIndex = fragment.selectedReasonPosition;
        // Tapping the selected reason again clears the selection; tapping another moves it there
        // and redraws the old row so its highlight goes away.
        if (oldIndex == position) {
            fragment.selectedReasonPosition = -1; // 取消
        } else {
            fragment.selectedReasonPosition = position; // 选中
            baseQuickAdapter.notifyItemChanged(oldIndex); // 刷新旧的
        }
        baseQuickAdapter.notifyItemChanged(position); // 刷新新的
    }

}
