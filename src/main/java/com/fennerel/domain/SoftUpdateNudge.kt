/*
 * Declares an empty class with no fields, state or behaviour.
 */
package com.fennerel.domain

class SoftUpdateNudge
