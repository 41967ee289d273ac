/*
 * Renders the benefit activation screen in Compose. A stateful entry point collects the view
 * model's activation data and passes it, with navigation and link callbacks, to a stateless
 * content function that previews can also call with fixed data. The content shows a header card.
 * On success, or on error for a faster broadband benefit, it adds a delivery address block, a
 * subscription picker or nothing, chosen by the data type. When another benefit in the list is
 * already active it also shows a collision warning with a terms checkbox; in other loading or
 * error states a progress view replaces the content. The activate button navigates to the
 * transaction screen with the picked or the original benefit, and its enabled state combines the
 * terms flag with the picker selection.
 */
package com.fennerel.app.views.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.BenefitsEvents
import com.fennerel.app.v2.R
import com.fennerel.app.views.benefits.BenefitsActivateViewModel.ActivateBenefitData
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.Body2Text
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.GroupRows
import com.fennerel.commonUI.views.compose_components.GroupRowsItem
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubHeaderText
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.cmsStringHtml
import com.fennerel.domain.LinkKey
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.getDisplayNumber
import com.fennerel.domain.api.mockSubscriptionBroadband
import com.fennerel.domain.api.mockSubscriptionPostpaid
import com.fennerel.domain.fennerel_life.BenefitType
import com.fennerel.domain.fennerel_life.SubscriptionBenefitPair
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import unnamed.mockBenefitFasterBroadband
import unnamed.mockBenefitMobileBroadband
import unnamed.mockBenefitMoreData
import unnamed.mockBenefits_0_active_2_inactive
import unnamed.mockBenefits_1_active
import com.fennerel.domain.fennerel_life.Benefit

/**
 * Stateful entry point: turns the view model's flow into Compose state and routes navigation and
 * link clicks back to the view model.
 */
@Composable
fun BenefitsActivateContent(
  benefit: Benefit,
  benefits: List<Benefit>,
  hasFamily: Boolean,
  viewModel: BenefitsActivateViewModel,
) {

  // The initial value is loading, so the first frames show the progress view until the flow emits.
  val activateBenefitDataFlow =
    viewModel.activateBenefitDataFlow.collectAsState(initial = Data.loading())

  _BenefitsActivateContent(
    benefit = benefit,
    benefits = benefits,
    hasFamily = hasFamily,
    data = activateBenefitDataFlow.value,
    navigateToFragmentDirection = { viewModel.navigateToFragmentDirection(it) },
    onLinkClick = { viewModel.fetchAndNavigateToLink(it) },
  )
}

/**
 * Stateless version: every input is a parameter, so the previews below can drive it with fixed
 * Data values and no-op callbacks.
 */
