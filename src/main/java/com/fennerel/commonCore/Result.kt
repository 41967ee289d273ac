package com.fennerel.commonCore

/**
 * An activity-style result passed between screens: which request it answers and its result code
 * (e.g. Activity.RESULT_OK).
 */
data class Result(val requestCode: Int, val resultCode: Int)
