/*
 * Two ordered levels, ONE and TWO, with nothing else attached.
 */
package com.fennerel.app.views.fennerel_life

enum class FennerelLifeGoodieLevel {
  ONE,
  TWO
}
