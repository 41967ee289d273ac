/*
 * Tracks viewed Fennerel invoices through the shared base class, stored under its own preference
 * key.
 */
package com.fennerel.repository

import com.fennerel.app.utils.ViewedInvoicesRepositoryBase
import com.fennerel.commonCore.preferences.UserPreferenceUtils

class ViewedFennerelInvoicesRepository(preferenceUtils: UserPreferenceUtils) :
    ViewedInvoicesRepositoryBase("viewedFennerelInvoices", preferenceUtils)
