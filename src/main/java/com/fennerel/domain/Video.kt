/*
 * Pairs a video's URL with a local File as value data.
 */
package com.fennerel.domain

import java.io.File

data class Video(
    val url: String,
    val file:File
)
