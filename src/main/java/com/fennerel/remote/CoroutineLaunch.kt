/*
 * Starts suspend work through io or main and returns the launched Job.
 */
package com.fennerel.remote

interface CoroutineLaunch {
    fun io(work: suspend () -> Unit) : kotlinx.coroutines.Job
    fun main(work: suspend () -> Unit): kotlinx.coroutines.Job
}
