/*
 * Holds a single tech number string, null until set.
 */
package com.valdatro.handneartech.info;

public class preTechTypeInfo {
    private String techNo;

    public String getTechNo() {
        return techNo;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }
}
