/*
 * Builds the discount banner text for a subscription price in two variants: one inside a
 * composable that resolves strings with cmsString, and one on StringsRepository that uses
 * getString. Both assemble the same four string resources in the same layout. An indefinite
 * discount gives the indefinite text plus the monthly price. Any other case gives the end-date
 * text, a line break, the date, the regular-price text and the monthly price.
 */
package com.fennerel.app.utils.extensions

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.Price
import com.fennerel.repository.StringsRepository

// Makes it reusable for strings in the compose context and the repository context
@Composable
fun getDiscountBannerText(price: Price?) : String{
    val endDate = price?.endDateString_yyy_MM_dd
    // With a null price or original price, priceToPay is null and its toString() yields the text
    // "null".
    val priceToPay = price?.originalPrice?.valueRounded

    val endDateText = cmsString(R.string.subscription_details_price_discount_end_date)
    val indefiniteText = cmsString(R.string.subscription_details_price_discount_indefinite)
    val regularPriceText = cmsString(R.string.subscription_details_price_discount_regular_price)
    val priceToPayText = cmsString(R.string.kr_per_month, arrayOf(priceToPay.toString()))

    // Comparing with true sends a null price or a null flag to the dated branch.
    return if(price?.infiniteDiscount == true){
        "$indefiniteText $priceToPayText"
    }else{
        "$endDateText\n$endDate, $regularPriceText $priceToPayText"
    }
}

/**
 * The repository variant passes the rounded price to kr_per_month as a format argument.
 */
fun StringsRepository.getDiscountBannerText(price: Price?) : String{
    val endDate = price?.endDateString_yyy_MM_dd
    val priceToPay = price?.originalPrice?.valueRounded

    val endDateText = this.getString(R.string.subscription_details_price_discount_end_date)
    val indefiniteText = this.getString(R.string.subscription_details_price_discount_indefinite)
    val regularPriceText = this.getString(R.string.subscription_details_price_discount_regular_price)
    val priceToPayText = this.getString(R.string.kr_per_month, priceToPay.toString())

    return if(price?.infiniteDiscount == true){
        "$indefiniteText $priceToPayText"
    }else{
        "$endDateText\n$endDate, $regularPriceText $priceToPayText"
    }
}
