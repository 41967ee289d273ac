/*
 * Subclasses PreviewLoremIpsum with the single argument 5 as a reusable preset.
 */
package com.fennerel.commonUI.views.compose_components

class Lorem5Words : PreviewLoremIpsum(5)
