/*
 * Maps seven comment kinds to fixed codes 0 through 6, with ALL taking 6; getValue returns the
 * code.
 */
package com.valdatro.handneartech.constants;

public enum CommentType{
    COMMENT_UPRAISE(0),
    COMMENT_UTEXT(1),
    COMMENT_UREPLY(2),
    COMMENT_TTEXT(3),
    COMMENT_TPRAISE(4),
    COMMENT_TREPLY(5),
    ALL(6);
    private final int mValue;
    CommentType(int v){
        mValue = v;
    }
    public int getValue(){
        return mValue;
    }
}
