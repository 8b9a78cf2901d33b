/*
 * Formats the current time in the device's time format, set to the settings' time zone, and speaks
 * it. The first call builds the TextToSpeech engine and parks the text in pending, and onInit
 * speaks it if the engine started. Later calls speak at once once the engine is ready, or
 * overwrite pending while it is still starting.
 */
package managers;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;

import java.util.Date;

import config.WatchSettings;

/**
 * Speaks the current time through Android's TextToSpeech. The engine is made on the first call; a
 * time asked for while it starts is spoken once it is ready.
 */
public final class SpeakManager implements TextToSpeech.OnInitListener {
    public final Context context;
    public final WatchSettings settings;
    private TextToSpeech textToSpeech;
    /**
     * Set only by onInit; stays false if the engine failed to start.
     */
    private boolean ready;
    private String pending;

    public SpeakManager(Context context, WatchSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public void speakTime() {
        java.text.DateFormat format = DateFormat.getTimeFormat(context);
        format.setTimeZone(settings.timeZone());
        String text = format.format(new Date());
        if (textToSpeech == null) {
            pending = text;
            textToSpeech = new TextToSpeech(context, this);
        } else if (ready) {
            // QUEUE_FLUSH drops anything still being spoken, so rapid calls say only the newest
            // time.
            speak(text);
        } else {
            pending = text;
        }
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pending != null) {
            speak(pending);
        }
        // pending is cleared even when the start failed, so that text is dropped. Later calls then
        // only store pending, because textToSpeech is already set.
        pending = null;
    }

    private void speak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "time");
    }
}
