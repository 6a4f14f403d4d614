package com.valdatro.handneartech.utils;

import java.util.Vector;

/**
 * Group of atomic patterns with a level.
 */
public class AtomicPatternSet {
	private int level;
	public Vector<AtomicPattern> set;
	AtomicPatternSet() {
		set = new Vector<AtomicPattern>();
	}
	//判断包含关系时，只比较模式文本（忽略大小写）
	private boolean containsPattern(AtomicPattern ap, Vector<AtomicPattern> cmpset) {
		for (int i = 0; i < cmpset.size(); i++) {
			AtomicPattern atp = (AtomicPattern) cmpset.get(i);
			if (ap.getPattern().text.equalsIgnoreCase(atp.getPattern().text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when every pattern in this set has a text match in cmpset. An empty set always passes.
	 */
	public boolean isIncludeAllAp(Vector<AtomicPattern> cmpset) {
		// Fast reject: a larger set can never pass, even if some of its texts repeat.
		if (set.size() > cmpset.size()) {
			return false;
		}
		for (int i = 0; i < set.size(); i++) {
			AtomicPattern ap = (AtomicPattern) set.get(i);
			if (!containsPattern(ap, cmpset)) {
				return false;
			}
		}
		return true;
	}

	public void addNewAtomicPattrn(AtomicPattern atomicPattern) {
		set.add(atomicPattern);
	}
	public int getLevel() {
		return level;
	}
	public Vector<AtomicPattern> getSet() {
		return set;
	}
	public void setLevel(int paramInt) {
		level = paramInt;
	}
}
