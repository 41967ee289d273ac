package com.fennerel.app.utils.extensions

import com.fennerel.domain.fennerel_life.FennerelButtonListItem

// Returns a copy of the list with a FennerelButtonListItem appended.
fun List<Any>?.addFennerelButton(): List<Any> {
    // A null receiver yields a list holding only FennerelButtonListItem.
    return mutableListOf<Any>().apply {
        this@addFennerelButton?.let { addAll(it) }
        add(FennerelButtonListItem)
    }
}
