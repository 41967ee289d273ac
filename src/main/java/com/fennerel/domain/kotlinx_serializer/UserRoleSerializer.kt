/*
 * Encodes UserRole as its name and decodes it with UserRole.fromString, so roles travel as bare
 * strings rather than objects.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.UserRole
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UserRoleSerializer : KSerializer<UserRole> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UserRole", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UserRole) {
        encoder.encodeString(value.name)
    }

    /**
     * Which role comes back for a given string, and what happens for unknown text, is decided by
     * fromString.
     */
    override fun deserialize(decoder: Decoder): UserRole {
        return UserRole.fromString(decoder.decodeString())
    }
}
