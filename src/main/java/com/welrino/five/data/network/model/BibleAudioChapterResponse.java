/*
 * Gson target for the chapters response: the "chapters" JSON array becomes the list, which stays
 * null when the key is absent.
 */
package com.welrino.five.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BibleAudioChapterResponse {

    @SerializedName("chapters")
    @Expose
    private List<BibleAudioChapter> chapters = null;

    public List<BibleAudioChapter> getBibleAudioChapters() {
        return chapters;
    }

    public void setBibleAudioChapters(final List<BibleAudioChapter> chapters) {
        this.chapters = chapters;
    }
}
