/*
 * Timer task that speaks the owning SoundPlayer's text again on the app's shared TextToSpeech,
 * flushing its queue. SoundPlayer.onDone schedules it 60 seconds after a finished utterance, and
 * the onDone that follows this utterance decides whether another replay is queued.
 */
package com.valdatro.handneartech.utils;

import android.speech.tts.TextToSpeech;

import com.valdatro.handneartech.AppLoader;

import java.util.TimerTask;

class SpeechRetryTask extends TimerTask {

    final SoundPlayer owner;
    
    SpeechRetryTask(SoundPlayer owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        try {
            if (null != AppLoader.getInstance().tts) {
                AppLoader.getInstance().tts
                        .speak(this.owner.text,
                                TextToSpeech.QUEUE_FLUSH,
                                AppLoader.getInstance().ttsParams);
            }
        } catch (Exception ex) {
            // Errors are only logged, so a failed replay does not stop the timer.
            ex.printStackTrace();
        }
        
    }

}
