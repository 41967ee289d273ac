package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.UserRoleSerializer

@kotlinx.serialization.Serializable(with = UserRoleSerializer::class)
enum class UserRole {
    USER,
    OWNER,
    UNKNOWN;

    companion object {
        /**
         * Keys are exact constant names, so lookup is case-sensitive: "owner" yields UNKNOWN.
         */
        private val lookup by kotlin.lazy {
            UserRole.values().associateBy(
                UserRole::name,
            )
        }

        /**
         * @return Value corresponding to [s] or [UNKNOWN] if no such value exists
         */
        fun fromString(s: String): UserRole = lookup[s] ?: UNKNOWN
    }
}
