/*
 * Holds user settings: two int codes, font and theme, and six boolean flags, screenOn, night,
 * morning, noon, evening and verseOnStart, each with a getter and setter. @Parcel pairs it with
 * Preference$$Parcelable, which starts from the no-argument constructor and then assigns the
 * package-private fields directly.
 */
package com.welrino.five.model;

import org.parceler.Parcel;

@Parcel
public class Preference {
    /**
     * Both are kept as bare int codes. The constructor and setters store any value without a range
     * check.
     */
    int font;
    int theme;
    boolean screenOn;
    boolean night;
    boolean morning;
    boolean noon;
    boolean evening;
    boolean verseOnStart;

    /**
     * Font 4 and theme 0. Every flag is false except verseOnStart, which is true.
     */
    public Preference() {
        this(4, 0, false, false, false, false, false, true);
    }

    /**
     * Arguments run font, theme, screenOn, night, morning, noon, evening, verseOnStart. Passing
     * two booleans in the wrong slot compiles without complaint, so keep to this order.
     */
    public Preference(int font, int theme, boolean screenOn, boolean night, boolean morning, boolean noon, boolean evening, boolean verseOnStart) {
        this.font = font;
        this.theme = theme;
        this.screenOn = screenOn;
        this.night = night;
        this.morning = morning;
        this.noon = noon;
        this.evening = evening;
        this.verseOnStart = verseOnStart;
    }

    public int getFont() {
        return font;
    }

    public int getTheme() {
        return theme;
    }

    public boolean isEvening() {
        return evening;
    }

    public boolean isMorning() {
        return morning;
    }

    public boolean isNight() {
        return night;
    }

    public boolean isNoon() {
        return noon;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isVerseOnStart() {
        return verseOnStart;
    }

    public void setEvening(boolean evening) {
        this.evening = evening;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void setMorning(boolean morning) {
        this.morning = morning;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public void setNoon(boolean noon) {
        this.noon = noon;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setVerseOnStart(boolean verseOnStart) {
        this.verseOnStart = verseOnStart;
    }

    @Override
    public String toString() {
        return "Preference{" +
                "font=" + font +
                ", theme=" + theme +
                ", screenOn=" + screenOn +
                ", night=" + night +
                ", morning=" + morning +
                ", noon=" + noon +
                ", evening=" + evening +
                ", verseOnStart=" + verseOnStart +
                '}';
    }
}
