/*
 * Parses date strings of several shapes into Date objects, and renders dates, decimals and phone
 * numbers as display strings. The string-to-string date methods parse with one of the two parsers
 * and print with the brand's date pattern. They report any failure through ErrorsHelper and return
 * an empty string instead of throwing. The parsers themselves throw IllegalArgumentException on
 * text they cannot read.
 */
package com.pelrero.domain.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.domain.brand.Brand;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Date, number and phone-number helpers. Parsing and output use the default locale and time zone,
 * except that a date-time ending with "Z" is read in UTC.
 */
public class Formatting {


    private Brand brand;


    @Inject
    public Formatting(Brand brand){
        this.brand = brand;
    }


    @NonNull
    public Date getDateWithoutTimeFromString(@NonNull String dateStr)
    {
        // Text shorter than the full pattern throws IllegalArgumentException wrapping the
        // ParseException. parse reads only a leading match, so any text after the seconds is
        // ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        return date;
    }

    @NonNull
    public Date getDateFromString(@NonNull String dateStr)
    {
        // Null, empty or shorter-than-eight input returns the current instant instead of failing;
        // the Calendar's zone does not change that instant.
        if (TextUtils.isEmpty(dateStr) || dateStr.length() < 8){
            return Calendar.getInstance(TimeZone.getTimeZone("GMT-0")).getTime();
        }

        String dateFormat;
        boolean utc = false;
        // The length picks the pattern: 8 is the compact date-only form, 10 is the dashed
        // date-only form, and any other length is treated as a date-time.
        if (dateStr.length() == 8) {
            dateFormat = "yyyyMMdd";
        }else if (dateStr.length() == 10){
            dateFormat = "yyyy-MM-dd";
        }else {
            dateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";

            // The length check guards substring(19). A tail after the seconds with no colon (none,
            // or "Z") uses the zoneless pattern; the leftover text is ignored and the time is read
            // in UTC when it ends with "Z", else in the default zone.
            if (dateStr.length() < 19 || !dateStr.substring(19).contains(":")) {
                dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
                utc = dateStr.endsWith("Z");
            } else {
                // Drop the colon from the zone offset so that "Z" can parse it
                StringBuilder builder = new StringBuilder();
                builder.append(dateStr);
                // Removes the character at length minus three, which is the colon only when the
                // string ends in a ±hh:mm offset.
                builder.replace(dateStr.length() - 3, dateStr.length() - 2, "");
                dateStr = builder.toString();
            }
        }

        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // Only the zoneless form ending in "Z" is forced to UTC. The offset form carries its own
        // zone, and the date-only forms use the default zone.
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // The failure is reported here and then rethrown as IllegalArgumentException.
            ErrorsHelper.report(e);
            throw new IllegalArgumentException(e);
        }
        return date;
    }

    public Calendar getDateFromStringWithTimezone(@NonNull String dateStr){
        // The Calendar uses the default time zone; the string's offset only affects which instant
        // is set.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFromString(dateStr));
        return calendar;
    }

    @NonNull
    public String formatDecimal(double value, String unit, int maxDecimals)
    {
        return formatDecimal(value, unit, maxDecimals, false);
    }

    @NonNull
    public String formatDecimal(double value, String unit, int maxDecimals, boolean thousandSeparator) {
        return formatDecimal(value, unit, maxDecimals, thousandSeparator, false);
    }

    /**
     * With removeTrailingZeros, the loop formats again with one fewer decimal while the result
     * ends in '0'. Example: 2.50 with two decimals gives "2.50", then "2.5", and stops. 10 with
     * one decimal gives "10.0", then "10". The maxDecimals >= 0 check stops it there. Rounding is
     * DecimalFormat's default half-even.
     */
    @NonNull
    public String formatDecimal(double value, String unit, int maxDecimals, boolean thousandSeparator, boolean removeTrailingZeros) {
        String result;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // An apostrophe groups thousands, e.g. 1'234.5 when thousandSeparator is set; the decimal
        // separator follows the default locale.
        symbols.setGroupingSeparator('\'');


        do {
            DecimalFormat format;

            StringBuilder formatString = new StringBuilder(thousandSeparator ? "###,##0" : "0");
            if (maxDecimals > 0) {
                formatString.append(".");
                char[] chars = new char[maxDecimals];
                formatString.append(new String(chars).replace('\0', '0'));  // Append maxDecimals zeros
            }

            format = new DecimalFormat(formatString.toString(), symbols);
            format.setGroupingUsed(thousandSeparator);
            result = format.format(value);
            maxDecimals--;
        } while (removeTrailingZeros && maxDecimals >= 0 && result.lastIndexOf('0') == result.length() - 1);

        // Check if needs append unit
        if (unit != null) {
            result = result + " " + unit;
        }
        return result;
    }

    @NonNull
    public String formatDate(@NonNull String dateStr) {
        // Any parse error is reported and becomes an empty string; short or empty input instead
        // yields today's date in the brand format.
        try {
            return formatDate(getDateFromString(dateStr));
        }catch (Exception e){
            ErrorsHelper.report(e);
        }
        return "";
    }

    @NonNull
    public String formatDateIgnoreTime(@NonNull String dateStr) {
        try {
            return formatDate(getDateWithoutTimeFromString(dateStr));
        }catch (Exception e){
            ErrorsHelper.report(e);
        }
        return "";
    }

    @NonNull
    public String formatDate(@NonNull Date date) {
        return formatDate(date, brand.getDateFormat());
    }

    @NonNull
    public String formatDate(@NonNull Date date, @NonNull String format) {
        // Only NumberFormatException is caught here; an invalid pattern makes SimpleDateFormat
        // throw IllegalArgumentException, which reaches the caller.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            return dateFormat.format(date);
        }catch (NumberFormatException e){
            ErrorsHelper.report(e);
        }
        return "";
    }

    @NonNull
    public String formatUniversalDate(@NonNull Date date) {
        // Pattern letter Z prints the default zone's offset as ±hhmm, without a colon.
        return formatDate(date, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    @NonNull
    public String formatDateTime(@NonNull String dateStr) {
        try {
            Date date = getDateFromString(dateStr);
            // The time comes first, then a comma and the date in the brand format.
            return formatDate(date, "HH:mm") + ", " + formatDate(date);
        }catch (Exception e){
            ErrorsHelper.report(e);
        }
        return "";
    }

    @NonNull
    public String formatPhoneNumber(@Nullable String phoneNumber) {
        if(phoneNumber == null){
            return "";
        }
        StringBuilder strBuilder = new StringBuilder(phoneNumber.length());

        try {
            strBuilder.append(trimSpaces(phoneNumber));

            // Replace the country code with a leading zero
            if (!strBuilder.toString().startsWith("0")) {
                if(strBuilder.toString().startsWith("358")){
                    strBuilder.delete(0,3);
                }else{
                    strBuilder.delete(0,2);
                }
                strBuilder.insert(0, '0');
            }


            // Separate the area prefix with a dash
            if (strBuilder.length() > 3) {
                // The dash goes after the third character, which follows the leading zero and the
                // next two digits.
                strBuilder.insert(3, '-');
            }
        }catch (Exception e){
            ErrorsHelper.report(e);
        }

        return strBuilder.toString();
    }

    @NonNull
    public String trimSpaces(@NonNull String phoneNumber) {
        StringBuilder strBuilder = new StringBuilder(phoneNumber.length());

        // Keeps only characters that Character.isDigit accepts, so spaces, plus signs and dashes
        // are dropped.
        for (char c : phoneNumber.toCharArray()) {
            if (Character.isDigit(c)) {
                strBuilder.append(c);
            }
        }
        return strBuilder.toString();
    }

    @NonNull
    public String trimLeadingZeros(@NonNull String phoneNumber) {
        StringBuilder strBuilder = new StringBuilder(phoneNumber.length());

        char[] chars = phoneNumber.toCharArray();

        // Copies from the first character that is not '0' onward; an empty or all-zero string
        // gives an empty result.
        for (int i = 0; i < chars.length; i++) {
            if ('0' != chars[i]) {
                strBuilder.append(phoneNumber.substring(i));
                break;
            }
        }
        return strBuilder.toString();
    }

}
