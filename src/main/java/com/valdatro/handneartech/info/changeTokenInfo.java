/*
 * Holds one token string that starts empty rather than null until set.
 */
package com.valdatro.handneartech.info;

public class changeTokenInfo {
    private String newToken = "";

    public String getNewToken() {
        return newToken;
    }

    public void setNewToken(String newToken) {
        this.newToken = newToken;
    }
}
