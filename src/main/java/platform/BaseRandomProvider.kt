/*
 * Subclasses decide which Random createRandom returns and whether it is shared.
 */
package platform

import kotlin.random.Random

/**
 * Chooses the [Random] implementation that suits the platform the app runs on.
 */
abstract class BaseRandomProvider {
    abstract fun createRandom(): Random
}
