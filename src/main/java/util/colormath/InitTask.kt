/*
 * Single reset hook; each implementation defines what state it restores.
 */
package util.colormath

/**
 * A task that can be put back to its starting state.
 */
interface InitTask {
    fun reset()
}
