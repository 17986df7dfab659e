/*
 * Converts XYZ to opaque ARGB in two steps: a 3x3 matrix takes XYZ to linear sRGB, then
 * delinearize gamma-encodes each channel and clamps it to a byte.
 */
package color

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Turns CIE XYZ colours on the 0..100 scale (D65 white at Y = 100) into opaque sRGB ARGB ints.
 */
object XyzConverter {
    /** Inverse of ColorMath.RGB_TO_XYZ: XYZ to linear sRGB. */
    private val XYZ_TO_RGB: Array<FloatArray> = arrayOf(
        floatArrayOf(3.2413774f, -1.5376652f, -0.49885366f),
        floatArrayOf(-0.96914525f, 1.8758854f, 0.041565856f),
        floatArrayOf(0.055620935f, -0.20395525f, 1.05718f)
    )

    @JvmStatic
    fun toArgb(x: Float, y: Float, z: Float): Int {
        val r = delinearize(XYZ_TO_RGB[0][0] * x + XYZ_TO_RGB[0][1] * y + XYZ_TO_RGB[0][2] * z)
        val g = delinearize(XYZ_TO_RGB[1][0] * x + XYZ_TO_RGB[1][1] * y + XYZ_TO_RGB[1][2] * z)
        val b = delinearize(XYZ_TO_RGB[2][0] * x + XYZ_TO_RGB[2][1] * y + XYZ_TO_RGB[2][2] * z)
        // Alpha 255 in the top byte makes the colour opaque; each channel is at most 255, so the
        // shifted channels never overlap.
        return (255 shl 24) or (r shl 16) or (g shl 8) or b
    }

    /** A linear component on 0..100 to a gamma-encoded 0..255 channel, clamped to that range. */
    private fun delinearize(component: Float): Int {
        // Scales 0..100 to 0..1; for example 0.2 gives f = 0.002, under the threshold, so 0.002 *
        // 12.92 * 255 is about 6.6 and rounds to 7, while 100 gives 1.055 - 0.055 = 1, that is
        // 255.
        val f = component / 100.0f
        val encoded =
            if (f <= 0.0031308f) f * 12.92f else 1.055f * f.toDouble().pow(1.0 / 2.4).toFloat() - 0.055f
        // Out-of-gamut colours leave the matrix negative or above 100; the clamp holds them at 0
        // or 255 instead of spilling into the next channel.
        return (encoded * 255.0f).roundToInt().coerceIn(0, 255)
    }
}
