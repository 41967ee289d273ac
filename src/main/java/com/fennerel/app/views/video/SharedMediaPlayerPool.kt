/*
 * Caches one VideoPlayer per key until clear closes every cached player and empties the map.
 */
package com.fennerel.app.views.video

import android.content.Context
import com.fennerel.commonUI.views.VideoPlayer
import com.fennerel.domain.Video

class SharedMediaPlayerPool(private val context: Context) {

    private val pool = mutableMapOf<String, VideoPlayer>()

    fun getOrCreateVideoPlayer(campaignId: String, video: Video, autoStartOnFirstCall: Boolean, videoLooping: Boolean): VideoPlayer {
        // The player is constructed only on the first call for a key; later calls return it
        // unchanged and ignore the new video and flags.
        return pool.getOrPut(campaignId) {
            VideoPlayer(
                video,
                autoStartOnFirstCall,
                videoLooping,
                context,
                campaignId
            )
        }
    }

    fun getVideoPlayer(campaignId: String): VideoPlayer? {
        return pool[campaignId]
    }

    fun clear() {
        for ((_, videoPlayer) in pool) {
            videoPlayer.close()
        }
        // Emptying after closing means later lookups build fresh players instead of returning
        // closed ones.
        pool.clear()
    }

}
