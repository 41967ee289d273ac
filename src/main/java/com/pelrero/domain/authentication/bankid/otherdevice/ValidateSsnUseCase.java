/*
 * Checks a typed personal number against a yyyyMMdd[-]NNNN pattern and reports whether it is a
 * complete match and whether an error should be shown yet. buildUseCaseObservable wraps the result
 * of validateSsn in a one-item Observable. success comes from the full regex match alone.
 * showError is decided only when the match fails, from the length and dash position and from
 * whether the entry starts with a 19xx or 20xx year.
 */
package com.pelrero.domain.authentication.bankid.otherdevice;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ValidateSsnUseCase extends UseCase<SsnValidationResult> {

    private static final String YEARS = "((19|20)[0-9]{2})";
    private static final String MONTHS = "(0[1-9]|1[012])";
    private static final String VALIDATE_DAYS = "(0[1-9]|[12][0-9]|3[01])";
    private static final String DIVIDER = "(-?)";
    private static final String LAST_DIGITS = "([0-9]{4})";

    private static final int MIN_SSN_LENGTH = 10;
    private static final int MAX_SSN_LENGTH = 13;

    /**
     * Accepts exactly 12 digits, or 13 characters with the dash at index 8, for example
     * 19850101-1234; group 1 is the four-digit year.
     */
    private static final String SSN_PATTERN = "^" +
            YEARS +//years
            MONTHS +//months
            VALIDATE_DAYS +//validate days
            DIVIDER +//Divider: can be "-" or no specified divider
            LAST_DIGITS + "$";//last 4 digits

    private static final Pattern VALIDATION = Pattern.compile(SSN_PATTERN);
    private static final Pattern GROUP_YEAR = Pattern.compile("^" + YEARS);

    @Inject
    public ValidateSsnUseCase(UseCaseExecutor useCaseExecutor,
                              PostExecutionThread postExecutionThread) {
        super(useCaseExecutor, postExecutionThread);
    }

    @Override
    public Observable<SsnValidationResult> buildUseCaseObservable(Object... params) {
        // Observable.just takes a value that is already computed, so validation runs when the
        // observable is built, not on subscription; params[0] must be a String.
        return Observable.just(validateSsn((String) params[0]));
    }

    private SsnValidationResult validateSsn(String ssn) {

        SsnValidationResult result = new SsnValidationResult();

        Matcher m = VALIDATION.matcher(ssn);
        boolean matchSsn = m.matches();

        boolean notHaveDivider = false;

        int posDivider = ssn.indexOf("-");

        if (posDivider < 0) {
            notHaveDivider = true;
        }

        boolean wrongDividerPosition = false;

        // Because && binds before ||, this is true when there is no dash at all (index -1), when
        // the dash is at neither index 6 nor index 8, or when there is more than one dash.
        if ((posDivider != 6) && (posDivider != 8) || posDivider != ssn.lastIndexOf("-")) {
            wrongDividerPosition = true;
        }

        boolean validYear = false;

        String yearGroup;

        Matcher groupYear = GROUP_YEAR.matcher(ssn);

        // Uses the year from the full match when there is one, else any 19xx or 20xx prefix of a
        // partial entry, so "1985" typed so far already counts as having a year; without such a
        // prefix yearGroup is empty and validYear stays false.
        if (matchSsn) {
            yearGroup = m.group(1);
        } else if (groupYear.find()) {
            yearGroup = groupYear.group(1);
        } else {
            yearGroup = "";
        }

        if (yearGroup.length() == 4) {
            if (yearGroup.startsWith("19") || yearGroup.startsWith("20"))
                validYear = true;
        }

        result.setSuccess(matchSsn);

        if (!matchSsn) {

            int length = ssn.length();

            // With a year present, the error shows only once the entry is long enough to be
            // finished: 12+ chars without a dash, exactly 13 with one, or at once for a dash
            // anywhere but index 8. Shorter entries count as still being typed.
            if (validYear) {

                // For example, 19850101-12 (dash at 8, length 11) shows nothing yet, while
                // 198501-01 shows an error at once because its dash is at index 6.
                if (notHaveDivider && length >= MAX_SSN_LENGTH - 1 ||
                !notHaveDivider && length == MAX_SSN_LENGTH ||
                !notHaveDivider && (wrongDividerPosition || posDivider != 8)) {
                    result.setShowError(true);
                }

            } else {
                // Without a year prefix, the entry is in error from 10 characters on, as with
                // 850101-1234, or at once for a misplaced or repeated dash, as with 8-.
                if (notHaveDivider && length >= MIN_SSN_LENGTH || !notHaveDivider && length >= MIN_SSN_LENGTH ||
                        !notHaveDivider && wrongDividerPosition) {
                    result.setShowError(true);
                }
            }
        }

        return result;
    }
}
