/*
 * Gives Glide an app-level module. registerComponents adds nothing, so Glide keeps its default
 * loaders and decoders.
 */
package live.kotlin.code.help

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import com.bumptech.glide.module.AppGlideModule

class LiveGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // No custom components are registered.
    }
}
