package com.fennerel.app.views.home.dashboard

import com.google.gson.reflect.TypeToken

// Gson type token for a list of integers
class IntegerListTypeToken : TypeToken<List<Int>>()
