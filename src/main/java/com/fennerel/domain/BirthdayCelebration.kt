/*
 * Declares an empty class with no fields or behaviour.
 */
package com.fennerel.domain

class BirthdayCelebration
