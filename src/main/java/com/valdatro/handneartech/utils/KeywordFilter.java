/*
 * Finds which registered keyword groups occur in a text; each group is a set of space-separated
 * words tagged with a level. Groups are added with addFilterKeyWord before initialization.
 * nessInit then builds a shift table and, for each character, a bucket of the word matchers whose
 * last character it is; after that, additions are refused until clear is called. parse strips the
 * text to ASCII letters, digits and chars 19968 to 38191 and scans it with the shift table. It
 * tests bucketed matchers against each prefix that ends at a bucket character, then collects
 * levels through each matched group's isIncludeAllAp check.
 */
package com.valdatro.handneartech.utils;

import java.util.Vector;

public class KeywordFilter {
  private UnionPatternSet patternStore;
  private boolean initialized = false;
  /**
   * One slot per char value (65536), so any char can index shiftTable and patternBuckets directly.
   */
  private int tableSize = (int)Math.pow(2.0D, 16.0D);
  
  private int[] shiftTable = new int[tableSize];
  
  /**
   * Slots stay null until initBuckets fills them.
   */
  public Vector<SuffixMatcher>[] patternBuckets = new Vector[tableSize];
  
  /**
   * Empties matchedKeyList from the front. The isIncludeAllAp check is rerun against the shrinking
   * list for each entry, so a group's level can be added more than once.
   */
  private void collectLevels(Vector<SuffixMatcher> matchedKeyList, Vector<Integer> levels) {
    while (matchedKeyList.size() > 0) {
      SuffixMatcher mp = matchedKeyList.get(0);
      AtomicPatternSet app = mp.belongUnionPattern;
      if (app.isIncludeAllAp(matchedKeyList)) {
        levels.add(Integer.valueOf(app.getLevel()));
      }
      matchedKeyList.remove(0);
    }
  }
  
  private void initBuckets() {
    // Set first so that addFilterKeyWord refuses new groups from here on.
    initialized = true;
    
    for (int i = 0; i < tableSize; i++) {
      patternBuckets[i] = new Vector();
    }
    computeShifts();
    buildBuckets();
  }
  
  public KeywordFilter() {
    patternStore = new UnionPatternSet();
  }
  
  // Shift per character: 0 for a pattern's last char, 1 for its second-to-last, 2 otherwise
  private void computeShifts()
  {
    for (int i = 0; i < tableSize; i++)
      shiftTable[i] = 2;
    Vector<AtomicPatternSet> appSet = patternStore.getSet();
    for (int i = 0; i < appSet.size(); i++) {
      AtomicPatternSet pa = appSet.get(i);
      Vector<SuffixMatcher> plist = pa.getSet();
      for (int j = 0; j < plist.size(); j++) {
        CharIndexString pattern = plist.get(j).getPattern();
        // A char that ends some pattern keeps 0 even if it is second-to-last in another; with
        // patterns "ab" and "ba", both 'a' and 'b' end with shift 0.
        if (shiftTable[pattern.charAtEnd(1)] != 0) {
          shiftTable[pattern.charAtEnd(1)] = 1;
        }
        if (shiftTable[pattern.charAtEnd(0)] != 0) {
          shiftTable[pattern.charAtEnd(0)] = 0;
        }
      }
    }
  }
  
  /**
   * Splits on single spaces, so "a  b" also yields an empty word. Every word in the group shares
   * the level and points back to the group. Returns false, with no change, once initialized.
   */
  public boolean addFilterKeyWord(String keyWords, int level)
  {
    if (initialized) {
      return false;
    }
    
    AtomicPatternSet aPattern = new AtomicPatternSet();
    String[] singlePatterns = keyWords.split(" ");
    
    for (int j = 0; j < singlePatterns.length; j++) {
      CharIndexString temp_cis = new CharIndexString(singlePatterns[j]);
      SuffixMatcher sp = new SuffixMatcher(temp_cis);
      aPattern.addNewAtomicPattrn(sp);
      aPattern.setLevel(level);
      sp.setBelongUnionPattern(aPattern);
    }
    patternStore.addNewUnionPattrn(aPattern);
    
    return true;
  }
  

  public void clear()
  {
    patternStore.clear();
    // The buckets and shift table are rebuilt on the next nessInit.
    initialized = false;
  }
  
  public void nessInit() {
    if (!initialized) {
      initBuckets();
    }
  }
  
  /**
   * Returns the input unchanged; matches are reported only through levels.
   */
  public String parse(String curString, Vector<Integer> levels) {
    String strComp = curString;
    Vector<SuffixMatcher> matchedKeyList = new Vector();
    strComp = stripNonWordChars(strComp);
    // At a char with shift 0, its bucket is tested against the prefix up to and including i, and i
    // moves by one; other chars skip 1 or 2. With only pattern "ab", "xxab" goes 'x' +2, 'a' +1,
    // then 'b' tests the prefix "xxab".
    for (int i = 0; i < strComp.length();)
    {
      char ct = strComp.charAt(i);
      Vector<SuffixMatcher> matchedlist = new Vector();
      if (shiftTable[ct] == 0) {
        String tem = strComp.substring(0, i + 1);
        matchedlist = patternBuckets[ct];
        matchedKeyList.addAll(filterByMatch(tem, matchedlist));
        i++;
      } else {
        i += shiftTable[ct];
      }
    }
    
    collectLevels(matchedKeyList, levels);
    return curString;
  }
  
  private Vector<SuffixMatcher> filterByMatch(String tem, Vector<SuffixMatcher> matchedlist) {
    Vector<SuffixMatcher> matched_Sp = new Vector();
    for (int i = 0; i < matchedlist.size(); i++) {
      SuffixMatcher matcher = matchedlist.get(i);
      if (matcher.findMatchInString(tem)) {
        matched_Sp.add(matcher);
      }
    }
    return matched_Sp;
  }
  
  /**
   * Keeps only the chars isAllowedChar accepts, so "a-b c" becomes "abc".
   */
  private String stripNonWordChars(String curString) {
    String strComp = "";
    for (int i = 0; i < curString.length(); i++) {
      char ct = curString.charAt(i);
      if (isAllowedChar(ct)) {
        strComp = strComp + ct;
      }
    }
    return strComp;
  }
  
  private void buildBuckets() {
    Vector<AtomicPatternSet> appSet = patternStore.getSet();
    for (int i = 0; i < appSet.size(); i++) {
      AtomicPatternSet pa = appSet.get(i);
      Vector<SuffixMatcher> plist = pa.getSet();
      for (int j = 0; j < plist.size(); j++) {
        SuffixMatcher sp = plist.get(j);
        CharIndexString pattern = sp.getPattern();
        // A pattern whose last char value is 0 is never placed in a bucket.
        if (pattern.charAtEnd(0) != 0) {
          patternBuckets[pattern.charAtEnd(0)].add(sp);
        }
      }
    }
  }
  
  private boolean isAllowedChar(char c)
  {
    if (((c >= '0') && (c <= '9')) || ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')))
    {
      return true;
    }
    
    // The two ranges join into the single span 19968 to 38191.
    return ((c >= 19968) && (c <= 32767)) || ((c >= 32768) && (c <= 38191));
  }
}
