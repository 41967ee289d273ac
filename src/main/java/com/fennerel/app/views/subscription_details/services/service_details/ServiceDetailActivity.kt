/*
 * Shows one service's options for a subscription and lets the user activate, change or deactivate
 * the selected option, then returns the chosen option to the caller. A fragment opens it through
 * the companion, passing the service as JSON and the subscription ID as extras, which are read
 * lazily here. The adapter's selection callback sets the current option. The buttons call the view
 * model, whose LiveData drives the status animation, and the animation's end callback closes the
 * screen or hides the progress. Each step sends an analytics event whose label depends on the
 * current status.
 */
package com.fennerel.app.views.subscription_details.services.service_details

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelProduct
import com.fennerel.analytics.models.add
import com.fennerel.analytics.models.addCustomAction
import com.fennerel.analytics.models.addLabel
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityServiceDetailsBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.domain.api.ServiceItem
import com.fennerel.domain.api.ServiceOption
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServiceDetailActivity : BaseActivity(), ServiceTypesAdapter.OnItemSelected {
    val viewModel: ServiceDetailViewModel by viewModel()
    private val gson: Gson by inject()

    override fun getLayout(): Int = R.layout.activity_service_details

    private val serviceTypesAdapter: ServiceTypesAdapter by lazy { ServiceTypesAdapter(this) }
    private lateinit var binding: ActivityServiceDetailsBinding
    /**
     * The !! throws if the caller started this activity without the subscription extra, so it must
     * always be set through startActivity below.
     */
    private val subscriptionID: String by lazy { intent.getStringExtra(SUBSCRIPTION_ID)!! }
    private val serviceItem: ServiceItem by lazy { gson.fromJson(intent.getStringExtra(SERVICE_ITEM), ServiceItem::class.java) }
    /**
     * Computed once from the options as received, so it does not change after an action succeeds
     * on this screen.
     */
    private val hasActiveOption: Boolean by lazy { serviceItem.options.any { it.active } }
    /**
     * Set only in onOptionSelected. Every button handler, label and product lookup reads it, so
     * using them before a selection throws UninitializedPropertyAccessException.
     */
    private lateinit var mServiceOption: ServiceOption
    /**
     * For example, a selected active option gives DEACTIVATE; an inactive one while another option
     * is active gives CHANGE; otherwise ACTIVATE.
     */
    private val serviceStatus: ServiceStatus get() =
        if (mServiceOption.active)
            ServiceStatus.DEACTIVATE
        else
            if (hasActiveOption) ServiceStatus.CHANGE else ServiceStatus.ACTIVATE


    /**
     * setupView must run first because it assigns the lateinit binding that every later step uses.
     */
    override fun initializer() {
        setupView()
        setupRecycler()
        initListeners()
        initObservers()
        setupToolbar()
    }

    private fun setupView() {
        binding = DataBindingUtil.bind<ActivityServiceDetailsBinding>(boundView)!!
        binding.serviceItem = serviceItem
        binding.description.text = serviceItem.description
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(serviceItem.title)
        binding.toolbar.setEndButtonListener { finish() }
    }

    private fun setupRecycler() {
        binding.optionsRecyclerView.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@ServiceDetailActivity)
            adapter = serviceTypesAdapter
        }
        // The adapter reports the user's choice back through onOptionSelected, because this
        // activity is its listener.
        serviceTypesAdapter.addItems(serviceItem.options)
    }

    private fun initListeners() {
        binding.btnActivate.setOnClickListener {
            // The animation starts before the request is made; the observer later moves it to
            // loading, success or failed.
            binding.statusAnimation.startAnimation()
            viewModel.activateService(subscriptionID, mServiceOption.id)

            // The label is built at click time, so it reflects the option selected at that moment.
            serviceEvent().addLabel(serviceLabel).add(EventAction.INITIATED).sendTo(tracker)
        }

        binding.btnDeactivate.setOnClickListener {
            binding.statusAnimation.startAnimation()
            viewModel.deactivateService(subscriptionID, mServiceOption.id)

            serviceEvent().addLabel(serviceLabel).add(EventAction.INITIATED).sendTo(tracker)
        }

        binding.cancel.setOnClickListener { finish() }

        // Runs only after the animation finishes, so the result is returned once the user has seen
        // the outcome.
        binding.statusAnimation.animationListener = (object : AnimatedProgressView.AnimationEndListener {
            override fun afterFailedAnimationFinished() {
                binding.generalProgress.hide()
            }

            override fun afterSuccessAnimationFinished() {
                val intent = Intent()
                // The caller reads the option ID from this extra in its result handler.
                intent.putExtra("optionID", mServiceOption.id)
                setResult(Activity.RESULT_OK, intent)

                finishAfterTransition()
            }
        })
    }

    private fun initObservers() {
        // Statuses other than LOADING, SUCCESS and ERROR are ignored.
        viewModel.serviceActionLiveData.observe(this) {
            when(it.status) {
                DataStatus.LOADING -> {
                    binding.generalProgress.show()
                    binding.statusAnimation.loading()
                }
                DataStatus.SUCCESS -> {
                    // Sends the COMPLETED event whichever action ran, not only after activation.
                    activateServiceEvents()
                    binding.statusAnimation.success()
                }
                DataStatus.ERROR -> {
                    // Sends the ERROR event for any failed action, with the error message
                    // attached.
                    deactivateServiceEvents(it.error)
                    binding.statusAnimation.failed()
                }
                else -> {}
            }
        }
    }

    private fun activateServiceEvents() {
        serviceEvent().addLabel(serviceLabel).add(EventAction.COMPLETED).sendTo(tracker)
    }

    private fun deactivateServiceEvents(throwable: Throwable?) {
        // A null error or a null message becomes an empty string, so the event always carries an
        // error property.
        val message = throwable?.message ?: ""

        serviceEvent()
            .addLabel(serviceLabel)
            .add(EventAction.ERROR)
            .add(properties {
                add(fennerelProperty {
                    type = PropertyType.ERROR
                    value = message
                })
            })
            .sendTo(tracker)
    }

    internal fun getProductEvent() : FennerelProduct? {
        // A free option (price 0) gives null, so its events carry no product. For example, price 5
        // gives a product valued at 5.0.
        return if (mServiceOption.price != 0) {
            FennerelProduct(
                mServiceOption.id,
                mServiceOption.name ?: "",
                screen,
                mServiceOption.price.toDouble()
            )
        } else null
    }

    /**
     * Computed on each read from serviceStatus, so the label follows the option selected when the
     * event is sent.
     */
    private val serviceLabel: String get() =  when (serviceStatus) {
        ServiceStatus.ACTIVATE -> String.format("Activate service - <%s/%s>", serviceItem.title, mServiceOption.name)
        ServiceStatus.DEACTIVATE -> String.format("Deactivate service - <%s/%s>", serviceItem.title, mServiceOption.name)
        ServiceStatus.CHANGE -> String.format("Change service - <%s/%s>", serviceItem.title, mServiceOption.name)
    }

    private fun serviceEvent(): FennerelEvent {
        return fennerelEvent {
             // The product is added only when getProductEvent returns one, so events for free
             // options have no product properties.
             properties = properties { getProductEvent()?.let { add(it) } }
             category = "Configuration Services"
        }
    }

    /**
     * Called by the adapter. It updates both the bound layout and the field that all later actions
     * read.
     */
    override fun onOptionSelected(serviceOption: ServiceOption) {
        binding.serviceOption = serviceOption
        mServiceOption = serviceOption

        serviceEvent()
            .addLabel(String.format("View service details - <%s/%s>", serviceItem.title, mServiceOption.name ?: ""))
            .addCustomAction(String.format("Select service - <%s>", mServiceOption.name ?: ""))
            .sendTo(tracker)
    }

    enum class ServiceStatus {
        ACTIVATE,
        DEACTIVATE,
        CHANGE
    }

    override val screen = "Configuration Service"

    companion object {
        private const val SERVICE_ITEM = "serviceItem"
        private const val SUBSCRIPTION_ID = "subscriptionID"

        fun startActivity(fragment: Fragment,
                          item: ServiceItem,
                          subscriptionId: String,
                          gson: Gson) {
            fragment.apply {
                Intent(requireContext(), ServiceDetailActivity::class.java).apply {
                    putExtra(SERVICE_ITEM, gson.toJson(item))
                    putExtra(SUBSCRIPTION_ID, subscriptionId)

                    // Launched for a result with request code 1 so that the fragment can receive
                    // the selected option ID.
                    startActivityForResult(this, 1)
                }
            }
        }
    }
}
