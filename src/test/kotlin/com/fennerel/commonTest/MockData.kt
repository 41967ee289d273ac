/*
 * Fixed strings that tests share as placeholder data.
 */
package com.fennerel.commonTest

val mockString = "mock string"
val mockString1 = "mock string 1"
val mockString2 = "mock string 2"
