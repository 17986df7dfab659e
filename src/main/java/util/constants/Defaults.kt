/*
 * Holds the shared integer constant NONE, equal to 0.
 */
package util.constants

@Suppress("UNUSED", "MemberVisibilityCanBePrivate")
object Defaults {

  @JvmField
  val NONE = 0
}
