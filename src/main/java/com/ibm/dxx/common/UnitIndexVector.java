package com.ibm.dxx.common;

import java.util.Vector;

/**
 * A vector the is indexed starting from one, not zero.
 */
class UnitIndexVector {
  Vector v;
  public UnitIndexVector(Vector v) { this.v = v; }
  /**
   * Index 1 maps to element 0, so an index of 0 or below throws ArrayIndexOutOfBoundsException.
   */
  public Object getAt(int index) { return v.elementAt(index-1); }
  public void setAt(Object o, int index) { v.setElementAt(o, index-1); }
};
