/*
 * Builds a RecyclerView adapter delegate that renders each BaseCampaignItem as a campaign card,
 * filling its text, CTA and close buttons and optional side margins, and giving the header either
 * a 16:9 video layout or a wrap-content image layout. For video campaigns each view holder keeps
 * one VideoBinder, rebuilt only when the bound campaign id changes and started again on every
 * bind. Attach sends it ON_RESUME and recycling sends it ON_DESTROY. Images are chosen and loaded
 * on attach from mediaType, not in bind. A coroutine per view holder waits for the first value of
 * onDestroyedViewFlow and, when it is true, pauses the pooled player and closes the binder. The
 * two extension functions create or find the VideoPlayerView inside the video container.
 */
package com.fennerel.app.views.home.dashboard.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.CampaignCardViewBinding
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.capitalizeFirstLetter
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.VideoPlayerView
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.MediaType
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Log tag shared by the delegate and both extension functions below.
 */
private val TAG = "CampaignAdapterDelegate"

@Suppress("LongParameterList")
fun campaignAdapterDelegate(
    horizontalPaddingDp: Int? = null,
    showHideButton: Boolean = false,
    ctaButtonListener: (BaseCampaignItem) -> Unit,
    hideButtonListener: ((BaseCampaignItem, Int) -> Unit)? = null,
    videoRepository: VideoRepository,
    outerLifecycleOwner: LifecycleOwner,
    appDispatchers: AppDispatchers,
    appCoroutineScope: AppCoroutineScope,
    mediaPlayerPool: MediaPlayerPool,
    onDestroyedViewFlow: SharedFlow<Boolean>
) = adapterDelegateViewBinding<Any, Any, CampaignCardViewBinding>(
    viewBinding = { layoutInflater, root -> CampaignCardViewBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is BaseCampaignItem }
) {
    // Kept so the coroutine at the end can read the bound item, because inside launch `this` is
    // the CoroutineScope.
    val adapterDelegate = this
    // One binder per view holder, kept across rebinds of the same campaign and dropped for non-video
    // items or when the view is destroyed.
    var videoBinder: VideoBinder? = null
    // Campaign the current videoBinder was built for. Its id is compared on each bind to decide
    // whether the binder can be reused.
    var videoCampaign: BaseCampaignItem? = null

    bind {
        // The `on` predicate accepts only BaseCampaignItem, so this cast holds.
        val campaign = item as BaseCampaignItem
        val videoUrl = campaign.videoUrl

        // Tag is the title with its first letter capitalized, or null when there is no title.
        binding.root.tag = campaign.title?.capitalizeFirstLetter()

        if (videoUrl != null) {
            // Header height is set to 0 with adjustViewBounds off, so the 16:9 constraint derives
            // the height from the width. For example, a 320px wide header becomes 180px tall.
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.setDimensionRatio(R.id.header, "16:9")
            set.applyTo(binding.constraintLayout)
            binding.header.adjustViewBounds = false
            binding.header.updateLayoutParams { height = 0 }
        } else {
            // Clears the ratio and lets the image size itself, and hides the video container
            // because no player is used.
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.setDimensionRatio(R.id.header, null)
            set.applyTo(binding.constraintLayout)
            binding.header.adjustViewBounds = true
            binding.header.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }

            binding.videoContainer.hide()
        }

        binding.description.text = campaign.description
        binding.title.text = campaign.title

        binding.ctaButton.apply {
            // Shown only when buttonText is not null.
            toggleVisibility(campaign.buttonText != null)
            setText(campaign.buttonText)

            setDebouncingOnClickListener {
                ctaButtonListener(campaign)
            }
        }

        binding.closeButton.apply {
            toggleVisibility(showHideButton)

            if (hideButtonListener != null) {
                setDebouncingOnClickListener {
                    // bindingAdapterPosition is read at click time, so it is the holder's position
                    // then, not at bind.
                    hideButtonListener(campaign, bindingAdapterPosition)
                }
            }
        }

        // Only the left and right margins change, and top and bottom are kept. The root's layout
        // params must be MarginLayoutParams for the cast to succeed.
        if (horizontalPaddingDp != null) {
            val paddingPx = context.pxFromDp(horizontalPaddingDp)
            binding.root.updateLayoutParams {
                val params = this as ViewGroup.MarginLayoutParams
                params.setMargins(
                    paddingPx,
                    params.topMargin,
                    paddingPx,
                    params.bottomMargin
                )
            }
        }

        // Video view
        if (videoUrl != null) {
            // Created on the first video bind and again when the campaign changes; otherwise reused.
            if (videoBinder == null || videoCampaign?.id != campaign.id) {
                // The old binder is closed before replacement so it stops handling a campaign this
                // holder no longer shows.
                videoBinder?.close()
                videoCampaign = campaign
                videoBinder = VideoBinder(
                    campaign,
                    binding,
                    videoRepository = videoRepository,
                    context = context,
                    outerLifecycleOwner = outerLifecycleOwner,
                    appCoroutineScope = appCoroutineScope,
                    appDispatchers = appDispatchers,
                    mediaPlayerPool = mediaPlayerPool,
                )
            }

            // Runs on every bind, including rebinds that reuse the existing binder.
            videoBinder?.launchVideoJob()

            videoRepository.fetchVideo(videoUrl)
        } else {
            // A non-video item drops any binder left over from an earlier video campaign.
            videoBinder?.close()
            videoBinder = null
        }
    }

    onViewRecycled {
        if ((item as? BaseCampaignItem.CampaignItem)?.videoUrl != null) {
            Logx.v(TAG, "campaign video item recycled ${(item as? BaseCampaignItem.CampaignItem)?.id}")
        }

        // The binder is kept after ON_DESTROY. The next bind either reuses it for the same id or
        // closes and replaces it.
        videoBinder?.onViewHolderEvent(Lifecycle.Event.ON_DESTROY)
    }

    onViewAttachedToWindow {
        if ((item as? BaseCampaignItem.CampaignItem)?.videoUrl != null) {
            Logx.v(TAG, "campaign video item attached ${(item as? BaseCampaignItem.CampaignItem)?.id}")
        }

        // Clears the previous item's drawables first so a reused holder never shows a stale image,
        // including the VIDEO case, which loads no image here.
        binding.header.setImageDrawable(null)
        binding.imageSmall.setImageDrawable(null)

        (item as? BaseCampaignItem)?.apply {
            // For example, LARGE_IMAGE shows the header and hides imageSmall. In the image cases
            // imageUrl takes precedence over imageResId.
            when (mediaType) {
                MediaType.NO_IMAGE, MediaType.UNKNOWN -> {
                    binding.header.hide()
                    binding.imageSmall.hide()
                }
                MediaType.LARGE_IMAGE -> {
                    binding.header.show()
                    binding.imageSmall.hide()

                    if (imageUrl != null) {
                        binding.header.loadUrl(imageUrl)
                    } else if (imageResId != null) {
                        binding.header.setImageResource(imageResId!!)
                    }
                }
                MediaType.SMALL_IMAGE -> {
                    binding.header.hide()
                    binding.imageSmall.show()

                    if (imageUrl != null) {
                        binding.imageSmall.loadUrl(imageUrl)
                    } else if (imageResId != null) {
                        binding.imageSmall.setImageResource(imageResId!!)
                    }
                }
                // For VIDEO the header's visibility stays as bind left it, and only the small
                // image is hidden.
                MediaType.VIDEO -> {
                    binding.imageSmall.hide()
                }
                else -> Unit
            }
        }

        // Sent after the image views are set up for the newly attached item.
        videoBinder?.onViewHolderEvent(Lifecycle.Event.ON_RESUME)
    }

    onViewDetachedFromWindow {
        if ((item as? BaseCampaignItem.CampaignItem)?.videoUrl != null) {
            Logx.v(TAG, "campaign video item detached ${(item as? BaseCampaignItem.CampaignItem)?.id}")
        }
    }

    // Starts once per view holder. firstOrNull suspends until the first emission and then the
    // coroutine ends, so later emissions are not seen.
    appCoroutineScope.launch(appDispatchers.main) {
        onDestroyedViewFlow.firstOrNull()?.let {
            if (it) {
                // Uses whichever item is bound when the flow emits and looks up its pooled player
                // by campaign id. The player may be null.
                val mediaPlayer = mediaPlayerPool.getVideoPlayer((adapterDelegate.item as BaseCampaignItem).id)
                mediaPlayer?.pause(pausedOnClick = false)
                mediaPlayer?.switchedTab()
                // This runs on the main thread, like bind.
                videoBinder?.close()
                videoBinder = null
            }
        }
    }
}

/**
 * Creates a full-size VideoPlayerView with id videoSurface, adds it to videoContainer and returns
 * it.
 */
fun CampaignCardViewBinding.addVideoView(): VideoPlayerView {
    Logx.v(TAG, "New video player view")
    val view = VideoPlayerView(this.root.context)
    view.id = R.id.videoSurface
    view.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    videoContainer.addView(view)
    return view
}

/**
 * Returns the first VideoPlayerView already in videoContainer, or null when there is none, so
 * callers can reuse a view before adding one.
 */
fun CampaignCardViewBinding.getVideoView(): VideoPlayerView? {
    val view = videoContainer.children.filterIsInstance<VideoPlayerView>().firstOrNull()
    if (view != null) {
        Logx.v(TAG, "Reuse video player view")
    }
    return view
}
