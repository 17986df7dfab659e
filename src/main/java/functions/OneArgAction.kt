package functions

/**
 * An action that takes one argument and returns a result.
 */
typealias OneArgAction<P, R> = (P) -> R
