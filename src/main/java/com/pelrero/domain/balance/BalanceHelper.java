package com.pelrero.domain.balance;

import android.support.annotation.Nullable;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.balance.QuotaBase;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.Time;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaConverter;
import com.pelrero.domain.utils.QuotaFormatter;

import java.math.BigDecimal;
import java.util.Date;

import javax.inject.Inject;

/**
 * Turns balance and quota data into display values. Most methods treat a null quota as 0 or an
 * empty string instead of throwing.
 */
public class BalanceHelper {

  private final Formatting formatting;
  private final IStringResources localizations;
  private final IQuotaStringResources quotaLocalizations;
  private final QuotaFormatter quotaFormatter;

  @Inject
  public BalanceHelper(Formatting formatting, IStringResources localizations, IQuotaStringResources quotaLocalizations, QuotaFormatter quotaFormatter) {
    this.formatting = formatting;
    this.localizations = localizations;
    this.quotaLocalizations = quotaLocalizations;
    this.quotaFormatter = quotaFormatter;
  }

  /**
   * @param balance containing information about billing start/end-dates
   * @return number of days until end of billing period, or null if not found applicable
   */
  @Nullable
  public Integer getDaysUntilDataRefill(Balance balance) {
    // Only this method guards against a null balance; getDaysOfBillingPeriodLeft expects a
    // non-null one.
    if (balance == null) {
      return null;
    }

    Integer daysOfBillingLeft = this.getDaysOfBillingPeriodLeft(balance);

    if (daysOfBillingLeft != null) {
      //"0 days to data-refill is displayed as 1 day"
      daysOfBillingLeft += 1;
    }

    return daysOfBillingLeft;
  }

  /**
   * @param balance containing information about billing start/end-dates
   * @return number of days left until end of billing period, or null if not found applicable
   */
  @Nullable
  public Integer getDaysOfBillingPeriodLeft(Balance balance) {
    // The balance must be non-null. A date that fails to parse is reported and gives null, the
    // same as a missing date.
    if (balance.getNextDataAllowancePeriodStartDate() != null) {
      try {
        Date date = formatting.getDateFromString(balance.getNextDataAllowancePeriodStartDate());
        // Measured from the current time, so the result can change between calls on the same
        // balance.
        return Time.differenceInDays(new Date(), date);
      } catch (Exception error) {
        ErrorsHelper.report(error);
      }
    }

    return null;
  }

  /**
   * @param balance containing information about when data was last updated
   * @return formatted date or an empty string
   */
  public String getFormattedLastUpdatedDate(Balance balance) {
    return balance.getLastUpdatedDate() == null ? "" : formatting.formatDateTime(balance.getLastUpdatedDate());
  }

  /**
   * @param quota containing expiry-date
   * @return number of days until expire date or -1 if quota it not found applicable
   */
  public Integer getDaysLeftUntilExpiry(Quota quota) {
    // -1 stands for a null quota, a missing expiry date, or a date that failed to parse; callers
    // must not show it as a day count.
    Integer daysLeftUntilExpiry = -1;

    if (quota != null) {
      try {
        if (quota.getExpireDate() != null) {
          final Date date = formatting.getDateFromString(quota.getExpireDate());
          daysLeftUntilExpiry = Time.differenceInDays(new Date(), date);
        }
      } catch (Exception error) {
        ErrorsHelper.report(error);
      }
    }

    return daysLeftUntilExpiry;
  }

  public double convertUnits(QuotaBase quota, BigDecimal valueToConvert, boolean isRoaming) {
    if (quota == null) {
      return 0d;
    }

    return QuotaConverter.convertQuotaValue(quota, valueToConvert, isRoaming);
  }

  /**
   * Returns the translated name of the units used
   * @param quota containing unit-string
   * @param valueToConvert valueToConvert to be used when translating "bytes" into equivalent value of either kb/mb/gb
   * @param isRoaming if current user is in roaming or not
   * @return String describing with a descriptive string what units the value used in would be of
   */
  public String getCategoryUnit(QuotaBase quota, @Nullable BigDecimal valueToConvert, boolean isRoaming) {
    // A null value is treated as 0 when choosing the unit.
    final double doubleValue = valueToConvert != null ? valueToConvert.doubleValue() : 0d;
    return getCategoryUnit(quota, doubleValue, isRoaming);
  }

  public String getCategoryUnit(QuotaBase quota, double valueToConvert, boolean isRoaming) {
    if (quota == null) {
      return "";
    }

    return quotaLocalizations.getCategoryUnit(quota, localizations, valueToConvert, isRoaming);
  }

