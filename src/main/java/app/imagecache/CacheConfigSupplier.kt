/*
 * Builds a new CacheParams from the config on each get. It combines maxBytes, trimFactor times
 * maxBytes and trimBytes with fixed values, including five seconds converted to milliseconds.
 */
package app.imagecache

import util.guard.Supplier
import java.util.concurrent.TimeUnit

class CacheConfigSupplier(
   private val config: ImageCacheConfig
) : Supplier<CacheParams?> {
    override fun get(): CacheParams {
        with(config) {
            return CacheParams(TimeUnit.SECONDS.toMillis(5L),
                maxBytes,
                Int.MAX_VALUE,
                (trimFactor * maxBytes).toInt(),
                50,
                trimBytes)
        }
    }



}
