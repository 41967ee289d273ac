package com.fennerel.repository

import com.fennerel.app.utils.ViewedInvoicesRepositoryBase
import com.fennerel.commonCore.preferences.UserPreferenceUtils

/**
 * Its own preference key keeps these viewed flags apart from Fennerel invoices.
 */
class ViewedFinanceInvoicesRepository(preferenceUtils: UserPreferenceUtils) :
    ViewedInvoicesRepositoryBase("viewedFinanceInvoices", preferenceUtils)
