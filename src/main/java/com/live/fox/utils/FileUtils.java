/*
 * Works on the app's files with java.io.File alone: deleting a file, a folder's contents or the
 * whole folder, measuring both cache folders, and creating the camera's target file.
 * deleteContents and sizeOf walk folder trees recursively. getCacheSize passes its byte total to
 * formatSize, which uses ClickUtils.format, so sizes are cut and never rounded up.
 */
package com.live.fox.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the app: the camera's output file, cache sizes and deleting.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes one file; a missing file is left as it is. */
    public static void deleteFile(String path) {
        File file = new File(path);
        // isFile is false for a folder as well, so a folder path deletes nothing here.
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Deletes the folder with everything in it. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteContents(dir);
        // The folder goes last because File.delete refuses a folder that still has entries.
        dir.delete();
    }

    /** Deletes everything inside the folder and keeps the folder itself. */
    static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for a missing path, a plain file or an unreadable folder; nothing
        // is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because a folder can only be removed once it has
                // nothing in it.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * A new empty "JPEG_yyyyMMdd_HHmmss.jpg" file in the app's pictures folder (its cache folder
     * when there is no external storage), for the camera to write into.
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        // The name is only exact to the second, so two calls within one second get the same name
        // and createNewFile leaves the existing file as it is.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, "JPEG_" + stamp + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create " + file, e);
        }
        return file;
    }

    /** Size of the app's internal and external cache folders, e.g. "1.5MB". */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += sizeOf(external);
        }
        return formatSize(size);
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // A missing path is neither a file nor a folder, so it adds 0.
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static String formatSize(long bytes) {
        // Example: 1,572,864 bytes is 1536 KB, which shows as "1.5MB"; 1023 bytes shows as
        // "1023B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return ClickUtils.format("0.##", kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return ClickUtils.format("0.##", mb) + "MB";
        }
        return ClickUtils.format("0.##", mb / 1024.0) + "GB";
    }
}
