/*
 * Turns a subscription and its product into display text for the price plan and its quotas.
 * getCurrentPricePlanDetails starts with the name from getCurrentPricePlanName. When a product is
 * available, it then appends one formatted limit, unit and lower-cased title for each product
 * quota, followed by the price. Units come from getCategoryUnitForCurrentSubscription and titles
 * from getQuotaTitle. Both the name and the details read the product from
 * getCurrentSubscriptionProduct; when that yields null, the name comes from the subscription and
 * the details hold only that name.
 */
package com.pelrero.domain.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelrero.data.balance.QuotaBase;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductQuota;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaConverter;
import com.pelrero.domain.utils.QuotaFormatter;

import java.math.BigDecimal;

import javax.inject.Inject;

public class SubscriptionHelper {

    private final Formatting formatting;
    private final QuotaFormatter quotaFormatter;
    private final BalanceHelper balanceHelper;
    private final IStringResources localizations;
    private final IQuotaStringResources quotaLocalizations;

    @Inject public SubscriptionHelper(Formatting formatting, QuotaFormatter quotaFormatter,
            BalanceHelper balanceHelper, IStringResources localizations,
            IQuotaStringResources quotaLocalizations) {
        this.formatting = formatting;
        this.quotaFormatter = quotaFormatter;
        this.balanceHelper = balanceHelper;
        this.localizations = localizations;
        this.quotaLocalizations = quotaLocalizations;
    }

    @NonNull public String getCategoryUnitForCurrentSubscription(@NonNull BigDecimal value,
            boolean isForDisplay, @NonNull QuotaBase quota) {
        // The BigDecimal is narrowed to a double before delegating, so digits beyond double
        // precision are dropped; the unit itself is chosen in the double overload.
        return getCategoryUnitForCurrentSubscription(value.doubleValue(), isForDisplay, quota);
    }

    @NonNull public String getCategoryUnitForCurrentSubscription(double value,
            boolean isForDisplay, @NonNull QuotaBase quota) {
        // A quota whose unit is "NUMBER" gets an empty unit, so counts show bare; any other unit
        // is resolved by balanceHelper from the quota, the value and the display flag.
        return "NUMBER".equals(quota.getUnit()) ? ""
                : balanceHelper.getCategoryUnit(quota, value, isForDisplay);
    }

    @NonNull public String getCurrentPricePlanDetails(@Nullable String separator,
            Subscription subscription) {
        if (subscription == null) {
            return "";
        }
        // Becomes true once the first quota is written, so the separator and a space go before
        // every quota except the first.
        boolean isShowQuotas = false;
        StringBuilder subscriptionDetails = new StringBuilder();
        Product productModel = getCurrentSubscriptionProduct();
        subscriptionDetails.append(getCurrentPricePlanName(subscription));
        // Without a product the result is only the plan name, with no trailing newline.
        if (productModel == null) {
            return subscriptionDetails.toString();
        } else {
            subscriptionDetails.append("\n");
        }

        // Example with separator ",", quotas formatted F1 and F2 with lower-cased titles t1 and
        // t2, and price P: "Name\nF1 t1 , F2 t2 , P". With a null separator only the spaces
        // remain.
        if (productModel.getQuotas() != null) {
            for (ProductQuota quota : productModel.getQuotas()) {
                if (isShowQuotas) {
                    if (separator != null) {
                        subscriptionDetails.append(separator);
                    }
                    subscriptionDetails.append(" ");
                }
                isShowQuotas = true;

                String quotaName = getQuotaTitle(quota, subscription);
                // The limit is converted before formatting, while the unit on the next line is
                // picked from the raw, unconverted limit.
                double limit = QuotaConverter.convertQuotaValue(quota, quota.getLimit(), false);
                String quotaCategoryUnit = getCategoryUnitForCurrentSubscription(quota.getLimit(), false, quota);
                subscriptionDetails.append(quotaFormatter.format(quota, limit, true, quotaCategoryUnit));
                subscriptionDetails.append(" ").append(quotaName.toLowerCase()).append(" ");
            }
        }

        if (productModel.getPrice() != null) {
            if (separator != null) {
                subscriptionDetails.append(separator);
            }
            subscriptionDetails.append(" ").append(productModel.getPrice());
        }
        return subscriptionDetails.toString();
    }

    public String getQuotaTitle(@NonNull QuotaBase quotaModel, @NonNull Subscription subscription) {
        String quotaBaseDescription = null;
        // Only a limited Quota supplies its own description. An unlimited Quota, any other
        // QuotaBase, or a limited Quota with a null description falls through to the localized
        // title.
        if (quotaModel instanceof Quota && !((Quota) quotaModel).isUnlimited()) {
            quotaBaseDescription = ((Quota) quotaModel).getDescription();
        }
        if (quotaBaseDescription == null) {
            // A key of -1 means no title and gives an empty string; any other key is looked up
            // through getStringResoruce.
            int titleRes = quotaLocalizations.getQuotaTitleKey(quotaModel, subscription);
            quotaBaseDescription =
                    (titleRes == -1) ? "" : localizations.getStringResoruce(titleRes);
        }
        return quotaBaseDescription;
    }

    public String getCurrentPricePlanName(Subscription subscription) {
        if (subscription == null) {
            return "";
        }
        Product productModel = getCurrentSubscriptionProduct();
        // The product name wins only when it is non-null and non-empty; otherwise the
        // subscription's own name is returned.
        if (productModel != null && !TextUtils.isEmpty(productModel.getName())) {
            return productModel.getName();
        }
        return subscription.getName();
    }

    @Nullable public Product getCurrentSubscriptionProduct() {
        return null;
    }
}
