/*
 * Collects AtomicPatternSet entries in insertion order, without duplicate checks, and exposes the
 * live Vector both as a public field and through getSet.
 */
package com.valdatro.handneartech.utils;

import java.util.Vector;

public class UnionPatternSet {
    public Vector<AtomicPatternSet> set = new Vector<>();

    UnionPatternSet() {}

    public void addNewUnionPattrn(AtomicPatternSet atomicPatternSet) {
        set.add(atomicPatternSet);
    }

    public void clear() {
        set.clear();
    }

    public Vector<AtomicPatternSet> getSet() {
        return set;
    }
}
