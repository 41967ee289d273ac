/*
 * Adds TvDetails helpers that Java callers reach through the class TvDetailsKt.
 */
@file:JvmName("TvDetailsKt")

package com.fennerel.domain.api

/**
 * True only when both codes are null; either one set gives false.
 */
fun TvDetails.isUnicast() = identificationCode == null && controlCode == null
