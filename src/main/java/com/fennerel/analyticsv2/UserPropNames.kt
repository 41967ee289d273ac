/*
 * Enumerates user property names, each carrying its analytics label string.
 */
package com.fennerel.analyticsv2

enum class UserPropNames(val label: String) {
	user_subscription_type("user_subscription_type")
}
