/*
 * Keeps a local copy of level-based admission animations. syncAdmissions fetches the list from the
 * config server, stores entries in the admission_animation table and queues file downloads;
 * getAnimationFile later maps a viewer's level to a file path. Downloads run as
 * AdmissionDownloadTask jobs on the inherited executor, and each animation lives at cacheDir +
 * level + "/" + level. Table reads and writes open and close the database around each step, so no
 * call relies on it being open beforehand.
 */
package app.gift.sync;

import app.base.ExecutorHolder;
import app.base.HttpCallback;
import app.database.ChatDatabase;
import app.download.callback.DownloadCallback;
import app.download.file.FileDownloader;
import config.AppState;
import supportBankRecycler.DialogWindowHelper;

import android.database.Cursor;

import com.live.fox.data.entity.AdmissionEntity;
import com.live.fox.data.entity.Audience;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.FileUtils;
import com.live.fox.utils.LogUtils;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.List;

import api.ApiConfig;

import http.HttpRequestFactory;

public final class AdmissionCache extends ExecutorHolder
{
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static AdmissionCache instance;
    public final String cacheDir;

    /**
     * Job that hands one URL and target path to FileDownloader; its callback only logs the
     * outcome, after letting the base class handle a failure.
     */
    public static final class AdmissionDownloadTask implements Runnable
    {
        public final String url;
        public final String filePath;

        public AdmissionDownloadTask(String url, String filePath)
        {
            this.url = url;
            this.filePath = filePath;
        }

        @Override
        public final void run()
        {
            DownloadCallback callback = new DownloadCallback(filePath)
            {
                @Override
                public final void onSuccess(String filePath, boolean deleteFailedFile)
                {
                    LogUtils.log(UrlBuilder.join("Admission 下载成功", filePath));
                }

                @Override
                public final void onFailure(String filePath)
                {
                    super.onFailure(filePath);
                    LogUtils.log("Admission 下载失败" + AdmissionDownloadTask.this.filePath);
                }
            };
            FileDownloader.download(url, callback);
        }
    }

    public AdmissionCache()
    {
        // Root folder for every admission file, built from AppState.rootPath followed by
        // ".Admission/".
        cacheDir = DialogWindowHelper.concat(new StringBuilder(), AppState.rootPath, ".Admission/");
    }

    public static AdmissionCache getInstance()
    {
        if (instance == null)
        {
            instance = new AdmissionCache();
        }
        return instance;
    }

    public final void downloadAnimation(AdmissionEntity entity)
    {
        // The level is used as both folder and file name, so level 5 maps to <cacheDir>5/5;
        // getAnimationFile and the changed-URL cleanup in syncAdmissions build the same path and
        // must stay in step with it.
        String filePath = cacheDir + entity.getLevel() + "/" + entity.getLevel();

        // Only http and https URLs are downloaded; any other value is skipped without a log,
        // leaving no file at that path.
        if (entity.getResourceUrl().startsWith("http://") || entity.getResourceUrl().startsWith("https://"))
        {
            AdmissionDownloadTask task = new AdmissionDownloadTask(entity.getResourceUrl(), filePath);
            // Downloading happens on the executor, so this method returns before the file exists.
            executor.execute(task);
        }
    }

    /**
     * Returns the path for the first admission_animation row whose level matches the audience's
     * level; the File is only a path and may not exist yet, so callers need to check it.
     */
    public final File getAnimationFile(Audience audience)
    {
        ChatDatabase database = ChatDatabase.getInstance();
        int level = audience.getLevel();
        database.open();
        String sql = " select * from admission_animation where level = " + level;
        Cursor cursor = database.db.rawQuery(sql, null);
        AdmissionEntity entity = new AdmissionEntity();
        try
        {
            // Only the first matching row is used. With no row, the entity keeps the values of a
            // fresh AdmissionEntity, and the path is built from that level rather than the
            // audience's.
            if (cursor.moveToNext())
            {
                entity.setGid(cursor.getInt(cursor.getColumnIndexOrThrow("gid")));
                entity.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
                entity.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
                entity.setGname(cursor.getString(cursor.getColumnIndexOrThrow("gname")));
                entity.setPlayType(cursor.getInt(cursor.getColumnIndexOrThrow("playType")));
                entity.setResourceUrl(cursor.getString(cursor.getColumnIndexOrThrow("resourceUrl")));
                entity.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                entity.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
            }
            cursor.close();
        } catch (Exception e)
        {
            e.getStackTrace();
        } finally
        {
            cursor.close();
        }
        database.close();
        String filePath = cacheDir + entity.getLevel() + "/" + entity.getLevel();
        return new File(filePath);
    }

