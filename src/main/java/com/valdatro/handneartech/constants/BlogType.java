/*
 * Maps the two blog kinds to fixed integer codes 0 and 1, read through getValue.
 */
package com.valdatro.handneartech.constants;

public enum BlogType{
    IMAGE_AND_TEXT_BLOG(0),
    SHARE_LINLK_BLOG(1);
    private final int mValue;
    BlogType(int v){
        mValue = v;
    }
    public int getValue(){
        return mValue;
    }
}
