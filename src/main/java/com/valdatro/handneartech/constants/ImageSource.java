/*
 * Codes whether an image came from the camera (0) or the album (1).
 */
package com.valdatro.handneartech.constants;

public enum ImageSource{
    FROM_CAMERA(0),
    FROM_ALBUM(1);
    private final int mValue;
    ImageSource(int v){
        mValue = v;
    }
    public int getValue(){
        return mValue;
    }
}
