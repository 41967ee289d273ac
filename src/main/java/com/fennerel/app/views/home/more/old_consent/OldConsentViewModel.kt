/*
 * Loads the user's consent categories from OldConsentRepository, turns them into a flat list of
 * rows for a list screen, keeps an editable list and an untouched snapshot of each consent's
 * approved flag, and sends the edited list back. getConsent fills consentsViewItems and both
 * lists; consentSettingsChanged edits the working list as switches change; the send button row
 * calls updateConsent, whose outcome goes to changeConsentList; postEvents reports switches whose
 * value differs from the snapshot. Repository calls run on the io dispatcher and results reach
 * observers through postValue. readMoreText must be set before a successful load, because the rows
 * read it only when they are built.
 */
package com.fennerel.app.views.home.more.old_consent

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.LinkKey
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.ConsentPostReq
import com.fennerel.domain.api.ConsentsPostReq
import com.fennerel.domain.consent.Consents
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.OldConsentRepository
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.launch

class OldConsentViewModel(
    val consentRepository: OldConsentRepository,
    val dispatchers: AppDispatchers,
    val stringsRepository: StringsRepository,
    val linksRepository: LinksRepository
): BaseViewModel(linksRepository, dispatchers) {

    /**
     * Rows for the screen mix category objects, consent objects, a spacer, a button, a
     * ReadMoreText and banner items, so the element type is Any.
     */
    private val _consentViewItems: MutableLiveData<Data<List<Any>>> =
        MutableLiveData<Data<List<Any>>>()
    val consentsViewItems: LiveData<Data<List<Any>>> = _consentViewItems

    /**
     * Holds the outcome of the last updateConsent call, which carries only a status and an error
     * and never data.
     */
    private val changeConsentResponse: MutableLiveData<Data<Void>> =
        MutableLiveData<Data<Void>>()

    val changeConsentList: LiveData<Data<Void>> = changeConsentResponse
    /**
     * Working list that the switches edit and updateConsent sends; it stays null until the first
     * successful load.
     */
    var consentSettings: ArrayList<ConsentPostReq>? = null
    /**
     * Snapshot of the approved flags as loaded, holding separate copies so that edits to
     * consentSettings leave it unchanged.
     */
    var consentSettingsInitial: ArrayList<ConsentPostReq>? = null
    /**
     * Captured into the ReadMoreText row when rows are built, so a later change does not reach
     * rows that already exist.
     */
    var readMoreText: SpannableStringBuilder? = null

    fun getConsent() {
        _consentViewItems.postValue(Data(DataStatus.LOADING))
        viewModelScope.launch(dispatchers.io) {
            // Each emission replaces the whole row list; on an error the rows become a single
            // banner.
            consentRepository.getConsents().collect { nextAction ->
                when (nextAction) {
                    is ApiResponse.Success -> {
                        _consentViewItems.postValue(
                            Data(
                                status = DataStatus.SUCCESS,
                                data = consentToViewItems(
                                    nextAction.body
                                )
                            )
                        )
                    }
                    is ApiResponse.Error -> {
                        _consentViewItems.postValue(
                            Data(
                                status = DataStatus.ERROR,
                                error = nextAction.error,
                                data = listOf(
                                    AlertBannerItem(
                                        stringsRepository.getString(R.string.something_wrong),
                                        AlertBannerType.ERROR
                                    )
                                )
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * Builds rows in order: each category followed by its consents, then a 32 spacer, the send
     * button and the read-more row. Both settings lists are rebuilt from scratch, so a reload
     * drops earlier edits. A null Consents or null categories gives only the three trailing rows
     * and two empty lists.
     */
    private fun consentToViewItems(consents: Consents?): List<Any> {
        val viewItems = arrayListOf<Any>()
        consentSettings = arrayListOf()
        consentSettingsInitial = arrayListOf()
        consents?.categories?.forEach { category ->
            viewItems.add(category)
            category.consents.forEach { consent ->
                ConsentPostReq(consent.id, consent.approved).apply {
                    // The copy keeps the snapshot apart from the object the switch edits; without
                    // it, both lists would share one object and postEvents would never find a
                    // change.
                    consentSettingsInitial?.add(this.copy())
                    consentSettings?.add(this)
                }
                viewItems.add(consent)
            }
        }
        viewItems.add(
            DynamicVerticalSpaceItem(32)
        )
        viewItems.add(
            ButtonRowItem(
                text = stringsRepository.getString(R.string.consent_send_button),
                style = ButtonStyle.FennerelButtonFilledPurple,
                isEnabled = true,
                onClickListener = {
                    updateConsent()
                }

            )
        )
        viewItems.add(
            ReadMoreText(
                readMoreText
            ) {
                // Tapping the read-more row fetches the link stored under TSE_INTEGRITY_POLICY and
                // navigates to it.
                fetchAndNavigateToLink(LinkKey.TSE_INTEGRITY_POLICY)
            }
        )
        return viewItems
    }

    /**
     * Sets approved on the first entry with a matching id. An unknown id, or a list that has not
     * loaded yet, is ignored, and the snapshot is never touched.
     */
    fun consentSettingsChanged(id: String, checked: Boolean) {
        consentSettings?.let {
            it.firstOrNull { consent -> consent.id == id }?.approved = checked
        }
    }

    /**
     * Matching uses equals on each entry. With snapshot (id "a", true) and working entry (id "a",
     * false), one event goes out with label "a" and action "Off". Toggling a switch twice restores
     * equality, so nothing is sent for it.
     */
    fun postEvents(tracker: AnalyticService) {
        // Snapshot entries that no longer appear in consentSettings are the ones whose approved
        // flag was toggled. The event reports the new value, the opposite of the snapshot entry.
        consentSettingsInitial?.filter { consentInitial ->
            consentSettings?.contains(consentInitial) != true
        }?.forEach { consent ->
            fennerelEvent {
                category = "Consent"
                label = consent.id
                customAction = statusFromBoolean(!consent.approved)
            }.sendTo(tracker)
        }
    }

    /**
     * Maps the new approved value to the event action text: true gives "On" and false gives "Off".
     */
    internal fun statusFromBoolean(status: Boolean): String {
        return if (status) "On" else "Off"
    }

    fun updateConsent() {
        // Does nothing before a successful load; otherwise it sends every consent in the working
        // list, whether changed or not.
        consentSettings?.let {
            changeConsentResponse.postValue(Data(DataStatus.LOADING))
            val consentPostData = ConsentsPostReq(it)
            viewModelScope.launch(dispatchers.io) {
                consentRepository.updateConsents(consentPostData).collect { nextAction ->
                    when (nextAction) {
                        is ApiResponse.Success -> {
                            changeConsentResponse.postValue(Data(DataStatus.SUCCESS))
                        }
                        is ApiResponse.Error -> {
                            changeConsentResponse.postValue(
                                Data(
                                    status = DataStatus.ERROR,
                                    error = nextAction.error
                                )
                            )
                            // On failure a banner goes above the shown rows (an earlier banner is
                            // dropped), so the switches keep their states and can be sent again.
                            _consentViewItems.postValue(
                                Data(
                                    status = DataStatus.ERROR,
                                    error = nextAction.error,
                                    data = listOf(
                                        AlertBannerItem(
                                            stringsRepository.getString(
                                                R.string.error_relaxed_something_went_wrong
                                            ), AlertBannerType.ERROR
                                        )
                                    ) + _consentViewItems.value?.data.orEmpty().filterNot { it is AlertBannerItem }
                                )
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Puts the link text into the template's placeholder, then colours all of it as body text and
     * the first case-insensitive match of the link text as a link. If no match is found, the whole
     * text keeps the body colour. The builder is returned and not stored in readMoreText.
     */
    fun createStyledStringWithLink(context: Context): SpannableStringBuilder {
        // Colour the whole text as body text and the link part as a link
        val stringTemplate = stringsRepository.getString(R.string.consent_read_more)
        val linkText = stringsRepository.getString(R.string.consent_read_more_link)
        val linkTextColor = context.resolveColor(R.attr.linkColor)
        val bodyTextColor = context.resolveColor(R.attr.secondaryBodyColor)
        val fullText = String.format(stringTemplate, linkText)
        val spannableStringBuilder = SpannableStringBuilder(fullText)


        spannableStringBuilder.setSpan(
            ForegroundColorSpan(bodyTextColor),
            0, fullText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Searching the formatted text works wherever the template puts the placeholder, but it
        // takes the first match, which may be earlier template text equal to the link text.
        val linkStart = spannableStringBuilder.indexOf(linkText, 0, true)

        if (linkStart >= 0) {
            val linkSpan = ForegroundColorSpan(linkTextColor)
            spannableStringBuilder.setSpan(
                linkSpan, linkStart, linkStart + linkText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }


        return spannableStringBuilder
    }

}
