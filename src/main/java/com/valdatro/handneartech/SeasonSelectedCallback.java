/*
 * A single callback receiving the newly selected bottom tab as an int.
 */
package com.valdatro.handneartech;

/**
 * 主页底部标签切换回调
 */
public interface SeasonSelectedCallback {
    void onSeasonSelected(int season);
}
