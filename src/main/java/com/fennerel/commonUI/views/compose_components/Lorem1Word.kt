/*
 * Subclasses PreviewLoremIpsum with the single argument 1 as a fixed preset.
 */
package com.fennerel.commonUI.views.compose_components

class Lorem1Word: PreviewLoremIpsum(1)
