/*
 * Goodie screen fixed to level TWO, with its own screen name.
 */
package com.fennerel.app.views.fennerel_life

class FennerelLifeLevelTwoFragment : FennerelLifeGoodieFragment() {

    override val goodieLevel = FennerelLifeGoodieLevel.TWO

    override val screen: String = "Fennerel Life - Level Two"

}
