/*
 * Holds an app's files and cache directories together.
 */
package com.fennerel.domain

import java.io.File

data class AppDirs(val filesDir: File, val cacheDir: File)
