/*
 * Carries a version number and a set of feature and ad switches, read through getters and changed
 * through setters. Only version is annotated for Gson, under the JSON key "version". The boolean
 * switches keep their field initialisers unless something sets them. toString prints every field
 * for logging.
 */
package com.welrino.five.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {
    @Expose
    @SerializedName("version")
    int version;
    /**
     * The hymn, hymn21 and audio switches start off.
     */
    boolean hymn = false;
    boolean hymn21 = false;
    boolean audio = false;
    /**
     * The read, audio, home and hymn ad switches start on, so they read true until set otherwise.
     */
    boolean readAd = true;
    boolean audioAd = true;
    boolean homeAd = true;
    boolean hymnAd = true;
    /**
     * The home-middle, home-bottom and read-content ad switches start off.
     */
    boolean homeMiddleAd = false;
    boolean homeBottomAd = false;
    boolean readContentAd = false;
    /**
     * This field has no initialiser, so it starts false by Java's default.
     */
    boolean ad;

    public int getVersion() {
        return version;
    }

    public boolean isAd() {
        return ad;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isAudioAd() {
        return audioAd;
    }

    public boolean isHomeAd() {
        return homeAd;
    }

    public boolean isHomeBottomAd() {
        return homeBottomAd;
    }

    public boolean isHomeMiddleAd() {
        return homeMiddleAd;
    }

    public boolean isHymn() {
        return hymn;
    }

    public boolean isHymn21() {
        return hymn21;
    }

    public boolean isHymnAd() {
        return hymnAd;
    }

    public boolean isReadAd() {
        return readAd;
    }

    public boolean isReadContentAd() {
        return readContentAd;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setAudioAd(boolean audioAd) {
        this.audioAd = audioAd;
    }

    public void setHomeAd(boolean homeAd) {
        this.homeAd = homeAd;
    }

    public void setHomeBottomAd(boolean homeBottomAd) {
        this.homeBottomAd = homeBottomAd;
    }

    public void setHomeMiddleAd(boolean homeMiddleAd) {
        this.homeMiddleAd = homeMiddleAd;
    }

    public void setHymn(boolean hymn) {
        this.hymn = hymn;
    }

    public void setHymn21(boolean hymn21) {
        this.hymn21 = hymn21;
    }

    public void setHymnAd(boolean hymnAd) {
        this.hymnAd = hymnAd;
    }

    public void setReadAd(boolean readAd) {
        this.readAd = readAd;
    }

    public void setReadContentAd(boolean readContentAd) {
        this.readContentAd = readContentAd;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Version{" +
                "version=" + version +
                ", hymn=" + hymn +
                ", hymn21=" + hymn21 +
                ", audio=" + audio +
                ", readAd=" + readAd +
                ", audioAd=" + audioAd +
                ", homeAd=" + homeAd +
                ", hymnAd=" + hymnAd +
                ", homeMiddleAd=" + homeMiddleAd +
                ", homeBottomAd=" + homeBottomAd +
                ", readContentAd=" + readContentAd +
                ", ad=" + ad +
                '}';
    }
}
