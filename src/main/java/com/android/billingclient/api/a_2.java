package com.android.billingclient.api;

/**
 * Unsigned arithmetic on little-endian arrays of 32-bit limbs (limb 0 is the lowest), as used by
 * the 256-bit modular helpers in util.colormath.ColorMath: eight limbs for a value, sixteen for a
 * product.
 */
public final class a_2 {
    private static final long M = 0xffffffffL;

    private a_2() {
    }

    /** zz (16 limbs) = x * y (8 limbs each). */
    public static void s1(int[] x, int[] y, int[] zz) {
        for (int i = 0; i < 16; i++) {
            zz[i] = 0;
        }
        for (int i = 0; i < 8; i++) {
            long xi = x[i] & M;
            long c = 0;
            for (int j = 0; j < 8; j++) {
                c += xi * (y[j] & M) + (zz[i + j] & M);
                zz[i + j] = (int) c;
                c >>>= 32;
            }
            zz[i + 8] = (int) c;
        }
    }

    /** zz (16 limbs) = x * x (8 limbs). */
    public static void R1(int[] x, int[] zz) {
        s1(x, x, zz);
    }

    /**
     * Adds 1 to z at limb zPos and carries upwards; returns 1 when the carry leaves the top of the
     * len limbs, else 0.
     */
    public static int M0(int len, int zPos, int[] z) {
        for (int i = zPos; i < len; i++) {
            if (++z[i] != 0) {
                return 0;
            }
        }
        return 1;
    }

    /** Whether x >= y, both 8 limbs. */
    public static boolean I0(int[] x, int[] y) {
        for (int i = 7; i >= 0; i--) {
            int xi = x[i] ^ Integer.MIN_VALUE;
            int yi = y[i] ^ Integer.MIN_VALUE;
            if (xi < yi) {
                return false;
            }
            if (xi > yi) {
                return true;
            }
        }
        return true;
    }

    /**
     * Adds the 33-bit value 2^32 + x to z (len limbs); returns the carry out of the top limb (0 or
     * 1).
     */
    public static int k(int len, int x, int[] z) {
        long c = (z[0] & M) + (x & M);
        z[0] = (int) c;
        c >>>= 32;
        c += (z[1] & M) + 1L;
        z[1] = (int) c;
        c >>>= 32;
        return c == 0 ? 0 : M0(len, 2, z);
    }

    /** z = x - y over 8 limbs; returns the borrow out of the top limb (0 or -1). */
    public static int c2(int[] x, int[] y, int[] z) {
        long c = 0;
        for (int i = 0; i < 8; i++) {
            c += (x[i] & M) - (y[i] & M);
            z[i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /**
     * Subtracts the 33-bit value 2^32 + x from z (len limbs); returns the borrow out of the top
     * limb (0 or -1).
     */
    public static int d2(int len, int x, int[] z) {
        long c = (z[0] & M) - (x & M);
        z[0] = (int) c;
        c >>= 32;
        c += (z[1] & M) - 1L;
        z[1] = (int) c;
        c >>= 32;
        if (c == 0) {
            return 0;
        }
        for (int i = 2; i < len; i++) {
            if (--z[i] != -1) {
                return 0;
            }
        }
        return -1;
    }
}
