/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package com.fennerel.domain

class InvalidValueException(message: String) : RuntimeException(message)
