/*
 * Maps three image cache kinds to codes 1 to 3, so each code is one more than its ordinal().
 */
package com.valdatro.handneartech.constants;

public enum ImageCacheType {
    IMAGE_CACHE_TYPE_TEMP(1),
    IMAGE_CACHE_TYPE_LIST(2),
    IMAGE_CACHE_TYPE_PERSISTANT(3);
    private final int mValue;
    ImageCacheType(int v) {
        mValue = v;
    }
    public int getValue() {
        return mValue;
    }
}
