/*
 * Declares Empty, a class with no properties, methods or constructor parameters.
 */
package com.fennerel.domain

class Empty
