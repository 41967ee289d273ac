package com.fennerel.app.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import java.lang.reflect.Type

class CachedUsers(private val preferenceUtils: AppPreferenceUtils, private val gson: Gson, private val session: Session) {


    fun removeUser(username: String) {
        //Remove an existing user from the list silently (does not update UI)
        val existingUsers = getAllUsers()
        // Removes the entry whose key is the number after its "46" is turned into "0".
        existingUsers.remove(removeMsisdnCountryCode(username))
        val mapJson = gson.toJson(existingUsers)
        preferenceUtils.save(getUsersKey(), mapJson)
    }

    /**
     * Reads the stored users, a Map<String,String> kept in preferences in JSON format
     */
    fun getAllUsers(): HashMap<String, String> {
        preferenceUtils.getString(getUsersKey())?.let {
            if (it.isNotBlank()) {
                val arrayType: Type = object : TypeToken<HashMap<String, String>>() {}.type
                return gson.fromJson(it, arrayType)
            }
        }
        return hashMapOf()
    }

    /**
     * One key per user id, for example "users_list+42". With no user, the id renders as "null".
     */
    private fun getUsersKey() = "${"users_list"}+${session.user?.id}"

    private fun removeMsisdnCountryCode(number: String): String {
        // Only a leading "46" is replaced, so "46701234567" becomes "0701234567".
        return number.replaceFirst(Regex("^46"), "0")
    }
}
