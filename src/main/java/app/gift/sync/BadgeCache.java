/*
 * Mirrors the server's badge list into the badge table and keeps each badge's logo as a PNG named
 * by its bid under cacheDir. syncBadges fetches the list, writes changed rows and queues logo
 * downloads through downloadLogo, which runs BadgeDownloadTask on the inherited executor.
 * loadBitmap later reads a logo back from disk. Rows and files are kept in step by bid: a logo URL
 * change rewrites the row, deletes the old PNG and fetches the new one.
 */
package app.gift.sync;

import app.base.ExecutorHolder;
import app.base.HttpCallback;
import app.database.ChatDatabase;
import app.download.file.FileDownloader;
import config.AppState;
import supportBankRecycler.DialogWindowHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.live.fox.data.entity.Badge;
import com.live.fox.utils.FileUtils;
import com.live.fox.utils.LogUtils;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import api.ApiConfig;

import http.HttpRequestFactory;

public final class BadgeCache extends ExecutorHolder
{
    /**
     * Folder for logo files, built from AppState.rootPath followed by ".Badges/".
     */
    public final String cacheDir;

    /**
     * Job that downloads one logo to its path, reporting through BadgeFileCallback.
     */
    public static final class BadgeDownloadTask implements Runnable
    {
        public final String url;
        public final String filePath;

        public BadgeDownloadTask(String url, String filePath)
        {
            this.url = url;
            this.filePath = filePath;
        }

        @Override
        public final void run()
        {
            BadgeFileCallback callback = new BadgeFileCallback(filePath);
            FileDownloader.download(url, callback);
        }
    }

    public BadgeCache()
    {
        cacheDir = DialogWindowHelper.concat(new StringBuilder(), AppState.rootPath, ".Badges/");
    }

    /**
     * Lazy holder: the BadgeCache is built when InstanceHolder is first touched, and Java class
     * initialisation makes that happen once.
     */
    public static final class InstanceHolder
    {
        public static final BadgeCache instance = new BadgeCache();
    }

    /**
     * Queues the logo of one badge, so bid 7 is saved as <cacheDir>7.png. Unlike admissions, the
     * URL scheme is not checked here.
     */
    public static void downloadLogo(BadgeCache cache, Badge badge)
    {
        String filePath = cache.cacheDir + badge.getBid() + ".png";
        BadgeDownloadTask task = new BadgeDownloadTask(badge.getLogoUrl(), filePath);
        ExecutorHolder.executor.execute(task);
    }

    /**
     * Returns the decoded logo for a bid, or null when no file exists at that path or decoding
     * throws. decodeStream itself also yields null for data it cannot decode.
     */
    public final Bitmap loadBitmap(String bid)
    {
        String filePath = cacheDir + bid + ".png";
        LogUtils.log(filePath);

        File file = new File(filePath);
        if (file.exists())
        {
            try
            {
                return BitmapFactory.decodeStream(new FileInputStream(filePath));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    public final void syncBadges()
    {
        HttpCallback callback = new HttpCallback<List<Badge>>()
        {
            @Override
            public final void onResult(int code, String msg, List<Badge> data)
            {
                List<Badge> list = data;
                if (code == 0 && list != null && list.size() > 0)
                {
                    // The row count comes from the shared ChatDatabase instance, while the writes
                    // below go through the inherited cacheManager.
                    int count = ChatDatabase.getInstance().countBadges();
                    ChatDatabase cacheManager = BadgeCache.this.cacheManager;
                    if (count == 0)
                    {
                        // An empty table is filled within one open/close span. replaceOrThrow
                        // overwrites a row with a clashing key and throws on other insert errors.
                        cacheManager.open();

                        for (int i = 0; i < list.size(); i++)
                        {
                            Badge badge = list.get(i);
                            ContentValues property1 = new ContentValues();
                            property1.put("bid", badge.getBid());
                            property1.put("descript", badge.getDescript());
                            property1.put("logoUrl", badge.getLogoUrl());
                            property1.put("name", badge.getName());

                            cacheManager.db.replaceOrThrow("badge", null, property1);
                        }

                        cacheManager.close();

                        // Every logo is then queued, and the method returns, so the per-badge
                        // comparison below runs only for a non-empty table.
                        for (Badge badge : list)
                        {
                            downloadLogo(BadgeCache.this, badge);
                        }

                        return;
                    }

                    for (Badge badge : list)
                    {
                        boolean downloadFile = false;
                        int bid = badge.getBid();

                        // Load the stored badge with the same bid
                        cacheManager.open();
                        String sql = " select * from badge where bid = " + bid;
                        Cursor cursor = cacheManager.db.rawQuery(sql, null);
                        Badge cacheBadge = new Badge();
                        // If several rows share the bid, the loop keeps the values of the last
                        // one.
                        while (cursor.moveToNext())
                        {
                            cacheBadge.setBid(cursor.getInt(cursor.getColumnIndexOrThrow("bid")));
                            cacheBadge.setDescript(cursor.getString(cursor.getColumnIndexOrThrow("descript")));
                            cacheBadge.setLogoUrl(cursor.getString(cursor.getColumnIndexOrThrow("logoUrl")));
                            cacheBadge.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                        }
                        cursor.close();
                        cacheManager.close();

                        // A null stored logo URL means no row was found; such new badges are
                        // inserted and downloaded like changed ones.
                        String newLogoUrl = badge.getLogoUrl();
                        if (cacheBadge.getLogoUrl() == null || !cacheBadge.getLogoUrl().equals(newLogoUrl))
                        {
                            cacheManager.open();
                            ContentValues property1 = new ContentValues();
                            property1.put("bid", badge.getBid());
                            property1.put("descript", badge.getDescript());
                            property1.put("logoUrl", badge.getLogoUrl());
                            property1.put("name", badge.getName());
                            cacheManager.db.replaceOrThrow("badge", null, property1);
                            cacheManager.close();
                            FileUtils.deleteFile(cacheDir + badge.getBid() + ".png");
                            downloadFile = true;
                        }

                        // A badge whose stored logo URL equals the new one is neither rewritten
                        // nor downloaded again.
                        if (downloadFile)
                        {
                            downloadLogo(BadgeCache.this, badge);
                        }
                    }
                }
            }
        };

        String jsonText = "";
        // The request hits the badge config endpoint with the shared API headers; onResult above
        // handles the reply.
        GetRequest request = (GetRequest) HttpRequestFactory.get(ApiConfig.getConfigUrl() + "/config-client/config/badge", jsonText);
        request.headers(ApiConfig.getHeaders());
        request.execute(callback);
    }
}
