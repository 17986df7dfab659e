package n3

/**
 * The served library's reference-counted handle to a value that must be closed after use.
 */
typealias CloseableReference<T> = com.facebook.common.references.CloseableReference<T>
