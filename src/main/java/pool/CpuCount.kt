/*
 * Reads the processor count reported by the runtime once, at class load.
 */
package pool

object CpuCount {
    @JvmField
    val NUM_CORES: Int = Runtime.getRuntime().availableProcessors()
}
