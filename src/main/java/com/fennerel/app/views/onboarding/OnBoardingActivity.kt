/*
 * Runs a swipeable onboarding pager whose slides come from OnBoardingData, and builds each page as
 * an OnBoardingItemFragment that receives its item as Gson JSON. On start it reads the to_login
 * extra, sets up the pager and its indicator, sends two first-open analytics events, then calls
 * DataCollectionActivity.maybeShowActivity. Skip, or Next on the last page, opens login or home
 * depending on that extra and finishes this screen.
 */
package com.fennerel.app.views.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.AnalyticsKeys
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityOnboardingBinding
import com.fennerel.app.views.data_collection.DataCollectionActivity
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.login.LoginActivity
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.extensions.invisible
import com.fennerel.commonUI.extensions.show
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar

class OnBoardingActivity : BaseActivity() {

    /**
     * Built on first access, in initAdapter, when the activity already has a context; its size
     * drives every last-page check below.
     */
    val items: List<OnBoardingItem> by lazy {
        OnBoardingData.getData(this)
    }
    private val gson: Gson by inject()
    private val appPreferenceUtils: AppPreferenceUtils by inject()

    private lateinit var binding: ActivityOnboardingBinding
    private var isShowLogin = false

    override val screenv2: Screenv2? = Screenv2("first_time_consent")

    override fun getLayout(): Int {
        return R.layout.activity_onboarding
    }

    override fun initializer() {
        binding = ActivityOnboardingBinding.bind(boundView)
        // Defaults to false when the extra is absent, so routing then goes to HomeActivity.
        isShowLogin = intent.getBooleanExtra("to_login", false)
        // binding must be assigned first, because both of these calls reach into its views.
        initAdapter()
        initListeners()
        sendFirstOpenEvents()
        DataCollectionActivity.maybeShowActivity(this, appPreferenceUtils)
    }

    private fun initAdapter() {
        binding.onBoardingView.adapter = ScreenSlidePagerAdapter(this, items)
        binding.indicator.setViewPager(binding.onBoardingView)
    }

    private fun initListeners() {
        binding.onBoardingView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Called repeatedly during a swipe, with position being the first page shown; with
                // five items, reaching position 4 switches Next to the start-now text and hides
                // and disables Skip, and any earlier position restores both.
                if (position == (items.size - 1)) {
                    binding.nextButton.setCmsText(R.string.start_now)
                    binding.skipButton.invisible()
                    binding.skipButton.isEnabled = false
                } else {
                    binding.skipButton.isEnabled = true
                    binding.skipButton.show()
                    binding.nextButton.setCmsText(R.string.next)
                }
            }
        })

        binding.skipButton.setOnClickListener {
            router()
        }

        binding.nextButton.setOnClickListener {
            // With five items, pages 0 to 3 advance one page per tap; on page 4 the tap routes
            // instead.
            if (binding.onBoardingView.currentItem != items.size - 1) {
                binding.onBoardingView.currentItem += 1
            } else {
                router()
            }
        }
    }

    /**
     * isShowLogin is set once in initializer, so Skip and the final Next always lead to the same
     * screen.
     */
    private fun router() {
        if (isShowLogin) {
            startLoginScreen()
        } else {
            startHomeScreen()
        }
    }

    private fun startHomeScreen() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing means Back from the next screen won't return to onboarding.
        finishAfterTransition()
    }

    private fun startLoginScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        finishAfterTransition()
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentDateTime(): String {
        // HH is the 24-hour hour field, so 13:05 formats as 13:05.
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().time)
    }

    /**
     * Both events share the category and the timestamp format; the second goes to the BlueConic
     * provider list with a dated label. Each getCurrentDateTime call reads the clock separately,
     * so the two customAction values differ if the minute changes between them.
     */
    private fun sendFirstOpenEvents() {
        fennerelEvent {
            category = "Global event"
            label = "First open"
            customAction = getCurrentDateTime()
        }.sendTo(tracker)
        fennerelEvent {
            providers = AnalyticService.eventBlueConicProvider
            category = "Global event"
            label = AnalyticsKeys.Global.actionFirstOpenWithDate()
            customAction = getCurrentDateTime()
        }.sendTo(tracker)
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity, val itemsList: List<OnBoardingItem>) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = itemsList.size

        /**
         * Fragments are created per position on demand; the item travels as JSON through this
         * activity's Gson.
         */
        override fun createFragment(position: Int): Fragment = OnBoardingItemFragment.getInstance(itemsList[position], gson)
    }
}
