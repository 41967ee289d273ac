/*
 * Per-brand settings: base URL, HTTP headers, currency, date format and whether bank ID is
 * allowed.
 */
package com.pelrero.domain.brand;

import java.util.HashMap;

public interface Brand {

	String getMainUrl();

	HashMap<String, String> getHttpHeaders();

	String getCurrency();

	String getDateFormat();

	boolean isBankIdAllowed();
}
