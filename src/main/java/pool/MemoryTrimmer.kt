package pool

/**
 * Registry that pools join so that they can be trimmed when memory runs low.
 */
interface MemoryTrimmer