  /**
   * Returns how many decimals to show. CURRENCY always gets 2; any other non-roaming quota always
   * gets 0. For roaming, value is in bytes: 500 gives 0, 5,000,000 gives 1, and 2,147,483,648
   * gives 2.
   */
  public int getScale(Quota quota, double value, boolean isRoaming, boolean displayRemaining) {
    if (quota == null) {
      return 0;
    }

    if (quota.getUnit() != null && "CURRENCY".equals(quota.getUnit())) {
      return 2;
    }

    if (isRoaming) {
      // When showing the remaining amount, the scale follows the limit rather than the passed
      // value. For example, a 2 GB limit gives 2 decimals even if 500 bytes remain.
      if (displayRemaining && quota.hasLimit()) {
        value = quota.getLimit().doubleValue();
      }

      if (value < QuotaBase.MB) {
        // Less than 1 MB. Display as integer.
        return 0;
      } else {
        // More than 1 MB. Display with decimals.
        if (value < QuotaBase.GB) {
          // Less than 1 GB. Display with one decimal.
          return 1;
        } else {
          // Display with two decimals.
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * Limit in Quota units
   * @param quota containing the limit
   * @return the converted limit
   */
  public double getConvertedLimit(QuotaBase quota) {
    if (quota == null) {
      return 0;
    }

    // The limit is always converted as non-roaming.
    return QuotaConverter.convertQuotaValue(quota, quota.getLimit(), false);
  }

  /**
   * Used value in Quota units
   * @param quota containing the used value
   * @param roaming if to convert the roaming value or not
   * @return the converted value converted to correct unit
   */
  public double getConvertedUsed(QuotaBase quota, boolean roaming) {
    if (quota == null) {
      return 0;
    }

    return QuotaConverter.convertQuotaValue(quota, quota.getUsed(), roaming);
  }

  /**
   * Remaining value in Quota units
   * @param quota containing remaining allocated data
   * @return the converted value converted to correct unit
   */
  public double getConvertedRemaining(QuotaBase quota) {
    if (quota == null) {
      return 0;
    }

    // This overload always converts as non-roaming; use the two-argument form for roaming values.
    return QuotaConverter.convertQuotaValue(quota, quota.getRemaining(), false);
  }

  /**
   * Remaining value in Quota units
   * @param quota containing remaining allocated data
   * @return the converted value converted to correct unit
   */
  public double getConvertedRemaining(QuotaBase quota, boolean roaming) {
    if (quota == null) {
      return 0;
    }

    return QuotaConverter.convertQuotaValue(quota, quota.getRemaining(), roaming);
  }

  /**
   * The limit for when a user should be allowed to topup their quota
   */
  public double getConvertedTopupLimit(Quota quota, boolean roaming) {
    if (quota == null) {
      return 0;
    }

    return QuotaConverter.convertQuotaValue(quota, quota.getTopupLimit(), roaming);
  }

  /**
   * The limit for when a user should be allowed to topup their quota
   */
  public String formattedTopupLimit(Quota quota, boolean roaming) {
    if (quota == null) {
      return "";
    }

    boolean isData = CategoryEnum.isData(quota.getCategory());
    double amount = getConvertedTopupLimit(quota, roaming);
    String categoryUnit = getCategoryUnit(quota, quota.getTopupLimit(), roaming);
    // The amount and the unit are both derived from the top-up limit, so they stay consistent.
    return quotaFormatter.format(quota, amount, true, categoryUnit);
  }

  public String formattedUsed(QuotaBase quota, boolean roaming) {
    if (quota == null) {
      return "";
    }

    double amount = getConvertedUsed(quota, roaming);
    String categoryUnit = null;
    return quotaFormatter.format(quota, amount, false, categoryUnit);
  }

  /**
   * Formats the used amount (will differ between roaming and non-roaming)
   */
  public String formattedConvertedUsed(QuotaBase quota, boolean roaming) {
    if (quota == null) {
      return "";
    }

    String unit = getCategoryUnit(quota, quota.getUsed(), roaming);
    double used = getConvertedUsed(quota, roaming);
    return quotaFormatter.format(quota, used, false, unit);
  }

  /**
   * Formats data so that it returns correct unit
   * @param quota containing the value
   * @param roaming if to return roaming value or not
   */
  public String formattedRemaining(QuotaBase quota, boolean roaming) {
    // Unlike the other formatters, a null quota is passed on to the formatter with an amount of 0
    // instead of returning an empty string.
    double amount = quota == null ? 0 : getConvertedRemaining(quota, roaming);
    String categoryUnit = null;
    return quotaFormatter.format(quota, amount, true, categoryUnit);
  }

  /**
   * Formats data so that it returns correct unit
   * @param quota containing the value
   */
  public String formattedConvertedRemaining(QuotaBase quota, boolean roaming) {
    if (quota == null) {
      return "";
    }

    String unit = getCategoryUnit(quota, quota.getRemaining(), roaming);
    double remaining = getConvertedRemaining(quota, roaming);
    return quotaFormatter.format(quota, remaining, true, unit);
  }

  /**
   * Formats data so that it returns correct unit
   * @param quota containing the value
   */
  public String formattedLimit(QuotaBase quota) {
    // A null quota gives an amount of 0 and is passed on to the formatter as null.
    double amount = getConvertedLimit(quota);
    String categoryUnit = null;
    return quotaFormatter.format(quota, amount, false, categoryUnit);
  }

  /**
   * Formats data so that it returns correct unit
   * @param quota containing the value
   */
  public String formattedConvertedLimit(QuotaBase quota) {
    if (quota == null) {
      return "";
    }

    String unit = getCategoryUnit(quota, quota.getLimit(), false);
    double amount = getConvertedLimit(quota);
    return quotaFormatter.format(quota, amount, true, unit);
  }

  public String formattedExpireDate(Quota quota) {
    // The quota must be non-null here; there is no null check.
    return formatting.formatDate(quota.getExpireDate());
  }
}
