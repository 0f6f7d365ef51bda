/*
 * Integer ids for bindable variables, with 0 standing for all. MainActivityBinding and
 * VideoFragmentBinding accept id 4, the viewModel slot.
 */
package com.dralatix.moing;

public class BR {
  public static final int _all = 0;

  public static final int dalvaRioId = 1;

  public static final int headerData = 2;

  public static final int holdType = 3;

  public static final int viewModel = 4;
}
