package ja

/**
 * A container of declarations (a class or a package); kotlin.jvm.internal.b_2 adds the Java class
 * behind it.
 */
public interface d_2
