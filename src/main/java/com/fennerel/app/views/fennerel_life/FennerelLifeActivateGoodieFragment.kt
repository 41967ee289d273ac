/*
 * Shows an animated progress screen while the shared view model activates the goodie from the
 * navigation arguments, then reports how it went. created picks its path from the action last
 * recorded on the tracking event. The observer in activateGoodie reacts to each activation status:
 * it caches the goodie, moves the animation to success or failure and sends a completed or error
 * event. The animation's end callbacks then show the finished text and a rating nudge, or the
 * failed text and close the screen.
 */
package com.fennerel.app.views.fennerel_life

import android.view.View
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.add
import com.fennerel.analytics.models.addLabel
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FennerelLifeActivateGoodieFragmentBinding
import com.fennerel.app.views.in_app_review.AppRatingNudge
import com.fennerel.commonUI.extensions.closeFragmentAfter
import com.fennerel.commonUI.extensions.fadeIn
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.repository.utils.DataStatus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FennerelLifeActivateGoodieFragment : BaseFragment(), AnimatedProgressView.AnimationEndListener {
    private lateinit var binding: FennerelLifeActivateGoodieFragmentBinding
    override fun getLayout(): Int = R.layout.fennerel_life_activate_goodie_fragment
    override val screen: String get() = "Fennerel Life - Activation loading view"

    private val viewModel: FennerelLifeViewModel by sharedViewModel()
    private val args by navArgs<FennerelLifeActivateGoodieFragmentArgs>()

    /**
     * Kept as a field rather than rebuilt per view, so the action set by the observer is still
     * there when created runs again for a new view.
     */
    private val fennerelLifeEvent = fennerelEvent {
        category = "Fennerel Life"
    }

    override fun created(view: View) {
        super.created(view)
        binding = FennerelLifeActivateGoodieFragmentBinding.bind(boundView)

        // Restore the view state from the last tracked action, or start a new activation
        when (fennerelLifeEvent.action) {
            // Activation already succeeded, so only the finished texts are shown: no animation
            // starts, no observer is attached and activate is not called.
            EventAction.COMPLETED -> {
                binding.animationStatus.text = getString(R.string.fennerel_life_animation_finished)
                binding.animationSubText.text =
                    getString(R.string.fennerel_life_animation_finished_delay)
            }
            // A previous attempt failed, so the failure text is shown and the screen closes
            // without retrying.
            EventAction.ERROR -> {
                binding.animationStatus.text = getString(R.string.fennerel_life_animation_failed)
                closeFragmentAfter()
            }
            // NO_CHANGE is only recorded while the status is LOADING, so a request is still
            // running: the animation and observer are restored but activate is not called a second
            // time.
            EventAction.NO_CHANGE -> {
                binding.animation.startAnimation()
                binding.animation.animationListener = this
                binding.animationStatus.text = getString(R.string.fennerel_life_animation_loading)
                activateGoodie()
            }
            else -> {
                startAnimation()
                viewModel.activate(args.goodie)
                activateGoodie()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the animation while the fragment is not in the foreground.
        binding.animation.stopAnimation()
    }

    private fun activateGoodie() {
        val newGoodie = args.goodie
        val oldGoodie = args.oldGoodie
        // Tied to the view lifecycle, so the observer goes away with the view; LiveData hands the
        // latest value to a new observer, so a result that came in earlier is handled at once.
        viewModel.activation.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    // The goodie is cached only after a successful activation.
                    viewModel.cacheFennerelLife(newGoodie)
                    binding.animation.success()
                    // A non-null oldGoodie means a switch, labelled like "Change goodie - Gym to
                    // Cinema"; otherwise the label is "Activate goodie - Cinema".
                    if (oldGoodie != null) {
                        fennerelLifeEvent.add(EventAction.COMPLETED)
                            .addLabel(
                                String.format(
                                    "Change goodie - %s to %s",
                                    oldGoodie.name, newGoodie.name
                                )
                            )
                            .sendTo(tracker)
                    } else {
                        fennerelLifeEvent.add(EventAction.COMPLETED)
                            .addLabel(String.format("Activate goodie - %s", newGoodie.name))
                            .sendTo(tracker)
                    }
                }
                DataStatus.ERROR -> {
                    binding.animation.failed()
                    if (oldGoodie != null) {
                        fennerelLifeEvent.add(EventAction.ERROR)
                            .addLabel(
                                String.format("Change goodie - %s to %s",
                                    oldGoodie.name, newGoodie.name)
                            )
                            .add(properties {
                                add(fennerelProperty {
                                    type = PropertyType.ERROR
                                    // Falls back to an empty value when the error has no message.
                                    value = it.error?.message ?: ""
                                })
                            })
                            .sendTo(tracker)
                    } else {
                        fennerelLifeEvent.add(EventAction.ERROR)
                            .addLabel(String.format("Activate goodie - %s", newGoodie.name))
                            .add(properties {
                                add(fennerelProperty {
                                    type = PropertyType.ERROR
                                    value = it.error?.message ?: ""
                                })
                            })
                            .sendTo(tracker)
                    }
                }
                // Only records the action without sending it, so a rebuilt view can tell that a
                // request is in flight.
                DataStatus.LOADING -> fennerelLifeEvent.add(EventAction.NO_CHANGE)
            }
        }
    }

    private fun startAnimation() {
        binding.animation.animationListener = this
        binding.animation.startAnimation()
        binding.animationStatus.text = getString(R.string.fennerel_life_animation_loading)
    }

    /**
     * On success the screen does not close by itself; it closes only after the rating nudge is
     * dismissed.
     */
    override fun afterSuccessAnimationFinished() {
        super.afterSuccessAnimationFinished()
        binding.animationStatus.fadeIn()
        binding.animationStatus.text = getString(R.string.fennerel_life_animation_finished)
        binding.animationSubText.fadeIn()
        binding.animationSubText.text = getString(R.string.fennerel_life_animation_finished_delay)
        displayRating()
    }

    /**
     * On failure the screen closes right after the failed text is shown, with no nudge.
     */
    override fun afterFailedAnimationFinished() {
        super.afterFailedAnimationFinished()
        binding.animationStatus.fadeIn()
        binding.animationStatus.text = getString(R.string.fennerel_life_animation_failed)
        closeFragmentAfter()
    }

    private fun displayRating() {
        // Shown in the child fragment manager under this tag, so the nudge is tied to this
        // fragment.
        AppRatingNudge.show(childFragmentManager, "Rating nudge - Activated goodie")
            .setListener(object : AppRatingNudge.DismissListener {
                override fun onDismiss() {
                    // Closing waits for the user to dismiss the nudge, so the finished texts stay
                    // visible until then.
                    closeFragmentAfter()
                }
            })
    }
}
