/*
 * Turns each view or event into a Google Analytics hit built with HitBuilders and passes the
 * finished parameter map to the Tracker. Values from Session are written as custom dimensions on
 * every hit. The user id is also set on the tracker itself. Events also carry their own
 * FennerelProperty dimensions, FennerelProduct ecommerce data and FennerelUrlParameter campaign
 * parameters. Missing strings are replaced with UNKNOWN_VALUE rather than left out.
 */
package com.fennerel.analytics.providers

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.fennerel.analytics.enums.GAEventKey
import com.fennerel.analytics.models.ProductState
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelProduct
import com.fennerel.analytics.models.FennerelProperty
import com.fennerel.analytics.models.FennerelUrlParameter
import com.fennerel.analytics.models.FennerelView
import com.fennerel.domain.Session
import com.fennerel.domain.getToSeparatedString

/**
 * Maps FennerelView and FennerelEvent onto Google Analytics hits and attaches session values to them as
 * custom dimensions.
 */
class GoogleAnalyticsProvider(
    val tracker: Tracker,
    val session: Session) : Provider {

    /**
     * Placeholder sent wherever a dimension value, product field or URL query is null, so the
     * dimension or field is still set.
     */
    private val UNKNOWN_VALUE = "unknown"

    override fun view(fennerelView: FennerelView) {

        // The screen name goes on the tracker rather than on the builder, so it is set before the
        // hit is sent.
        tracker.setScreenName(fennerelView.name)

        val screenViewBuilder = HitBuilders.ScreenViewBuilder()

        session.user?.let {
            it.id?.let {
                tracker.set(GAEventKey.UID.value, it)
                // The user id is set twice: as a tracker field under the UID key and as the
                // USER_ID custom dimension of this hit.
                screenViewBuilder.setCustomDimension(PropertyType.USER_ID.index, it)
            }
        }

        session.types?.let {
            // If the separated string comes back null, neither subscription dimension is set;
            // otherwise both get the same string.
            it.getToSeparatedString()?.let {
                screenViewBuilder
                    .setCustomDimension(PropertyType.SUBSCRIPTION_TYPE.index, it)
                    .setCustomDimension(PropertyType.SUBSCRIPTION_HITS.index, it)
            }
        }

        tracker.send(screenViewBuilder.build())
    }

    override fun event(fennerelEvent: FennerelEvent) {

        // Helps us access event-specific properties
        val newProperties = fennerelEvent.properties?.mapNotNull { it as? FennerelProperty }
        // Properties are split by runtime type, and entries of any other type are ignored.
        val products = fennerelEvent.properties?.mapNotNull { it as? FennerelProduct }
        val urls = fennerelEvent.properties?.mapNotNull { it as? FennerelUrlParameter }

        val eventBuilder = HitBuilders.EventBuilder()

        fennerelEvent.category?.let {
            eventBuilder.setCategory(it)
        }

        fennerelEvent.action?.let {
            eventBuilder.setAction(it.value)
        }

        // Set after action, so when both are present the custom action is the one sent.
        fennerelEvent.customAction?.let {
            eventBuilder.setAction(it)
        }

        fennerelEvent.label?.let {
            eventBuilder.setLabel(it)
        }

        newProperties?.let {
            it.forEach {
                // Each property writes to its own type's index, and a null value becomes
                // "unknown". If two properties share a type, the later one overwrites the earlier.
                eventBuilder.setCustomDimension(it.type.index, it.value ?: UNKNOWN_VALUE)
            }
        }

        // Set custom dimensions
        session.user?.let {
            it.id?.let {
                tracker.set(GAEventKey.UID.value, it)
                eventBuilder.setCustomDimension(PropertyType.USER_ID.index, it)
            }
        }

        // Only events carry this dimension; screen views do not.
        session.benefits?.let {
            eventBuilder.setCustomDimension(PropertyType.FENNEREL_LIFE.index, it)
        }

        session.types?.let {
            it.getToSeparatedString()?.let {
                eventBuilder
                    .setCustomDimension(PropertyType.SUBSCRIPTION_TYPE.index, it)
                    .setCustomDimension(PropertyType.SUBSCRIPTION_HITS.index, it)
            }
        }

        session.appLanguage.let {
            // Only the exact value "en" maps to English; every other value is reported as Swedish.
            eventBuilder.setCustomDimension(PropertyType.APP_LANGUAGE.index, if (it == "en") "English" else "Swedish")
        }

        session.invoicesPaymentMethods?.let {
            eventBuilder.setCustomDimension(PropertyType.INVOICE_PAYMENT_METHOD.index, it)
        }

        session.isPushEnabled?.let {
            eventBuilder.setCustomDimension(PropertyType.PUSH_ENABLED.index, it.toString())
        }

        // Go through all the properties of the kind FennerelProduct
        products?.let {
            // Every product is added to the hit. A product action is only built for products that
            // have a productState.
            products.forEach { product ->
                product.productState?.let {
                    // Optional fields are copied onto the action only when present. Revenue is
                    // converted to Double and the checkout step to Int.
                    val productAction = ProductAction(getProductAction(it))
                    product.productList?.run {
                        productAction.setProductActionList(this)
                    }
                    product.transactionId?.run {
                        productAction.setTransactionId(this)
                    }
                    product.transactionRevenue?.run {
                        productAction.setTransactionRevenue(this.toDouble())
                    }
                    product.checkoutStep?.run {
                        productAction.setCheckoutStep(this.toInt())
                    }
                    product.couponCode?.run {
                        productAction.setTransactionCouponCode(this)
                    }
                    eventBuilder.setProductAction(productAction)
                }
                // PRODUCT_OFFER is a single index, so with several products the last product's
                // name is the one left on the hit.
                eventBuilder.addProduct(getGoogleProduct(product))
                    .setCustomDimension(PropertyType.PRODUCT_OFFER.index, product.name ?: UNKNOWN_VALUE)
            }
        }

        urls?.let {
            urls.forEach {
                // Each query string is parsed for campaign parameters, and a null query is parsed
                // as "unknown".
                eventBuilder.setCampaignParamsFromUrl(it.query ?: UNKNOWN_VALUE)
            }
        }

        tracker.send(eventBuilder.build())
    }

    /**
     * The when is exhaustive over ProductState, so a new state needs a branch here before this
     * compiles.
     */
    private fun getProductAction(state: ProductState) = when(state) {
        ProductState.DETAIL -> "detail"
        ProductState.CHECKOUT -> "checkout"
        ProductState.PURCHASE -> "purchase"
        ProductState.ADD -> "add"
    }
    private fun getGoogleProduct(fennerelProduct: FennerelProduct): Product {
        val googleProduct = Product()

        // Null id, name and category become "unknown", while price and quantity are passed through
        // unchanged.
        return googleProduct.setId(fennerelProduct.id ?: UNKNOWN_VALUE)
            .setName(fennerelProduct.name ?: UNKNOWN_VALUE)
            .setCategory(fennerelProduct.category ?: UNKNOWN_VALUE)
            .setPrice(fennerelProduct.price)
            .setQuantity(fennerelProduct.quantity)
    }
}
