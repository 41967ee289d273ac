/*
 * Carries one flag saying whether validation found a student; unlike TopUpStatus, it is not marked
 * @Serializable.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class ValidateStudentStatus(val isStudent: Boolean)
