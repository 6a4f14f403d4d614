/*
 * Holds an ordered, growable list of SuffixMatcher patterns plus an integer level, and tests
 * whether every held pattern's text occurs, ignoring case, in another list.
 */
package com.valdatro.handneartech.utils;

import java.util.Vector;

public class AtomicPatternSet {
	private int level;
	public Vector<SuffixMatcher> set;
	AtomicPatternSet() {
		set = new Vector<SuffixMatcher>();
	}
	//判断包含关系时，只比较模式文本（忽略大小写）
	private boolean containsPattern(SuffixMatcher ap, Vector<SuffixMatcher> cmpset) {
		for (int i = 0; i < cmpset.size(); i++) {
			SuffixMatcher atp = cmpset.get(i);
			if (ap.getPattern().value.equalsIgnoreCase(atp.getPattern().value)) {
				return true;
			}
		}
		return false;
	}

	public boolean isIncludeAllAp(Vector<SuffixMatcher> cmpset) {
		// The size check counts entries, so a set holding a and A fails against a one-entry list
		// containing a, even though each pattern text is present.
		if (set.size() > cmpset.size()) {
			return false;
		}
		for (int i = 0; i < set.size(); i++) {
			SuffixMatcher ap = set.get(i);
			if (!containsPattern(ap, cmpset)) {
				return false;
			}
		}
		return true;
	}

	public void addNewAtomicPattrn(SuffixMatcher atomicPattern) {
		set.add(atomicPattern);
	}
	public int getLevel() {
		return level;
	}
	public Vector<SuffixMatcher> getSet() {
		return set;
	}
	public void setLevel(int paramInt) {
		level = paramInt;
	}
}
