/*
 * Carries a single print result string, stored by setResult and returned unchanged by getResult.
 */
package com.valdatro.handneartech.info;

/**
 * 打印结果.
 */
public class PrintSucessInfo {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
