/*
 * Stateless singleton item; every reference is the same instance.
 */
package com.fennerel.domain.details_page

object LoaderItem
