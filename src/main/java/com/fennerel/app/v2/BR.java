/*
 * Assigns an integer id to each bindable variable name; InnerBrLookup in DataBinderMapperImpl maps
 * these ids back to the same names.
 */
package com.fennerel.app.v2;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int goodie = 2;

  public static final int header = 3;

  public static final int offer = 4;

  public static final int onBoardingItem = 5;

  public static final int serviceItem = 6;

  public static final int serviceOption = 7;
}
