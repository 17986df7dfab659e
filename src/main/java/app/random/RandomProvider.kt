/*
 * Picks the Random implementation by the Android SDK level, which is read through reflection so
 * that the code also runs off Android.
 */
package app.random

import kotlin.random.Random
import legacy.LegacyRandom
import modern.ModernRandom
import platform.BaseRandomProvider

open class RandomProvider : BaseRandomProvider() {

    /**
     * Only a known SDK below 34 gets LegacyRandom: for example, 33 gives LegacyRandom, while 34 or
     * an unknown (null) level gives ModernRandom.
     */
    final override fun createRandom(): Random =
        if (BuildVersion.sdkVersion != null && BuildVersion.sdkVersion < 34) LegacyRandom() else ModernRandom()

    object BuildVersion {

        // SDK_INT read by reflection; null when not on Android or not positive
        val sdkVersion: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull().let {
            if (it != null && it > 0) it else null
        }

    }

}
