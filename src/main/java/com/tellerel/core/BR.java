/*
 * Integer ids that the binding classes use to name layout variables in setVariable and in change
 * notifications. Each name needs its own unique id.
 */
package com.tellerel.core;

/** Ids of the data-binding variables the layouts declare. */
public class BR {
  /**
   * 0 is the id data binding treats as every variable changing at once.
   */
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int config = 2;
  public static final int data = 3;
  public static final int desc = 4;
  public static final int game = 5;
  public static final int gift = 6;
  public static final int info = 7;
  public static final int item = 8;
  public static final int myGameIconUrl = 9;
  public static final int notice = 10;
  public static final int position = 11;
  public static final int share = 12;
  public static final int quanziIconUrl = 13;
  public static final int size = 14;
  public static final int title = 15;
  public static final int user = 16;
}
