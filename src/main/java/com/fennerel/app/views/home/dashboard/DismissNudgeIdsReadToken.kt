/*
 * Gson type token capturing List<Int> so the element type survives erasure.
 */
package com.fennerel.app.views.home.dashboard

import com.google.gson.reflect.TypeToken

class DismissNudgeIdsReadToken : TypeToken<List<Int>>() {
}
