/*
 * Subclasses PreviewLoremIpsum with the arguments 3 and 2 as a reusable preset.
 */
package com.fennerel.commonUI.views.compose_components

class Lorem2ShortSentences : PreviewLoremIpsum(3, 2)
