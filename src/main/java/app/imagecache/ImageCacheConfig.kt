/*
 * Turns a megabyte count into byte limits and then builds an LruCacheStore whose supplier reads
 * these values back from this instance.
 */
package app.imagecache

import app.analytics.EntryCounter
import com.live.fox.data.entity.cp.UrlBuilder

class ImageCacheConfig(mb : Int) {
    companion object{
        var instance : ImageCacheConfig? = null
    }



    /**
     * Example: mb = 100 gives 104857600 bytes, trimFactor 0.3 and trimBytes 10485760.
     */
    val maxBytes = 1048576 * mb
    val trimFactor = if (mb >= 90) 0.3f else 0.15f
    val trimBytes = (maxBytes * 0.1).toInt()

    init {


        /**缓存存储实现*/
        LruCacheStore(EntryCounter(13), UrlBuilder() , CacheConfigSupplier(this))
    }

}
