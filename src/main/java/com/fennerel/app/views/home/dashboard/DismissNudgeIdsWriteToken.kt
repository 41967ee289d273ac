/*
 * Gson type token capturing MutableList<Int>, keeping the element type at runtime.
 */
package com.fennerel.app.views.home.dashboard

import com.google.gson.reflect.TypeToken

class DismissNudgeIdsWriteToken : TypeToken<MutableList<Int>>() {
}
