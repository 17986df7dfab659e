/*
 * Groups unrelated static helpers on one class: 256-bit arithmetic on eight 32-bit limbs stored
 * least significant first, conversions between Lab lightness, XYZ and sRGB, a coroutine entry for
 * combining flows, and a NavController lookup. The arithmetic follows one path. Nat256 forms a
 * product or square in a 16-limb scratch buffer, then reduceField or reduceOrder folds the upper
 * half into an 8-limb result. reduceCarry, incrementLimbs, addSmallMod and the sub helpers apply
 * the final carry or borrow corrections in place. Instances hold no state, and transform hands
 * back its fragment unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.colormath

import adapters.ChannelAdapter
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.b0_2
import androidx.navigation.c0_2
import cache.CacheEntry
import color.XyzConverter
import combine.CombineTransform
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.internal.Symbol
import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat256
import transform.Transformer
import app.lottery.bet.LotteryBetFragment

class ColorMath : InitTask, Transformer {
    /**
     * Nothing to clear, since instances hold no fields.
     */
    override fun reset() {}

    /**
     * The adapter is ignored and the same fragment object is returned.
     */
    override fun transform(fragment: LotteryBetFragment, adapter: ChannelAdapter): LotteryBetFragment {
        return fragment
    }

    constructor(v1x: Array<BigInteger?>, v2x: Array<BigInteger?>) {
        // Both arrays must hold exactly two non-null values, otherwise IllegalArgumentException is
        // thrown before anything else runs.
        requireTwoValues(v1x, "v1")
        requireTwoValues(v2x, "v2")
        val v1First = v1x[0]
        val v1Second = v1x[1]
        val v2First = v2x[0]
        val v2Second = v2x[1]
    }

    constructor() {
    }

    companion object {
        /**
         * Built eagerly with the companion. getInstance keeps its own object in instance, so the
         * two references are never the same object.
         */
        @JvmField
        val INSTANCE: ColorMath = ColorMath()
        @JvmField
        var cachedValue: CacheEntry? = null
        @JvmField
        var initialized: Boolean = false
        /**
         * Eight limbs, least significant first; reduceCarry compares z against this bound before
         * its final incrementLimbs.
         */
        @JvmField
        val ORDER_LIMBS_A =
            intArrayOf(-1, -1, 0, -1, -1, -1, -1, -2)
        @JvmField
        val ORDER_LIMBS_B = intArrayOf(
            1, 0, -2, 1, 1, -2, 0, 2, -2, -3,
            3, -2, -1, -1, 0, -2
        )
        /**
         * Eight-limb bound that reduceOrder and addSmallMod test z against before adding 977
         * through Nat.add33To.
         */
        @JvmField
        val FIELD_PRIME_LIMBS = intArrayOf(
            -977, -2, -1, -1, -1, -1, -1, -1
        )
        @JvmField
        val ORDER_LIMBS_C = intArrayOf(
            954529, 1954, 1, 0, 0, 0, 0, 0, -1954, -3,
            -1, -1, -1, -1, -1, -1
        )
        @JvmField
        val NEG_PRIME_LIMBS = intArrayOf(
            -954529,
            -1955,
            -2,
            -1,
            -1,
            -1,
            -1,
            -1,
            1953,
            2
        )
        @JvmField
        var instance: ColorMath? = null
        @JvmField
        internal val RESUME_TOKEN: Symbol = Symbol("RESUME_TOKEN")
        @JvmField
        val XYZ_TO_LMS: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )
        @JvmField
        val LMS_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )
        /**
         * Scale of the reference white in XYZ, with Y at 100. labToArgb multiplies its normalized
         * X, Y and Z by these.
         */
        @JvmField
        val D65_WHITE_POINT: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)
        @JvmField
        val RGB_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * Adds 1 at limbs 0, 3 and 7 and subtracts 1 at limb 2, rippling carries upward; any carry
         * out of limb 7 is dropped. Example: all zero limbs become [1, 0, 0xFFFFFFFF, 0, 0, 0, 0,
         * 1], because the borrow out of limb 2 cancels the +1 at limb 3.
         */
        @JvmStatic
        fun incrementLimbs(limbs: IntArray) {
            var lo: Long = limbs[0].toLong() and 0xffffffffL
            lo += 1L
            limbs[0] = lo.toInt()
            lo = lo shr 32
            // After limb 0 the carry is only 0 or 1, so limb 1 is touched only when limb 0 wrapped
            // from 0xFFFFFFFF.
            if (lo != 0L) {
                lo += limbs[1].toLong() and 0xffffffffL
                limbs[1] = lo.toInt()
                lo = lo shr 32
            }
            lo += limbs[2].toLong() and 0xffffffffL
            lo -= 1L
            limbs[2] = lo.toInt()
            lo = lo shr 32
            lo += limbs[3].toLong() and 0xffffffffL
            lo += 1L
            limbs[3] = lo.toInt()
            lo = lo shr 32
            // The carry out of limb 3 is 0 or 1, and limbs 4 to 6 are walked only when it is 1.
            if (lo != 0L) {
                lo += limbs[4].toLong() and 0xffffffffL
                limbs[4] = lo.toInt()
                lo = lo shr 32
                lo += limbs[5].toLong() and 0xffffffffL
                limbs[5] = lo.toInt()
                lo = lo shr 32
                lo += limbs[6].toLong() and 0xffffffffL
                limbs[6] = lo.toInt()
                lo = lo shr 32
            }
            lo += limbs[7].toLong() and 0xffffffffL
            lo += 1L
            limbs[7] = lo.toInt()
        }

        /**
         * Synchronized on the companion so concurrent first calls create one object; the result is
         * never null despite the nullable type.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ColorMath? {
            var instance: ColorMath? = Companion.instance

            if (instance == null) {
                instance = ColorMath()
                Companion.instance = instance
            }

            return instance
        }

        @JvmStatic
        fun requireTwoValues(values: Array<BigInteger?>, s: String?) {
            if ((values.size != 2)
                || (values[0] == null) || (values[1] == null)
            ) {
                // s is concatenated as given, so a null name prints as null.
                throw IllegalArgumentException("'" + s + "' must consist of exactly 2 (non-null) values")
            }
        }

        @JvmStatic
        fun combineFlows(
            flows: Array<Flow<Any?>>,
            factory: () -> Array<Any?>?,
            transform: CombineTransform,
            collector: FlowCollector<Any?>,
            continuation: Continuation<Any?>
        ): Any? {
            // The library keeps its combine block and FlowCoroutine private; combineInternal runs
            // that block in its flow scope.
            val block: suspend () -> Any? = { collector.combineInternal(flows, factory, transform) }
            // Runs the block on the calling thread up to its first suspension point; the
            // continuation receives the later result.
            val result = block.startCoroutineUninterceptedOrReturn(continuation)
            // A suspended start is passed through so the caller suspends; any other result is
            // replaced by Unit.
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        @JvmStatic
        fun defaultLuminance(): Float {
            // Gives Y for Lab lightness 50 through the cube branch: (66/116)^3 ≈ 0.1842, times 100
            // ≈ 18.42.
            return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }

        /**
         * Throws IllegalStateException rather than returning null when no view in the chain yields
         * a NavController.
         */
        @JvmStatic
        fun findNavController(view: View): NavController {
            // Walk up the view hierarchy and take the first attached NavController
            return generateSequence(view, b0_2.INSTANCE).mapNotNull(c0_2.INSTANCE).firstOrNull()
                    ?: throw IllegalStateException("View " + view + " does not have a NavController set")
        }

        @JvmStatic
        fun labToArgb(l: Float): Int {
            if (l < 1.0f) {
                // As ARGB ints, -16777216 is opaque black and -1 is opaque white, so lightness is
                // clamped at both ends before any conversion.
                return -16777216
            }
            if (l > 99.0f) {
                return -1
            }

            // Calculate Y (Luminance)
            val fy = (l + 16.0f) / 116.0f
            // For L above 8 Y is fy cubed, otherwise the linear L/903.2963. Example L = 50: fy =
            // 66/116 ≈ 0.569, so y ≈ 0.184 before scaling.
            var y = if (l > 8.0f) fy * fy * fy else l / 903.2963f

            // Calculate X and Z
            var x = fy * fy * fy
            // X and Z come from the same fy as Y, which matches Lab with a and b both zero. The
            // cube threshold 0.008856452 is the fy^3 at L = 8, so the same branch is chosen for
            // all three.
            x = if (x > 0.008856452f) x else (116.0f * fy - 16.0f) / 903.2963f
            var z = fy * fy * fy
            z = if (z > 0.008856452f) z else (116.0f * fy - 16.0f) / 903.2963f

            // Multiply by D65 white point
            x *= D65_WHITE_POINT[0]
            y *= D65_WHITE_POINT[1]
            z *= D65_WHITE_POINT[2]

            return XyzConverter.toArgb(x, y, z)
        }

        /**
         * Linearizes an sRGB component in the 0..255 range and scales it to 0..100.
         */
        @JvmStatic
        fun argbToLuminance(component: Int): Float {
            val f = component / 255.0f
            // Example: 255 gives f = 1 and 1^2.4 × 100 = 100. 10 gives f ≈ 0.0392, which is under
            // 0.04045, so the result is 0.0392 / 12.92 × 100 ≈ 0.30.
            return (if (f <= 0.04045f) f / 12.92f else Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()) * 100.0f
        }

        /**
         * Despite the name, it multiplies x by y. The full product lands in the scratch buffer
         * before z is written, so z may be the same array as x or y.
         */
        @JvmStatic
        fun squareModField(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(16)
            Nat256.mul(x, y, tt)
            reduceField(tt, z)
        }

        /**
         * Same multiply as squareModField, folded with reduceOrder instead of reduceField.
         */
        @JvmStatic
        fun squareModOrder(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(16)
            Nat256.mul(x, y, tt)
            reduceOrder(tt, z)
        }

        // Folds the upper 8 limbs of a 16-limb value into the lower 8 limbs of z.
        @JvmStatic
        fun reduceField(xx: IntArray, z: IntArray) {
            val xx08: Long = xx[8].toLong() and 0xffffffffL
            val xx09: Long = xx[9].toLong() and 0xffffffffL
            val xx10: Long = xx[10].toLong() and 0xffffffffL
            val xx11: Long = xx[11].toLong() and 0xffffffffL
            val xx12: Long = xx[12].toLong() and 0xffffffffL
            val xx13: Long = xx[13].toLong() and 0xffffffffL
            val xx14: Long = xx[14].toLong() and 0xffffffffL
            val xx15: Long = xx[15].toLong() and 0xffffffffL
            // t0 to t3 and ts are partial sums of the high limbs shared by several output limbs.
            // cc is a signed Long, so the subtractions below become borrows that arithmetic shr
            // carries into the next limb.
            val t0 = xx10 + xx11
            val t1 = xx13 + xx14
            val t2 = t1 + (xx15 shl 1)
            val t3 = xx08 + xx09 + t1
            val ts = t0 + (xx12 + xx15) + t3

            var cc: Long = (xx[0].toLong() and 0xffffffffL) + ts + xx13 + xx14 + xx15
            z[0] = cc.toInt()
            cc = cc shr 32
            cc += (xx[1].toLong() and 0xffffffffL) + ts - xx08 + xx14 + xx15
            z[1] = cc.toInt()
            cc = cc shr 32
            cc += (xx[2].toLong() and 0xffffffffL) - t3
            z[2] = cc.toInt()
            cc = cc shr 32
            cc += (xx[3].toLong() and 0xffffffffL) + ts - xx09 - xx10 + xx13
            z[3] = cc.toInt()
            cc = cc shr 32
            cc += (xx[4].toLong() and 0xffffffffL) + ts - t0 - xx08 + xx14
            z[4] = cc.toInt()
            cc = cc shr 32
            cc += (xx[5].toLong() and 0xffffffffL) + t2 + xx10
            z[5] = cc.toInt()
            cc = cc shr 32
            cc += (xx[6].toLong() and 0xffffffffL) + xx11 + xx14 + xx15
            z[6] = cc.toInt()
            cc = cc shr 32
            cc += (xx[7].toLong() and 0xffffffffL) + ts + t2 + xx12
            z[7] = cc.toInt()
            cc = cc shr 32
            // The word left above limb 7 is handed to reduceCarry, which folds it back in and
            // makes the final comparison against ORDER_LIMBS_A.
            reduceCarry(cc.toInt(), z)
        }

        // Folds the upper 8 limbs of a 16-limb value into z using the multiplier 977.
        @JvmStatic
        fun reduceOrder(xx: IntArray, z: IntArray) {
            val m = 977L and 0xffffffffL
            val xx08: Long = xx[8].toLong() and 0xffffffffL
            // Each low limb i gains 977 times high limb 8+i plus high limb 7+i, so every high limb
            // is in effect multiplied by 2^32 + 977 on its way down. No step subtracts, so ushr
            // keeps the carry unsigned.
            var cc: Long = m * xx08 + (xx[0].toLong() and 0xffffffffL)
            z[0] = cc.toInt()
            cc = cc ushr 32
            val xx09: Long = xx[9].toLong() and 0xffffffffL
            cc += m * xx09 + xx08 + (xx[1].toLong() and 0xffffffffL)
            z[1] = cc.toInt()
            cc = cc ushr 32
            val xx10: Long = xx[10].toLong() and 0xffffffffL
            cc += m * xx10 + xx09 + (xx[2].toLong() and 0xffffffffL)
            z[2] = cc.toInt()
            cc = cc ushr 32
            val xx11: Long = xx[11].toLong() and 0xffffffffL
            cc += m * xx11 + xx10 + (xx[3].toLong() and 0xffffffffL)
            z[3] = cc.toInt()
            cc = cc ushr 32
            val xx12: Long = xx[12].toLong() and 0xffffffffL
            cc += m * xx12 + xx11 + (xx[4].toLong() and 0xffffffffL)
            z[4] = cc.toInt()
            cc = cc ushr 32
            val xx13: Long = xx[13].toLong() and 0xffffffffL
            cc += m * xx13 + xx12 + (xx[5].toLong() and 0xffffffffL)
            z[5] = cc.toInt()
            cc = cc ushr 32
            val xx14: Long = xx[14].toLong() and 0xffffffffL
            cc += m * xx14 + xx13 + (xx[6].toLong() and 0xffffffffL)
            z[6] = cc.toInt()
            cc = cc ushr 32
            val xx15: Long = xx[15].toLong() and 0xffffffffL
            cc += m * xx15 + xx14 + (xx[7].toLong() and 0xffffffffL)
            z[7] = cc.toInt()
            cc = cc ushr 32

            // Fold the remaining high part back into the low limbs
            val extra = cc + xx15
            val extraLo = extra and 0xffffffffL
            cc = m * extraLo + (z[0].toLong() and 0xffffffffL)
            z[0] = cc.toInt()
            cc = cc ushr 32
            val extraHi = extra ushr 32
            cc += m * extraHi + extraLo + (z[1].toLong() and 0xffffffffL)
            z[1] = cc.toInt()
            cc = cc ushr 32
            cc += extraHi + (z[2].toLong() and 0xffffffffL)
            z[2] = cc.toInt()
            cc = cc ushr 32
            cc += z[3].toLong() and 0xffffffffL
            z[3] = cc.toInt()
            // Nat.incAt is consulted only when limb 3 carried out, and Nat256.gte only when the top
            // limb is all ones.
            if (((cc ushr 32) != 0L && Nat.incAt(8, z, 4) != 0) || (z[7] == -1 && Nat256.gte(z, FIELD_PRIME_LIMBS))) Nat.add33To(8, 977, z)
        }

        @JvmStatic
        fun reduceCarry(c: Int, z: IntArray) {
            var cc: Long = 0
            // c is read as unsigned, added at limbs 0, 3 and 7 and subtracted at limb 2, which is
            // the incrementLimbs pattern scaled by c. Limbs 1 and 4 to 6 are walked only when a
            // carry reaches them. A zero c leaves z unchanged apart from the final check.
            if (c != 0) {
                val xx08 = c.toLong() and 0xffffffffL
                cc = (z[0].toLong() and 0xffffffffL) + xx08 + 0L
                z[0] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += z[1].toLong() and 0xffffffffL
                    z[1] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (z[2].toLong() and 0xffffffffL)
                cc -= xx08
                z[2] = cc.toInt()
                cc = cc shr 32
                cc += (z[3].toLong() and 0xffffffffL) + xx08
                z[3] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += (z[4].toLong() and 0xffffffffL)
                    z[4] = cc.toInt()
                    cc = cc shr 32
                    cc += (z[5].toLong() and 0xffffffffL)
                    z[5] = cc.toInt()
                    cc = cc shr 32
                    cc += (z[6].toLong() and 0xffffffffL)
                    z[6] = cc.toInt()
                    cc = cc shr 32
                }
                cc += ((z[7].toLong() and 0xffffffffL) + xx08)
                z[7] = cc.toInt()
                cc = cc shr 32
            }
            // z[7] ushr 1 reaches Int.MAX_VALUE only when z[7] is -2 or -1 as an Int (0xFFFFFFFE
            // or 0xFFFFFFFF), so Nat256.gte runs only for values at the very top of the 256-bit
            // range; a nonzero cc skips that test.
            if (cc != 0L || ((z[7] ushr 1) >= Int.MAX_VALUE && Nat256.gte(z, ORDER_LIMBS_A))
            ) incrementLimbs(z)
        }

        @JvmStatic
        fun addSmallMod(x: Int, z: IntArray) {
            // Adds x times (2^32 + 977): 977·x at limb 0 and x at limb 1, then carries through
            // limb 2. Only a carry out of limb 2 continues upward through Nat.incAt.
            if (x != 0) {
                val xx08 = x.toLong() and 0xffffffffL
                var cc = (977L and 0xffffffffL) * xx08 + (z[0].toLong() and 0xffffffffL) + 0L
                z[0] = cc.toInt()
                cc = cc ushr 32
                cc += xx08 + (z[1].toLong() and 0xffffffffL)
                z[1] = cc.toInt()
                cc = cc ushr 32
                cc += z[2].toLong() and 0xffffffffL
                z[2] = cc.toInt()
                if ((cc ushr 32) != 0L && Nat.incAt(8, z, 3) != 0) {
                    // The early return skips the final z[7] check, so Nat.add33To runs at most once
                    // per call.
                    Nat.add33To(8, 977, z)
                    return
                }
            }
            // Reached when x is zero or no carry escaped. A top limb of all ones plus z ≥
            // FIELD_PRIME_LIMBS triggers one Nat.add33To with 977.
            if (z[7] == -1 && Nat256.gte(z, FIELD_PRIME_LIMBS)) Nat.add33To(8, 977, z)
        }

        @JvmStatic
        fun squareField(x: IntArray, z: IntArray) {
            val tt = IntArray(16)
            Nat256.square(x, tt)
            reduceField(tt, z)
        }

        @JvmStatic
        fun squareOrder(x: IntArray, z: IntArray) {
            val tt = IntArray(16)
            Nat256.square(x, tt)
            reduceOrder(tt, z)
        }

        @JvmStatic
        fun powSquareField(x: IntArray, i: Int, z: IntArray) {
            val tt = IntArray(16)
            Nat256.square(x, tt)
            var count = i
            while (true) {
                reduceField(tt, z)
                if (--count <= 0) {
                    return
                }
                Nat256.square(z, tt)
            }
        }

        @JvmStatic
        fun powSquareOrder(x: IntArray, i: Int, z: IntArray) {
            val tt = IntArray(16)
            Nat256.square(x, tt)
            var count = i
            while (true) {
                reduceOrder(tt, z)
                if (--count <= 0) {
                    return
                }
                Nat256.square(z, tt)
            }
        }

        @JvmStatic
        fun subModField(x: IntArray, y: IntArray, z: IntArray) {
            // Nat256.sub writes x − y into z and returns nonzero when it borrowed past the top
            // limb; only then is the correction below applied.
            if (Nat256.sub(x, y, z) != 0) {
                // Runs only when Nat256.sub returns nonzero and applies the opposite of
                // incrementLimbs: -1 at limbs 0, 3 and 7, +1 at limb 2, borrows carried by signed
                // shr. The carry out of limb 7 is dropped.
                var cc: Long = (z[0].toLong() and 0xffffffffL) - 1L
                z[0] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += z[1].toLong() and 0xffffffffL
                    z[1] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (z[2].toLong() and 0xffffffffL) + 1L
                z[2] = cc.toInt()
                cc = cc shr 32
                cc += (z[3].toLong() and 0xffffffffL) - 1L
                z[3] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += z[4].toLong() and 0xffffffffL
                    z[4] = cc.toInt()
                    cc = cc shr 32
                    cc += z[5].toLong() and 0xffffffffL
                    z[5] = cc.toInt()
                    cc = cc shr 32
                    cc += z[6].toLong() and 0xffffffffL
                    z[6] = cc.toInt()
                    cc = cc shr 32
                }
                // Limb 7 takes the incoming borrow and its own −1 in one expression.
                z[7] = (cc + (z[7].toLong() and 0xffffffffL) - 1L).toInt()
            }
        }

        @JvmStatic
        fun subModOrder(x: IntArray, y: IntArray, z: IntArray) {
            // Same guard as subModField, with the correction handed to Nat.sub33From using 977.
            if (Nat256.sub(x, y, z) != 0) Nat.sub33From(8, 977, z)
        }
    }
}