@Composable
fun _BenefitsActivateContent(
  benefit: Benefit,
  benefits: List<Benefit>,
  hasFamily: Boolean,
  data: Data<ActivateBenefitData>,
  navigateToFragmentDirection: (NavDirections) -> Unit,
  onLinkClick: (LinkKey) -> Unit,
) {
  // The first active benefit in the list; when it is non-null, activating this benefit collides
  // with it, which brings up the warning banner and the terms checkbox below.
  val currentActiveTieredBenefit = benefits.find { it.isActive }
  // Starts true when nothing is active, so no checkbox is shown and the button is not blocked by
  // terms; with a collision it starts false and the user must tick it. The initial value is
  // remembered without a key, so a later change to benefits does not reset it.
  var termsChecked by remember { mutableStateOf(currentActiveTieredBenefit == null) }

  // Three-valued: null while data is not a success, true for a SubscriptionBenefit with two or
  // more pairs, false for any other success (including a single pair).
  val isMultipleChoice = data.successOrNull()?.let {
    it is ActivateBenefitData.SubscriptionBenefit && it.choosablePairs.size > 1
  }
  // Set only by the radio buttons in MultipleChoice; it stays null for a single pair, where the
  // button relies on isMultipleChoice being false.
  val selectedPair = remember { mutableStateOf<SubscriptionBenefitPair?>(null) }

  // content is shown on success, and on error only for faster broadband
  val isLoading = !data.isSuccess && (!data.isError || benefit.type != BenefitType.FASTER_BROADBAND)
  // Example: success with two pairs and none picked gives (false || false), so disabled; a single
  // pair gives (false || true), enabled once terms are checked. While loading or on error
  // isMultipleChoice is null, so the button stays disabled unless a pair was picked earlier.
  val enableActivateButton = (selectedPair.value != null || isMultipleChoice == false) && termsChecked

  // The button is aligned to the bottom over the scrolling column; the 64dp spacer at the end of
  // the column lets the last content scroll clear of it.
  Box(
    contentAlignment = Alignment.TopStart,
    modifier = Modifier.fillMaxHeight()
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(16.dp),
    ) {
      // The header is shown in every state, loading and error included.
      HeaderContent(benefit, benefits, hasFamily, onLinkClick)

      FadeAnimatedVisibility(!isLoading) {
        Column {
          // A null here means data is not a success, the faster broadband error case, which falls
          // back to Deliverable with no contact info and so shows the placeholder address text.
          when (val activateData = data.successOrNull()) {
            is ActivateBenefitData.DeliverableBenefit -> Deliverable(activateData.contactInfo)
            null -> Deliverable(null)
            is ActivateBenefitData.SubscriptionBenefit -> MultipleChoice(
              selectedPair.value,
              activateData.choosablePairs,
              remember(selectedPair) { { pair: SubscriptionBenefitPair -> selectedPair.value = pair } }
            )
            // Other benefits need no extra input, so only the header, warnings and button appear.
            ActivateBenefitData.OtherBenefit -> Unit
            else -> Unit
          }

          // shipping info for deliverable benefits
          if (data.successOrNull() is ActivateBenefitData.DeliverableBenefit) {
            // The shipping banner follows the address block only for deliverable data, not for the
            // null fallback.
            Space(16)
            AlertBannerCompose_COMPAT(
              text = cmsString(R.string.benefits_activating_sim_shipping_alert),
              bannerType = BannerType.INFO,
            )
          }

          // warnings
          if (currentActiveTieredBenefit != null) {
            // Chooses the family or next-tier wording and puts the active benefit's title into the
            // HTML string.
            AlertBannerCompose_COMPAT(
              modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
              text = cmsStringHtml(
                if (hasFamily) R.string.benefits_activating_collision_alert_family
                else R.string.benefits_activating_collision_alert_next_tier_android,
                currentActiveTieredBenefit.title
              ),
              bannerType = BannerType.WARNING,
            )
            // Top and bottom rows form one group: the checkbox updates termsChecked, which feeds
            // enableActivateButton.
            GroupRow(pos = Pos.TOP) {
              termsContent(checked = termsChecked, onCheckedChange = { termsChecked = it })
            }
            // The click lambda is remembered per onLinkClick, so a new callback instance builds a
            // new action.
            GroupRow(
              pos = Pos.BOTTOM,
              onClick = remember(onLinkClick) { termsLinkAction(onLinkClick) }
            ) { termsLink() }
          }
        }
      }

      FadeAnimatedVisibility(isLoading) {
        // Error shows a failure animation with the generic error texts; loading, or any other
        // non-success status, shows the spinner.
        val state = when (data.status) {
          DataStatus.ERROR -> ProgressState(
            ProgressAnimationState.Failure,
            cmsString(R.string.general_error_unknown_error),
            cmsString(R.string.benefits_loading_error_subtitle)
          )
          else -> ProgressState(ProgressAnimationState.Loading)
        }
        ProgressViewCompose(state)
      }
      Space(size = 64)
    }
    // Navigation passes the full benefit list as an array together with hasFamily to the
    // transaction screen.
    FennerelComposeButton(
      onClick = {
        if (isMultipleChoice == true) {
          // The analytics event is sent only when the user had a real choice between
          // subscriptions.
          sendAnalyticsEvent(BenefitsEvents.pickedSubscriptionInActivation(benefit))
        }
        val selectedBenefit = selectedPair.value?.benefit
        navigateToFragmentDirection(
          BenefitsActivateFragmentDirections.actionBenefitsActivateFragmentToBenefitsTransactionFragment(
            benefit = selectedBenefit ?: benefit,
            otherTieredBenefits = benefits.toTypedArray(),
            hasFamily = hasFamily
          )
        )
      },
      text = cmsString(R.string.benefits_activating_button_title_activate),
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .padding(16.dp),
      enabled = enableActivateButton
    )
  }
}

