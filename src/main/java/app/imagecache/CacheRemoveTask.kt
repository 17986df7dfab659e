/*
 * When run as a Callable, removes the key from the owner's tracker and then deletes it from the
 * backend. The backend must be a FileBackend for the cast to succeed.
 */
package app.imagecache

import e3.CacheKey
import f3.FileBackend
import java.util.concurrent.Callable

class CacheRemoveTask(
    private val owner: DownloadHost,
    private val key: CacheKey
) : Callable<Void?> {

    override fun call(): Void? {
        owner.apply {
            tracker.remove(key)
            (backend as FileBackend).delete(key)
        }
        return null
    }

}
