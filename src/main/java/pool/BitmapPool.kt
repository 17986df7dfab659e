/*
 * Specializes the generic Pool interface to Android Bitmap values.
 */
package pool

import android.graphics.Bitmap
import util.colormath.Pool

interface BitmapPool : Pool<Bitmap>