/**
 * Builds the header group: the benefit's card, plus a second info row only for NEXT_TIER benefits;
 * other types pass null as the second item.
 */
@Composable
private fun HeaderContent(
  benefit: Benefit,
  benefits: List<Benefit>,
  hasFamily: Boolean,
  onLinkClick: (LinkKey) -> Unit,
) {
  GroupRows(
    groupRowContent = *arrayOf(
      GroupRowsItem(
        onClick = {},
        content = {
          CardHeaderComponent(
            title = benefit.title,
            subtitle = benefit.longDescription,
            startIconRes = benefit.getBenefitIcon(),
            headerType = HeaderType.SECONDARY,
          )
        }
      ),

      when (benefit.type) {
        // Tapping the dots row opens the next-tier link through the same onLinkClick callback used
        // for the terms link.
        BenefitType.NEXT_TIER -> GroupRowsItem(
          onClick = remember(onLinkClick) { { onLinkClick(LinkKey.MTSE_NEXT_TIER) } },
          content = { CardInfoComponent(info = CARD_INFO_DOTS) }
        )
        else -> null
      }
    )
  )
}

/**
 * Shows the delivery address and the deliverable terms row, each in its own single group.
 */
@Composable
private fun Deliverable(contactInfo: ContactInfo?) {
  Space(16)
  TextBlock(content = { SubHeaderText(cmsString(R.string.benefits_activating_home_title)) })

  // address
  GroupRow(pos = Pos.SINGLE) {
    // Street on the first line and "zip city" on the second, e.g. "Exempelgatan 1\n12345
    // Exempelstad"; with no contact info a CMS placeholder is shown instead.
    if (contactInfo != null) BodyText(text = listOf(contactInfo.street, "${contactInfo.zip} ${contactInfo.city}").joinToString(separator = "\n"))
    else BodyText(text = cmsString(R.string.benefits_activating_home_address))
  }
  Space(8)

  // deliverable
  GroupRow(
    pos = Pos.SINGLE,
  ) { termsDeliverable() }
}

/**
 * Renders one card group per pair, with a type-specific title and subtitle; radio buttons and the
 * "pick" heading appear only with more than one pair, otherwise a confirm heading is shown.
 */
