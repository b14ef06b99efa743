/*
 * Holds one process-wide TextToSpeech engine in a static field, created by the first init call.
 */
package com.normevo.foxland.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * The app's text-to-speech engine, started once.
 */
public final class TTS {

    private static TextToSpeech textToSpeech;

    private TTS() {
    }

    /**
     * Once the field is set, later calls do nothing. Using the application context keeps the
     * engine from holding on to an activity.
     */
    public static void init(Context context) {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
        }
    }
}
