/*
 * Declares an enum with exactly three status values: SUCCESS, ERROR and LOADING.
 */
package com.fennerel.repository.utils

enum class DataStatus {
    SUCCESS,
    ERROR,
    LOADING
}
