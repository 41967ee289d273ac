/*
 * Declares an empty class with no fields, members or behavior.
 */
package com.fennerel.domain.subscription_list

class AddMobileNumber
