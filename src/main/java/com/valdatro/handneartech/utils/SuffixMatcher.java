/*
 * Case-insensitive suffix test of an input against the pattern's text, plus a settable link to the
 * AtomicPatternSet the matcher belongs to.
 */
package com.valdatro.handneartech.utils;

public class SuffixMatcher {
   private CharIndexString pattern;
   public AtomicPatternSet belongUnionPattern;

   SuffixMatcher(CharIndexString c){
	   pattern = c;
   }
   public boolean findMatchInString(String input)
   	{
       // A shorter input cannot end with the pattern and would give substring a negative start.
       // Example: pattern "jpg" and input "a.JPG" compare "JPG" and return true.
       if (pattern.value.length() > input.length())
       {
           return false;
       }
       String substring = input.substring(input.length() - pattern.value.length());
       if (pattern.value.equalsIgnoreCase(substring)){
           return true;
       }
       return false;
   }
	public AtomicPatternSet getBelongUnionPattern() {
		return belongUnionPattern;
	}
	public CharIndexString getPattern() {
		return pattern;
	}
	public void setBelongUnionPattern(AtomicPatternSet belongUnionPattern) {
		this.belongUnionPattern = belongUnionPattern;
	}
	public void setPattern(CharIndexString pattern) {
		this.pattern = pattern;
	}
}
