/*
 * Turns seek-bar progress into a share of the music stream's maximum volume, stores it as the
 * push-notification volume and plays a test sound at that setting. Progress is taken as tenths of
 * the maximum with integer division. For example, with a maximum of 15, progress 7 gives 7*15/10 =
 * 10, and progress 10 gives 15. Every change plays the sound, whether or not it came from touch.
 */
package com.valdatro.handneartech.fragments;

import android.media.AudioManager;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.SoundPlayer;

import net.qiujuer.genius.ui.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NewMineFragment fragment;
    final AudioManager audioManager;

    VolumeSeekBarListener(NewMineFragment fragment,AudioManager audioManager){
        this.fragment = fragment;
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean touch) {

        // Any exception while reading the volume, saving it or playing the sound is only printed,
        // so the seek bar stays usable.
        try {
            int valueOfMediaMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int value = (progress * valueOfMediaMax / 10);
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setPushAudioVolume(value);

            SoundPlayer player = new SoundPlayer(AppLoader.getInstance(),"测试推送音量大小",1);
            player.dynPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
