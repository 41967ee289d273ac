/*
 * Declares an empty class named Preview, with no members or constructor parameters.
 */
package com.fennerel.commonUI.views.compose_components

class Preview
