/*
 * Goodie screen fixed to level ONE, with its own screen name.
 */
package com.fennerel.app.views.fennerel_life

class FennerelLifeLevelOneFragment : FennerelLifeGoodieFragment() {

    override val goodieLevel = FennerelLifeGoodieLevel.ONE

    override val screen: String = "Fennerel Life - Level One"

}
