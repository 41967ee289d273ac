package com.fennerel.commonCore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * A scope that outlives screens (not tied to a lifecycle): work launched here keeps running when
 * the screen that started it goes away. Children run on the main thread unless given a dispatcher,
 * and one failing child does not cancel the others.
 */
class AppCoroutineScope : CoroutineScope by MainScope()
