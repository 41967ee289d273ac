/*
 * Holds an ordered list of link entries as one serializable group.
 */
package com.fennerel.domain.linkgroup

import kotlinx.serialization.Serializable

@Serializable
public data class LinkGroup(
    public val links: List<LinkMetadata>,
)
