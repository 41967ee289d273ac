/*
 * Builds a single preview string from consecutive lorem ipsum tokens, with one capitalised,
 * full-stopped sentence per line.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

open class PreviewLoremIpsum(
    val words: Int,
    private val sentences: Int = 1
): PreviewParameterProvider<String> {

    override val values: Sequence<String>
        get() {
            var result = emptyList<String>()
            for (sentence in 0 until sentences) {
                var sentenceText = emptyList<String>()
                for (word in 0 until words) {
                    // Sentence s uses tokens s*words through s*words+words-1. For example, words=3
                    // and sentences=2 read tokens 0 to 5, and a product beyond the token count
                    // throws IndexOutOfBoundsException.
                    sentenceText = sentenceText.plus(loremIpsumTokens[sentence * words + word])
                }
                result = result.plus(
                    sentenceText.joinToString(" ").replaceFirstChar { it.uppercase() } + "."
                )
            }
            // The sequence always holds exactly one element.
            return sequenceOf(result.joinToString("\n"))
        }
}
