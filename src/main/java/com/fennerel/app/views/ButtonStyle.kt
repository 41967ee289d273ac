/*
 * Lists the button styles, each flagged by isSmall; the four styles whose names contain Small are
 * the only ones set to true.
 */
package com.fennerel.app.views

enum class ButtonStyle(val isSmall: Boolean){
    FennerelButtonFilledPurple(false),
    FennerelButtonFilledPurpleSmall(true),
    FennerelButtonFilledGreen(false),
    FennerelButtonNotFilled(false),
    FennerelButtonBorderless(false),
    FennerelButtonBorderlessLightGrey(false),
    FennerelButtonBorderlessSmall(true),
    FennerelButtonBorderlessSmallAlwaysWhite(true),
    FennerelButtonNotFilledSmall(true)
}
