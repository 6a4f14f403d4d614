package com.valdatro.handneartech.notice.crouton;

/**
 * How a crouton looks and how long it stays.
 */
public class CroutonStyle {
    public static final CroutonStyle ALERT = new CroutonStyle(0xFFCC0000, 3000);

    final int backgroundColor;
    final int durationMillis;

    public CroutonStyle(int backgroundColor, int durationMillis) {
        this.backgroundColor = backgroundColor;
        this.durationMillis = durationMillis;
    }
}
