/*
 * Declares ConsentNudge as an empty class with no state or members.
 */
package com.fennerel.domain.api

class ConsentNudge
