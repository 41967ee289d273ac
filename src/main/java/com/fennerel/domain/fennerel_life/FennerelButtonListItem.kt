/*
 * Declares an empty singleton object with no members or state.
 */
package com.fennerel.domain.fennerel_life

object FennerelButtonListItem
