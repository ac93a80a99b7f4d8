// Stand-in for the Nokia UI API's Sound, which no registry serves: a tone handed on to MIDP's
// Manager.playTone. Where the machine has no sound device, the emulator prints that and plays nothing.
package com.nokia.mid.sound;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public class Sound {
    private int freq, duration;

    public Sound(int freq, long duration) {
        init(freq, duration);
    }

    public void init(int freq, long duration) {
        this.freq = freq;
        this.duration = (int) duration;
    }

    public void play(int loop) throws MediaException {
        // MIDI note 69 is A at 440 Hz, with 12 notes an octave.
        int note = (int) Math.round(69 + 12 * Math.log(freq / 440.0) / Math.log(2));
        for (int i = 0; i < loop; i++) {
            Manager.playTone(note, duration, 100);
        }
    }
}
