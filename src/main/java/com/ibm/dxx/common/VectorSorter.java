package com.ibm.dxx.common;

import java.util.Vector;

/**
 * VectorSorter contains static methods for sorting vectors.
 */
public class VectorSorter {
    private static final String kCBIBMCopyright = "(c) Copyright Examplesoft 1998";

    /**
     * Sorts the given vector v in place (heapsort), ordering the elements
     * by ascending hash code.  The vector can have any number of elements.
     *
     * No element of the vector may be null - this causes
     * Null Pointer Exceptions.
     *
     * @param v - vector of Objects to be sorted.
     */
    public static void sort(Vector v) {
        // Elements are ordered only by hashCode. Heapsort is not stable, so elements with equal
        // hash codes end up in no defined relative order.
        int n = v.size();

        if (n < 2)
          return;

        UnitIndexVector ra = new UnitIndexVector(v);
        int l, j, ir, i;
        Object rra;
        // This is the heap-building phase. With n=7, l starts at 4, so the first decrement sifts
        // node 3, which is the last node that has children.
        l = (n >> 1) + 1;
        ir = n;

        /* The index values in the loops below are unity-based for the
         * original algorithm.
         */
        for (;;) {
            if (l > 1) {
                --l;
                rra = ra.getAt(l);
            }
            else {
                // This is the selection phase. The largest element at position 1 moves to position
                // ir, and the heap shrinks by one.
                rra = ra.getAt(ir);
                ra.setAt(ra.getAt(1), ir);
                if (--ir == 1) {
                    ra.setAt(rra, 1);
                    return;
                }
            }
            i = l;
            // In a 1-based heap, the children of node i are 2i and 2i+1.
            j = l + l;
            while (j <= ir) {
                if ((j < ir) && (ra.getAt(j).hashCode() < ra.getAt(j + 1).hashCode()))
                    j += 1;
                if (rra.hashCode() < ra.getAt(j).hashCode()) {
                    ra.setAt(ra.getAt(j), i);
                    j += (i = j);
                } else {
                    // Setting j to ir+1 ends the sift loop, because rra belongs at position i.
                    j = ir + 1;
                }
            }
            ra.setAt(rra, i);
        }
    }
}
