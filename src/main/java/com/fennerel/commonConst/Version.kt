package com.fennerel.commonConst

/**
 * The app's version: the version name (e.g. "2024.10.1.4998") and its numeric version code.
 */
data class Version(val name: String, val code: Int)
