// Stand-in for BouncyCastle's raw 256-bit limb arithmetic (Nat256 and Nat), which the code calls
// under this short name: each member hands on to the served bcprov class that does the work.
package com.android.billingclient.api;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;

/**
 * Unsigned arithmetic on little-endian arrays of 32-bit limbs, as used by the 256-bit modular
 * helpers in util.colormath.ColorMath: eight limbs for a value, sixteen for a product.
 */
public final class a_2 {

    private a_2() {
    }

    /** zz (16 limbs) = x * y (8 limbs each). */
    public static void s1(int[] x, int[] y, int[] zz) {
        Nat256.mul(x, y, zz);
    }

    /** zz (16 limbs) = x * x (8 limbs). */
    public static void R1(int[] x, int[] zz) {
        Nat256.square(x, zz);
    }

    /** Adds 1 to z at limb zPos with carry; 1 when the carry leaves the len limbs. */
    public static int M0(int len, int zPos, int[] z) {
        return Nat.incAt(len, z, zPos);
    }

    /** Whether x >= y, both 8 limbs. */
    public static boolean I0(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    /** Adds 2^32 + x to z (len limbs); the carry out of the top limb. */
    public static int k(int len, int x, int[] z) {
        return Nat.add33To(len, x, z);
    }

    /** z = x - y over 8 limbs; the borrow out of the top limb (0 or -1). */
    public static int c2(int[] x, int[] y, int[] z) {
        return Nat256.sub(x, y, z);
    }

    /** Subtracts 2^32 + x from z (len limbs); the borrow out of the top limb (0 or -1). */
    public static int d2(int len, int x, int[] z) {
        return Nat.sub33From(len, x, z);
    }
}
