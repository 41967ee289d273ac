/*
 * Scopes video players for one group inside a shared pool by prefixing each campaign id with the
 * group id, so groups share storage but keep distinct keys.
 */
package com.fennerel.app.views.video

import com.fennerel.commonUI.views.VideoPlayer
import com.fennerel.domain.Video

class MediaPlayerPool(
    private val sharedMediaPlayerPool: SharedMediaPlayerPool,
    private val groupId: MediaPlayerPoolGroupId
) {

    data class MediaPlayerPoolGroupId(val id: String)

    fun getOrCreateVideoPlayer(campaignId: String, video: Video, autoStartOnFirstCall: Boolean, videoLooping: Boolean): VideoPlayer {
        /**
         * With group id "feed" and campaign "42", the pool key is "feed42".
         */
        val globalId = groupId.id + campaignId
        return sharedMediaPlayerPool.getOrCreateVideoPlayer(globalId, video, autoStartOnFirstCall, videoLooping)
    }

    fun getVideoPlayer(campaignId: String): VideoPlayer? {
        val globalId = groupId.id + campaignId
        return sharedMediaPlayerPool.getVideoPlayer(globalId)
    }
}
