/*
 * Checked error that LoginErrorHandler maps to the no-subscriptions message.
 */
package com.pelrero.pages.login;

public class NoSubscriptionsError extends Exception {
}
