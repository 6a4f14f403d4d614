package com.valdatro.handneartech.widget;

/**
 * The direction a pull-to-refresh view is pulled in.
 */
public enum Orientation {
    VERTICAL, HORIZONTAL
}
