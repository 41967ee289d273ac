/*
 * Has no state or equals override, so any two instances compare unequal.
 */
package com.fennerel.domain.details_page

class UnlimitedCardItem
