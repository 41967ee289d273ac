/*
 * Holds one payment method option for display as a grouped list row, along with whether it can be
 * chosen and the group and divider settings required by GroupComponent.
 */
package com.fennerel.app.views.home.invoice

import com.fennerel.domain.GroupComponent
import com.fennerel.domain.PaymentMethodWithCost

class InvoicePaymentMethodRow(
  var invoicePaymentMethod: PaymentMethodWithCost,
  var isNotSelectable: Boolean,
  override var groupId: Int? = null,
  override var addDivider: Boolean = false
) : GroupComponent {

  /**
   * Two rows are equal only when all four properties match. Every property is a var, so changing
   * one after the row has been placed in a hash-based set or map breaks lookups for it.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as InvoicePaymentMethodRow

    if (invoicePaymentMethod != other.invoicePaymentMethod) return false
    if (isNotSelectable != other.isNotSelectable) return false
    if (groupId != other.groupId) return false
    if (addDivider != other.addDivider) return false

    return true
  }

  override fun hashCode(): Int {
    var result = invoicePaymentMethod.hashCode()
    result = 31 * result + isNotSelectable.hashCode()
    // A null groupId hashes the same as groupId 0. This is allowed, because equals still tells the
    // two apart.
    result = 31 * result + (groupId ?: 0)
    result = 31 * result + addDivider.hashCode()
    return result
  }
}
