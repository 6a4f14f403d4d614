/*
 * Finishes text-to-speech setup for AppLoader once the engine reports its start-up result: it sets
 * the language to Chinese (China), and on failure it drops the engine by setting app.tts to null.
 */
package com.valdatro.handneartech;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final AppLoader app;

    TtsInitListener(AppLoader appLoader) {
        this.app = appLoader;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                int result = app.tts.setLanguage(Locale.CHINA);
                // An unusable language shuts the engine down before dropping it, and the user sees
                // a short toast.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    app.tts.shutdown();
                    app.tts = null;
                    Toast.makeText(app.getBaseContext(), "Language is not available.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                app.tts = null;
            }
        } else {
            app.tts = null;
        }
    }
}
