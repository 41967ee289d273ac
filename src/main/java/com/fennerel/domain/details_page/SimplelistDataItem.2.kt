package com.fennerel.domain.details_page

/**
 * File-private, so code in SimpleListDataItem.kt cannot reach it; that class writes its -1
 * defaults as literals.
 */
private const val defaultInt = -1