@Composable
private fun MultipleChoice(
  selectedPair: SubscriptionBenefitPair?,
  choosablePairs: List<SubscriptionBenefitPair>,
  onSelectPair: (SubscriptionBenefitPair) -> Unit
) {
  Space(16)

  val isMultipleChoices = choosablePairs.size > 1
  if (isMultipleChoices) {
    TextBlock(
      content = { SubHeaderText(cmsString(R.string.benefits_activating_picker_title_pick_subscription_android)) },
    )
  } else {
    TextBlock(
      content = { SubHeaderText(cmsString(R.string.benefits_activating_confirm_subscription_android)) },
    )
  }

  choosablePairs.forEachIndexed { index, pair ->
    val (subscription, benefit) = pair

    // Title and subtitle depend on the benefit type of each pair, not on the screen's benefit.
    val (title, subtitle) = when (benefit.type) {
      BenefitType.MORE_DATA -> {
        val nextLeveLData = benefit.nextLevelData
        // Alias and display name each get their own line only when non-null, then the number; e.g.
        // alias null and display name "Mobile" gives "Mobile\n" followed by the display number.
        // Amount and unit become empty strings when nextLevelData is null.
        subscription.alias.withNewlineOrEmpty() + subscription.displayName.withNewlineOrEmpty() + subscription.getDisplayNumber() to
            cmsString(
              R.string.benefits_activating_upgrade_to_android,
              nextLeveLData?.amount ?: "",
              nextLeveLData?.unit ?: ""
            )
      }
      BenefitType.FASTER_BROADBAND -> {
        val address = subscription.address
        val nextLevelSpeed = benefit.nextLevelSpeed
        // Display name on one line, then the street, or nothing when the subscription has no
        // address.
        val title = subscription.displayName.withNewlineOrEmpty() + (address?.street ?: "")
        // Down and up speed ("500/500") and the unit fill the string's two places, each empty
        // when nextLevelSpeed or the field is null.
        val subtitle = cmsString(
          R.string.benefits_activating_upgrade_to_android,
          "${nextLevelSpeed?.downSpeed ?: ""}/${nextLevelSpeed?.upSpeed ?: ""}",
          nextLevelSpeed?.unit ?: ""
        )
        title to subtitle
      }
      BenefitType.NEXT_TIER,
      BenefitType.CONVERGENCE_DISCOUNT -> {
        // The display name is appended without a trailing newline, so the title ends on it; the
        // number becomes the subtitle.
        val title = subscription.alias.withNewlineOrEmpty() + (subscription.displayName ?: "")
        val subtitle = subscription.getDisplayNumber()
        title to subtitle
      }
      else -> "null" to "null"
    }

    GroupRows(
      groupRowContent = *arrayOf(
        GroupRowsItem(
          onClick = {},
          content = {
            Row(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
              horizontalArrangement = Arrangement.Start,
              verticalAlignment = Alignment.Top,
            ) {
              Column(
                modifier = Modifier.wrapContentSize()
              ) {
                BodyText(text = title)
                Space(4)
                Body2Text(text = subtitle)
              }
              // The weighted spacer pushes the radio button to the right edge; without several
              // pairs the row holds text only.
              if (isMultipleChoices) {
                Spacer(modifier = Modifier.weight(1f))
                RadioButton(
                  selected = selectedPair?.uniqueId == pair.uniqueId,
                  onClick = { onSelectPair(pair) },
                  modifier = Modifier.align(Alignment.CenterVertically)
                )
              }
            }
          }
        ),
        when (benefit.type) {
          // The second row shows the discount value for convergence discounts, and the next-level
          // subscription name for next tier.
          BenefitType.NEXT_TIER,
          BenefitType.CONVERGENCE_DISCOUNT -> GroupRowsItem(
            onClick = {},
            content = {
              val isDiscountBenefit = benefit.type == BenefitType.CONVERGENCE_DISCOUNT
              GroupRowContent(
                modifier = Modifier.padding(16.dp),
                title = if (isDiscountBenefit) {
                  cmsString(R.string.benefits_activating_discount_info_android, "${benefit.discount}")
                } else {
                  "${benefit.nextLevelSubscription?.name}"
                },
                subtitle = if (isDiscountBenefit) {
                  cmsString(R.string.benefits_activating_caption_discount)
                } else {
                  cmsString(R.string.benefits_activating_upgrade_to)
                },
              )
            }
          )
          else -> null
        }
      ),
      enableContentPadding = false
    )
    // An 8dp gap separates the pair groups, with none after the last.
    if (index != choosablePairs.lastIndex) Space(size = 8)
  }
}

/**
 * Adds a newline after a non-null string and maps null to ""; e.g. "abc" becomes "abc\n", and ""
 * becomes "\n" because only null is dropped.
 */
fun String?.withNewlineOrEmpty() = this?.let { "$it\n" } ?: ""

/**
 * Success with deliverable data and a full contact address.
 */
@Preview(showBackground = true)
@Composable
private fun preview_deliverable() {
  val benefit = mockBenefitMobileBroadband()
  val data = Data.success<ActivateBenefitData>(
    ActivateBenefitData.DeliverableBenefit(
      contactInfo = ContactInfo(
        street = "Exempelgatan 1",
        city = "Exempelstad",
        zip = "12345"
      )
    )
  )
  _BenefitsActivateContent(
    benefit = benefit,
    benefits = mockBenefits_0_active_2_inactive().benefits!!,
    hasFamily = false,
    data = data,
    navigateToFragmentDirection = {},
    onLinkClick = {}
  )
}

/**
 * Error data: for a benefit whose type is not FASTER_BROADBAND this shows the failure progress
 * view; for faster broadband it shows the content with the placeholder address.
 */
@Preview(showBackground = true)
@Composable
private fun preview_deliverable_error_loading_address() {
  val benefit = mockBenefitMobileBroadband()
  val data = Data.error<ActivateBenefitData>(
    IllegalStateException("whoops"),
  )
  _BenefitsActivateContent(
    benefit = benefit,
    benefits = mockBenefits_0_active_2_inactive().benefits!!,
    hasFamily = false,
    data = data,
    navigateToFragmentDirection = {},
    onLinkClick = {}
  )
}