    /**
     * Fetches the level prop list and merges it into the table. An empty table takes the whole
     * list at once; otherwise each entry is compared by gid, and only new or re-pointed entries
     * are rewritten and downloaded.
     */
    public final void syncAdmissions()
    {
        HttpCallback callback = new HttpCallback<List<AdmissionEntity>>()
        {
            @Override
            public final void onResult(int code, String msg, List<AdmissionEntity> data)
            {
                List<AdmissionEntity> list = data;

                // A non-zero code, or a null or empty list, leaves the table and files untouched.
                if (code == 0 && list != null && list.size() > 0)
                {
                    ChatDatabase cacheManager = AdmissionCache.this.cacheManager;

                    int count = cacheManager.countAdmissions();
                    if (count == 0)
                    {
                        // With an empty table the list goes to DataTask on its own thread, and
                        // every entry's download is queued without waiting for it.
                        Thread thread = new Thread(new com.google.android.exoplayer2.util.DataTask(this, list, 12));
                        thread.start();

                        for (AdmissionEntity entity : list)
                        {
                            downloadAnimation(entity);
                        }

                    } else
                    {
                        for (AdmissionEntity entity : list)
                        {
                            String newResUrl = entity.getResourceUrl();
                            boolean downloadFile = false;
                            int gid = entity.getGid();

                            // Load the stored entry with the same gid
                            cacheManager.open();
                            String sql = " select * from admission_animation where gid = " + gid;
                            Cursor cursor = cacheManager.db.rawQuery(sql, null);
                            AdmissionEntity cacheEntity = new AdmissionEntity();
                            if (cursor.moveToNext())
                            {
                                cacheEntity.setGid(cursor.getInt(cursor.getColumnIndexOrThrow("gid")));
                                cacheEntity.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
                                cacheEntity.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
                                cacheEntity.setGname(cursor.getString(cursor.getColumnIndexOrThrow("gname")));
                                cacheEntity.setPlayType(cursor.getInt(cursor.getColumnIndexOrThrow("playType")));
                                cacheEntity.setResourceUrl(cursor.getString(cursor.getColumnIndexOrThrow("resourceUrl")));
                                cacheEntity.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                                cacheEntity.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
                            }
                            cursor.close();
                            cacheManager.close();

                            // The stored row counts as the same entry only when its copied gid
                            // matches. A changed resource URL then replaces the row by delete and
                            // insert, removes the old file at this level's path and fetches the
                            // new one.
                            if (cacheEntity.getGid() == entity.getGid())
                            {
                                String oldResUrl = cacheEntity.getResourceUrl();
                                if (!newResUrl.equals(oldResUrl))
                                {
                                    cacheManager.open();
                                    String[] whereArgs = {String.valueOf(entity.getGid())};
                                    cacheManager.db.delete("admission_animation", "gid=?", whereArgs);
                                    cacheManager.close();
                                    cacheManager.insertAdmission(entity);
                                    FileUtils.deleteFile(cacheDir + entity.getLevel() + "/" + entity.getLevel());
                                    downloadFile = true;
                                }
                            } else
                            {
                                // A gid not yet stored is inserted and its file fetched.
                                cacheManager.insertAdmission(entity);
                                downloadFile = true;
                            }

                            if (downloadFile)
                            {
                                downloadAnimation(entity);
                            }
                        }
                    }
                }
            }
        };

        String jsonText = "";
        // The request goes to the config server with the shared API headers; the callback above
        // receives the result code, message and list.
        GetRequest request = (GetRequest) HttpRequestFactory.get(ApiConfig.getConfigUrl() + "/config-client/config/level/prop", jsonText);
        request.headers(ApiConfig.getHeaders());
        request.execute(callback);
    }
}
