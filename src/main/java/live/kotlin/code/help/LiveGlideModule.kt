package live.kotlin.code.help

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import e2.a_2

class LiveGlideModule : a_2() {
    /**
     * Left empty, so Glide runs with only its default registry.
     */
    override fun b(context: Context?, glide: Glide, registry: Registry?) {
        // No custom components are registered.
    }
}
