package app.imagecache

/**
 * One-method contract, generic in V, that returns an Int for each value.
 */
interface Weigher<V> {
    /**
     * 计算一个缓存实体的权重
     */
    fun weigh(value: V): Int
}
