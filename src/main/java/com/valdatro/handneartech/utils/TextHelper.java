/*
 * Static text helpers for display. They split a string into lines that fit a pixel width measured
 * with a Paint, cut or pad strings to a length, swap some full-width punctuation and characters
 * for ASCII ones, and turn digits into Chinese numerals; only the padding helper logs.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper{

    /**
     * 文本拆分
     * @param textStr
     * @param p
     * @param width
     * @return
     */
    public static String[] autoSplit(String textStr, Paint p, float width) {
 
         // If the whole text fits in width, it is returned as one line. Otherwise the array starts
         // with ceil(total / width) slots (250 px at width 100 gives 3) and grows when needed.
         int length = textStr.length();
         float textWidth = p.measureText(textStr);
         //判断是否小于屏幕大小
         if (textWidth <= width) {
             return new String[] {textStr};
         }
         
         // start opens the current line, end is the exclusive end of the next span measured, and i
         // is the next slot to fill.
         int start = 0,end = 1,i = 0;
     //计算每一个能显示的文本
         float temp = 0;
     //行数
         int lines = ((int) Math.ceil(textWidth / width));
     //用于存放每行显示的文字
         String[] lineTexts = new String[lines];
         //循环测量
         while (start < length) {
             //测算每一行显示多少个字符，由屏幕宽度决定
             //如果这一次测量的宽度小于总宽度，并且这已经是最后一个字符了
             //则把[start,测量位置]之间的字符串作为一行
             //否则，就暂时什么都不操作，进行下一次测量
                 temp = p.measureText(textStr, start, end);
                 // A line is cut as soon as [start, end) first measures wider than width. The cut
                 // line stops before the character that pushed it over, unless it is the only one.
                 if(temp > width){
                         // With 30 px characters and width 100, "abcdefg" measures 120 at end 4,
                         // so "abc" is cut; the same happens at end 7 for "def", and "g" is
                         // flushed below, giving three lines.
                         int cut = end - 1 > start ? end - 1 : end;
                         // Grows the array by one when the line count outruns the estimate; any
                         // slot past the last written line stays null.
                         if (i == lineTexts.length) lineTexts = Arrays.copyOf(lineTexts, i + 1);
                         lineTexts[i] = (String) textStr.subSequence(start, cut);
                         start = cut;
                         i++;
                 }
             // Reaching the last character flushes whatever is left after the last cut as the
             // final line.
             if (end == length) {
                 if (start < length) {
                     if (i == lineTexts.length) lineTexts = Arrays.copyOf(lineTexts, i + 1);
                     lineTexts[i] = (String) textStr.subSequence(start, end);
                 }
                 break;
             }
             end += 1;
         }
         return lineTexts;
    }
    
    /**
     * 文字超出部分用“...”表示
     * @param s
     * @param maxLength
     * @return
     */
    public static String ellipsisString(String s, int maxLength) {
    	// null passes through; longer strings keep maxLength characters plus "...", so ("abcdef",
    	// 3) gives "abc..."; a negative maxLength makes substring throw.
    	if(s==null) return null;
    	else {
    		return s.length() > maxLength ? s.substring(0, maxLength) + "..." : s;
    	}
    }
    
    public static String ellipsisStringWithSpace(String s, int maxLength) {
    	if(s==null) return null;
    	else {
    		String result = "";
    		// Longer input keeps maxLength characters and ends in "... " with a trailing space.
    		if(s.length()>maxLength) {
    			result = s.substring(0, maxLength) + "... ";
    		}else {
    			if(s.length()<=maxLength) {
    				// Shorter or equal input gets maxLength - length + 1 groups of four spaces:
    				// "ab" with 5 gets 4 groups, 16 spaces, for 18 characters in all.
    				int length = maxLength - s.length();
    				StringBuilder spaceBuilder = new StringBuilder("");
    				for(int i = 0; i < length+1; i++) {
    					spaceBuilder.append("    ");
    				}
    				result = s+spaceBuilder.toString();
    			}
    			else 
    				result = s;
    		}
    		
    		LogUtil.debugWithTag("TextUtils", "--->ellipsisStringWithSpace: sourceString="+s+", result="+result+", result.length="+result.length());
    		return result;
    	}
    }
    
	/**
	 * Swaps 【 】 ！ ： for [ ] ! :, deletes 『 』 and trims; none of these is a regex metacharacter, so
	 * replaceAll matches them literally. A null str throws.
	 */
	public static String stringFilter(String str){//替换全角标点
		String regEx="【";
		String regE="】";
		String regexp="！";
		String regexp1="：";
		String reg_ex= "[『』]";
		str=str.replaceAll(regEx,"[").replaceAll(regE, "]").replaceAll(regexp,"!").replaceAll(regexp1,":");
		Pattern p = Pattern.compile(reg_ex);
		Matcher m = p.matcher(str);
		str=m.replaceAll("").trim();
		return str;
	}
	
	// 全角转半角
    public static String toDBC(String input) {
	    char[] c = input.toCharArray();
	    for (int i = 0; i < c.length; i++) {
	    	// 12288 becomes the space 32; otherwise only 65281 to 65374 shift down by 65248 into
	    	// 33 to 126, so 65313 becomes 65, 'A'.
	    	if (c[i] == 12288) {
		    	c[i] = (char) 32;
		    	continue;
	    	}		 
	    	if (c[i]> 65280 && c[i]< 65375)
		       c[i] = (char) (c[i] - 65248);
	    }
	    return new String(c);
    }
    
    /**
     * 数字转中文
     * @param s
     * @return
     */
    public static String translateNumToText(String s){
        // null or empty gives ""; every ASCII digit maps to one numeral and any other character is
        // dropped, so "a1b0" gives "一零".
        if(!TextUtils.isEmpty(s)){
            char[] temp_char=s.toCharArray();
            StringBuffer buffer=new StringBuffer();
            for(int i=0;i<temp_char.length;i++){
                if(temp_char[i] == '1'){
                    buffer.append("一");
                }else if(temp_char[i] == '2'){
                    buffer.append("二");
                }else if(temp_char[i] == '3'){
                    buffer.append("三");
                }else if(temp_char[i] == '4'){
                    buffer.append("四");
                }else if(temp_char[i] == '5'){
                    buffer.append("五");
                }else if(temp_char[i] == '6'){
                    buffer.append("六");
                }else if(temp_char[i] == '7'){
                    buffer.append("七");
                }else if(temp_char[i] == '8'){
                    buffer.append("八");
                }else if(temp_char[i] == '9'){
                    buffer.append("九");
                }else if(temp_char[i] == '0'){
                    buffer.append("零");
                }
            }
            if(buffer.length()>0){
                return buffer.toString();
            }else{
                return "";
            }
        }else{
            return "";
        }
    }
}
