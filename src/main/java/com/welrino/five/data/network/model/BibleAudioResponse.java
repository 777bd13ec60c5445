/*
 * Gson target for the audio list response: the "audios" JSON array is decoded into BibleAudio
 * objects, and the list stays null if the key is missing.
 */
package com.welrino.five.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BibleAudioResponse {

    @SerializedName("audios")
    @Expose
    private List<BibleAudio> audios = null;

    public List<BibleAudio> getBibleAudios() {
        return audios;
    }

    public void setBibleAudios(final List<BibleAudio> audios) {
        this.audios = audios;
    }
}
