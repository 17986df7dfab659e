/*
 * Shows each chosen image file as a thumbnail loaded from its path, and registers both the image
 * and its cancel icon for child clicks, which ReportFragmentCallbacks.onItemChildClick turns into
 * re-picking or removal.
 */
package report;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.utils.ImageLoader;

import java.io.File;

public class UploadImageAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public UploadImageAdapter() {
        super(R.layout.item_fragment_report_img);
    }
    @Override
    public void convert(BaseViewHolder helper, File item) {
        ImageLoader.load(mContext, item.getPath(), helper.getView(R.id.ivFragmentReportUploadImg));
        helper.addOnClickListener(R.id.ivFragmentReportUploadImg)
            .addOnClickListener(R.id.ivFragmentReportUploadImgCancel);
    }
}
