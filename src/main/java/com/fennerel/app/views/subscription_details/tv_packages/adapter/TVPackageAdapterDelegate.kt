/*
 * Binds each TVPackage row of a RecyclerView list, built with the adapterdelegates view-binding
 * DSL over an inflated ItemTvPackageBinding. On each bind, item fields fill the header, price,
 * notice period, commitment end and an optional discount banner. Text comes from
 * StringsRepository. A click on the link view sends an analytics event to the tracker and then
 * runs the caller's callback.
 */
package com.fennerel.app.views.subscription_details.tv_packages.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.utils.extensions.getDiscountBannerText
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ItemTvPackageBinding
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.Paddings
import com.fennerel.commonUI.views.compose_components.CardHeaderComponentView_COMPAT
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.domain.TimePeriod
import com.fennerel.domain.api.TVPackage
import com.fennerel.repository.StringsRepository

/**
 * The delegate handles only TVPackage items in a list typed as Any; tracker and onClickAction are
 * used only by the link click.
 */
fun tvPackagesAdapterDelegate(
    tracker: AnalyticService,
    stringsRepository: StringsRepository,
    onClickAction: () -> Unit
) = adapterDelegateViewBinding<TVPackage, Any, ItemTvPackageBinding>({ inflater, container ->
    ItemTvPackageBinding.inflate(inflater, container, false)
}) {

    bind {
        binding.cardHeader.setup(
            CardHeaderComponentView_COMPAT.State(
                title = item.name,
                iconResId = R.drawable.ic_tv_package,
                showIconBackground = true,
                headerType = HeaderType.SECONDARY,
            )
        )

        // A rounded price of 0 shows the free text; otherwise, for example, 199 is put into the
        // kr_per_month format.
        if (item.price.valueRounded == 0)
            binding.price.setDetailText(stringsRepository.getString(R.string.free_of_charge))
        else
            binding.price.setDetailText(String.format(
                stringsRepository.getString(R.string.kr_per_month),
                item.price.valueRounded
            ))

        // Looks up a string resource by name from the lowercased unit, so a unit of "MONTH" looks
        // for a resource named "month".
        val id = context.resources.getIdentifier(
            item.cancelNoticePeriod.unit.lowercase(),
            "string",
            context.packageName
        )
        val noticePeriodUnit = stringsRepository.getString(id)
        // A non-null text wins; otherwise count and unit are joined, e.g. 1 and "month" give "1
        // month".
        binding.noticePeriod.setCaptionBottomText(if (item.cancelNoticePeriod.text == null)
            "${item.cancelNoticePeriod.numberOfUnits} $noticePeriodUnit"
        else
            item.cancelNoticePeriod.text.toString())

        // With no commitment end date, the no string is shown instead.
        item.commitmentEnd?.let {
            binding.binding.setDetailText(TimePeriod(it).getSimpleDate())
        }
            ?: run {
                binding.binding.setDetailText(stringsRepository.getString(R.string.no))
            }

        // The banner shows only when an end date exists and the original rounded price differs,
        // e.g. 299 versus 199; a null originalPrice also counts as different.
        if (item.price.originalPrice?.valueRounded != item.price.valueRounded && item.price.endDate != null) {

            binding.discount.show()

            val padding = Paddings(context, leftDp = 16, topDp = 8, rightDp = 16, bottomDp = 16)

            // Only an explicit true uses the banner text; null or false fills the offer format
            // with end date and original price.
            if (item.price.infiniteDiscount == true)//für immer
                binding.discount.setup(
                    stringsRepository.getDiscountBannerText(
                        item.price
                    ),
                    padding
                )
            else
                binding.discount.setup(
                    String.format(
                        stringsRepository.getString(R.string.tv_discount_offer),
                        item.price.endDateString_yyy_MM_dd,
                        item.price.originalPrice?.valueRounded
                    ), padding
                )
        }

        val link = binding.link
        // The event is sent before the callback; a name "Basic" gives the label "Administer
        // <Basic>".
        link.setOnClickListener {
            fennerelEvent {
                category = "TV subscription"
                action = EventAction.CLICK
                label = String.format("Administer <%s>", item.name)
            }.sendTo(tracker)
            onClickAction.invoke()
        }
    }
}
