/*
 * Declared as an object, so the whole program shares one instance.
 */
package com.fennerel.domain.details_page

object VerticalSpaceItem32
