/*
 * Lets a view draw itself from one state value of type S.
 */
package com.fennerel.domain

interface RenderingView<S> {
    fun render(viewState: S)
}
