package pool

object PoolParams {
    @JvmField @Volatile var instance: MemoryTrimmer? = null

    @JvmField
    val poolSizeLimit: Int = run {
        // Three quarters of the max heap above 16 MB, half of it otherwise
        val maxMemory = Runtime.getRuntime().maxMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        // Dividing before multiplying keeps the result within Int; for example a 256 MB heap gives
        // 192 MB, and exactly 16 MB gives 8 MB.
        if (maxMemory > 16 * 1024 * 1024) maxMemory / 4 * 3 else maxMemory / 2
    }

    @JvmField
    val maxPoolBitmaps: Int = 384
}
