package com.fennerel.commonUI.views.compose_components

/**
 * A form field's error: a null or empty message means the field has no error.
 */
data class ErrorState(val errorMessage: String? = null)
