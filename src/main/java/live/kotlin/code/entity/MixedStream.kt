/*
 * Bundles an Anchor with two live IDs and an audio channel number.
 */
package live.kotlin.code.entity

import com.live.fox.data.entity.Anchor

data class MixedStream(
        val anchor: Anchor,
        val mixLiveId: String,
        val otherLiveId: String,
        val audioChannel: Int
)