/**
 * Same deliverable data, but with a benefit list from mockBenefits_1_active, to show the collision
 * warning and terms rows.
 */
@Preview(showBackground = true)
@Composable
private fun preview_deliverable_collision() {
  val benefit = mockBenefitMobileBroadband()
  val data = Data.success<ActivateBenefitData>(
    ActivateBenefitData.DeliverableBenefit(
      contactInfo = ContactInfo(
        street = "Exempelgatan 1",
        city = "Exempelstad",
        zip = "12345"
      )
    )
  )
  _BenefitsActivateContent(
    benefit = benefit,
    benefits = mockBenefits_1_active().benefits!!,
    hasFamily = false,
    data = data,
    navigateToFragmentDirection = {},
    onLinkClick = {}
  )
}


/**
 * Two broadband pairs, so radio buttons appear and the button stays disabled until one is picked.
 */
@Preview(showBackground = true)
@Composable
private fun preview_multiple_choice_faster_bb() {
  val benefit = mockBenefitFasterBroadband()
  val data = Data.success<ActivateBenefitData>(
    ActivateBenefitData.SubscriptionBenefit(
      choosablePairs = listOf(
        SubscriptionBenefitPair(
          subscription = mockSubscriptionBroadband(),
          benefit = benefit
        ),
        SubscriptionBenefitPair(
          subscription = mockSubscriptionBroadband(),
          benefit = benefit
        )
      )
    )
  )
  _BenefitsActivateContent(
    benefit = mockBenefitFasterBroadband(),
    benefits = mockBenefits_0_active_2_inactive().benefits!!,
    hasFamily = false,
    data = data,
    navigateToFragmentDirection = {},
    onLinkClick = {}
  )
}

/**
 * Two postpaid pairs with the more-data benefit, rendered inside the app theme.
 */
@Preview(showBackground = true)
@Composable
private fun preview_multiple_choice_more_data() {
  val benefit = mockBenefitMoreData()

  ComposeTheme.FennerelMaterialTheme {
    val data = Data.success<ActivateBenefitData>(
      ActivateBenefitData.SubscriptionBenefit(
        choosablePairs = listOf(
          SubscriptionBenefitPair(
            subscription = mockSubscriptionPostpaid(),
            benefit = benefit
          ),
          SubscriptionBenefitPair(
            subscription = mockSubscriptionPostpaid(),
            benefit = benefit
          )
        )
      )
    )
    _BenefitsActivateContent(
      benefit = benefit,
      benefits = mockBenefits_0_active_2_inactive().benefits!!,
      hasFamily = false,
      data = data,
      navigateToFragmentDirection = {},
      onLinkClick = {}
    )
  }
}

/**
 * One pair: the confirm heading is shown without radio buttons, and the button does not wait for a
 * selection.
 */
@Preview(showBackground = true)
@Composable
private fun preview_single_choice_more_data() {
  val benefit = mockBenefitMoreData()

  ComposeTheme.FennerelMaterialTheme {
    val data = Data.success<ActivateBenefitData>(
      ActivateBenefitData.SubscriptionBenefit(
        choosablePairs = listOf(
          SubscriptionBenefitPair(
            subscription = mockSubscriptionPostpaid(),
            benefit = benefit
          )
        )
      )
    )
    _BenefitsActivateContent(
      benefit = benefit,
      benefits = mockBenefits_0_active_2_inactive().benefits!!,
      hasFamily = false,
      data = data,
      navigateToFragmentDirection = {},
      onLinkClick = {}
    )
  }
}

/**
 * Renders only an empty scrollable column in the theme; the content function is not called here.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun preview_other() {
  ComposeTheme.FennerelMaterialTheme {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
    }
  }
}

/**
 * Also an empty themed column; it does not pass loading data to the content function.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun preview_loading() {
  ComposeTheme.FennerelMaterialTheme {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
    }
  }
}

/**
 * Also an empty themed column; no error data reaches the content function.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun preview_error() {
  ComposeTheme.FennerelMaterialTheme {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
    }
  }
}
