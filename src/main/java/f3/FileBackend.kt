/*
 * fileFor derives a flat file name under directory, and delete uses it to remove the file and
 * report the space freed.
 */
package f3

import e3.CacheKey
import java.io.File

/**
 * Keeps one file per cache key under [directory]; the file is named by the hash of the key's
 * source.
 */
class FileBackend(val directory: File) {

    /**
     * For example, a source whose hashCode is 97 maps to "61.cnt".
     */
    fun fileFor(key: CacheKey): File = File(directory, Integer.toHexString(key.getUriString().hashCode()) + ".cnt")

    /** Deletes the key's file; returns the bytes freed, 0 if there was none, -1 if it failed. */
    fun delete(key: CacheKey): Long {
        val file = fileFor(key)
        if (!file.exists()) {
            return 0
        }
        val size = file.length()
        return if (file.delete()) size else -1
    }
}
