/*
 * Timer task that replays a SoundPlayer's asset sound. It stops and resets the owner's shared
 * MediaPlayer, points it again at the owner's still-open asset descriptor, then prepares and
 * starts it; SoundPlayer schedules it 60 seconds after a completed play.
 */
package com.valdatro.handneartech.utils;

import android.util.Log;

import java.util.TimerTask;

class AudioRetryTask extends TimerTask {
    final SoundPlayer owner;

    AudioRetryTask(SoundPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // cancelPlay always nulls the descriptor, so a task that fires after cancellation
            // skips the replay.
            if (this.owner.fileDescriptor != null && this.owner.player != null) {
                Log.d(SoundPlayer.TAG, "--->receiver111： 音频调用成功");
                // stop and reset return the player to the idle state, where setDataSource is
                // allowed again.
                this.owner.player.stop();
                this.owner.player.reset();
                this.owner.player
                      .setDataSource(
                            this.owner.fileDescriptor.getFileDescriptor(),
                            this.owner.fileDescriptor.getStartOffset(),
                            this.owner.fileDescriptor.getLength());
                this.owner.player.prepare();
                this.owner.player.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
