/*
 * Wraps a SoundPool that loads three game clips at construction and plays them by Sound, either at
 * once or after a main-thread delay; looping delayed streams are tracked for stop.
 */
package com.fennerel.soccerJuggle

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Handler
import android.os.Looper

internal class SoundManager(val context: Context) {

    private val soundPool: SoundPool

    private val streams = ArrayList<Int>()



    enum class Sound(val id: Int, val soundResource: Int) {
        WHISTLE(1, R.raw.whistle),
        BALLKICK(2, R.raw.ballkick),
        CROWD(3, R.raw.crowd)
    }

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
            .build()

        soundPool = SoundPool.Builder()
            .setMaxStreams(6)
            .setAudioAttributes(audioAttributes)
            .build()

        soundPool.autoPause()
        // The third argument of load is a priority; play passes Sound.id as the sound ID, relying
        // on load returning matching IDs.
        soundPool.load(context, Sound.WHISTLE.soundResource, Sound.WHISTLE.id)
        soundPool.load(context, Sound.BALLKICK.soundResource, Sound.BALLKICK.id)
        soundPool.load(context, Sound.CROWD.soundResource, Sound.CROWD.id)
    }

    /**
     * Returns SoundPool's stream ID, or 0 on failure; loop -1 repeats until stopped.
     */
    fun play(sound: Sound, loop: Int = 0): Int {
        return soundPool.play(sound.id, 1f, 1f, 0, loop, 1f)
    }

    fun play(sound: Sound, delay: Long, loop: Int = 0) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Only looping streams are recorded, since one-shot clips end on their own.
            play(sound, loop)
                .let  { if (loop != 0) streams.add(it) }
        }, delay)
    }

    /**
     * Streams from the immediate play overload are not tracked and keep playing.
     */
    fun stop() {
        streams.forEach {
            soundPool.stop(it)
        }
    }
    fun autoPause() {
        soundPool.autoPause()
    }
    fun autoResume() {
        soundPool.autoResume()
    }
}
