/*
 * Three payment states. LATE marks an unpaid invoice whose due date has passed.
 */
package com.pelrero.domain.invoice;

public enum PaymentStatusEnum {
    PAYED,
    NOT_PAYED,
    LATE
}
