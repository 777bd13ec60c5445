/*
 * Data holder for one audio entry, filled by Gson when BibleAudioResponse decodes its "audios"
 * array. There is no @SerializedName here, so Gson matches JSON keys to these field names exactly
 * and renaming a field changes which key it reads.
 */
package com.welrino.five.data.network.model;

public class BibleAudio {
    String name;
    String url;
    String testament;
    String description;
    long duration;
    long size;

    /**
     * Gson uses this constructor when it is present, so a JSON object that lacks a key keeps these
     * defaults: empty strings, and -1 for duration and size.
     */
    public BibleAudio() {
        this("", "", "", "", -1, -1);
    }

    public BibleAudio(final String name, final String url, final String testament, final String description,
                      final long duration, final long size) {
        this.name = name;
        this.url = url;
        this.testament = testament;
        this.description = description;
        this.duration = duration;
        this.size = size;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getTestament() {
        return testament;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public void setTestament(final String testament) {
        this.testament = testament;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * Prints all six fields in declaration order for debugging.
     */
    @Override
    public String toString() {
        return "BibleAudio{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", testament='" + testament + '\'' +
                ", description='" + description + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                '}';
    }
}
