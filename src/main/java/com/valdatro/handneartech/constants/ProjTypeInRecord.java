package com.valdatro.handneartech.constants;

/**
 * Kinds of a consumption record (servicetype as the server sends it).
 */
public enum ProjTypeInRecord {
    TECH(0),//技师项目
    FUNCTION(1),//功能房
    SAUNA(2),//桑拿
    PRODUCT(3),//商品
    PACKAGE(-5);//套餐
    private final int mValue;

    ProjTypeInRecord(int v) {
        mValue = v;
    }

    public int getValue() {
        return mValue;
    }

    public static ProjTypeInRecord getProjType(int value) {
        for (ProjTypeInRecord type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}
