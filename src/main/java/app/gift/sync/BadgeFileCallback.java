/*
 * Download callback for badge logos that only writes log lines: success logs the saved path, and
 * failure first runs the base class's failure handling, then logs the path.
 */
package app.gift.sync;

import app.download.callback.DownloadCallback;

import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.LogUtils;

public final class BadgeFileCallback extends DownloadCallback
{
    public BadgeFileCallback(String filePath)
    {
        super(filePath);
    }

    @Override
    public final void onSuccess(String filePath, boolean deleteFailedFile)
    {
        LogUtils.log(UrlBuilder.join("Badges File 下载成功", filePath));
    }

    @Override
    public final void onFailure(String filePath)
    {
        super.onFailure(filePath);
        LogUtils.log(UrlBuilder.join("Badges File 下载失败", filePath));
    }
}
