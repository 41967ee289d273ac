/*
 * Ties one campaign's video to two lifecycles: the outer owner's, observed from construction, and
 * a view holder's, passed in through onViewHolderEvent. Each lifecycle's events go into their own
 * shared flow. launchVideoJob fetches the video, then waits on both flows until both target
 * RESUMED before attaching a player view from the pool, keyed by campaign id. When the outer
 * lifecycle leaves RESUMED that pooled player is paused, and when it reaches DESTROYED close
 * cancels the job and detaches the observer.
 */
package com.fennerel.app.views.home.dashboard.adapter

import android.content.Context
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.v2.databinding.CampaignCardViewBinding
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.utils.LoggingSpaceWords
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.BaseCampaignItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoBinder(
    val campaign: BaseCampaignItem,
    val binding: CampaignCardViewBinding,
    val videoRepository: VideoRepository,
    val context: Context,
    val outerLifecycleOwner: LifecycleOwner,
    val appCoroutineScope: AppCoroutineScope,
    val appDispatchers: AppDispatchers,
    val mediaPlayerPool: MediaPlayerPool
) {

    /**
     * Random value from 0 to 499, used only to tell instances apart in log lines.
     */
    val id: Int = (Math.random() * 500).toInt()

    val TAG = "VideoBinder.${LoggingSpaceWords.nextRandomSpaceWord()}"

    val outerStream: MutableSharedFlow<Event> = createSharedFlowCacheLast()

    val innerStream: MutableSharedFlow<Event> = createSharedFlowCacheLast()

    var getAndShowVideoJob: Job? = null

    val outerLifecycleObserver = LifecycleEventObserver { _, event ->
        outerStream.tryEmit(event)
        // Any event whose target is below RESUMED, such as ON_PAUSE (target STARTED) or ON_STOP
        // (target CREATED), pauses this campaign's pooled player if one exists.
        if (!event.targetState.isAtLeast(State.RESUMED)) {
            mediaPlayerPool.getVideoPlayer(campaign.id)?.pause(false)
        }
        // Only ON_DESTROY targets a state below CREATED, so only that event closes the binder.
        if (!event.targetState.isAtLeast(State.CREATED)) {
            Logx.v(TAG, "outer lifecycle in terminal state (state: ${event.targetState}), $id")
            close()
        }
    }

    init {
        outerLifecycleOwner.lifecycle.addObserver(outerLifecycleObserver)
    }

    fun launchVideoJob() {
        // Cancelling first keeps at most one fetch-and-show job per binder.
        getAndShowVideoJob?.cancel()
        getAndShowVideoJob = appCoroutineScope.launch(appDispatchers.main) {
            // videoUrl must be non-null here, and the fetch completes before any lifecycle state
            // is checked.
            val video = videoRepository.getVideo(campaign.videoUrl!!)

            // Wait until both the view holder and the outer lifecycle are resumed
            combine(innerStream, outerStream) { inner, outer -> inner to outer }
                .onEach { (_, outer) ->
                    if (!outer.targetState.isAtLeast(State.CREATED)) {
                        Logx.v(TAG, "getAndShowVideoJob: cancel, outer lifecycle in terminal state (state: ${outer.targetState})")
                        // combine emits only after both flows have produced a value, and this
                        // cancel only marks the coroutine cancelled, so it takes effect at the
                        // next check.
                        cancel()
                    }
                }
                .filter { (inner, outer) ->
                    inner.targetState == State.RESUMED && outer.targetState == State.RESUMED
                }
                .firstOrNull()
                ?.let {
                    // Stops before touching views if a cancel from onEach or close landed before
                    // firstOrNull returned.
                    ensureActive()
                    val playerView = binding.addVideoView()
                    binding.videoContainer.show()
                    // The player lives in the pool under campaign id, which is how the outer
                    // observer finds it later to pause it.
                    mediaPlayerPool.getOrCreateVideoPlayer(
                        campaign.id,
                        video,
                        true,
                        campaign.videoLooping,
                    ).setView(playerView)

                    Logx.v(
                        TAG,
                        "getAndShowVideoJob: successfully fetched and showed video view (video: $video)",
                    )
                }
                ?: run {
                    Logx.v(
                        TAG,
                        "getAndShowVideoJob: cancel, inner and/or outer lifecycles never reached resumed state",
                    )
                    // cancel marks the coroutine cancelled and ensureActive then throws, so the
                    // job ends in the cancelled state.
                    cancel()
                    ensureActive()
                }
        }
    }

    fun onViewHolderEvent(event: Event) {
        // View holder events feed the inner side of the combine in launchVideoJob.
        innerStream.tryEmit(event)
    }

    fun close() {
        // Read before cancelling so the log shows whether a fetch or wait was still running.
        val activeJob = getAndShowVideoJob?.isActive ?: false
        Logx.v(TAG, "close (had active job: $activeJob)")
        getAndShowVideoJob?.cancel()
        // Observer removal is launched on the main dispatcher, and close can itself be reached
        // from inside the observer's callback.
        appCoroutineScope.launch(appDispatchers.main) {
            outerLifecycleOwner.lifecycle.removeObserver(outerLifecycleObserver)
        }
    }
}
