/*
 * Data holder used as the body sent by ApiService.addExport and returned by getExport: an id,
 * eight string fields, and created and modified timestamps. The Date objects are stored and
 * returned by reference, so mutating a Date taken from a getter also changes this Export.
 */
package com.welrino.five.data.network.model;

import java.util.Date;

public class Export {
    String id;
    String character;
    String denarii;
    String favorite;
    String bundle;
    String highlight;
    String note;
    String verse;
    String read;
    Date created;
    Date modified;

    /**
     * Both timestamps are separate Dates created at construction time, so created and modified can
     * differ by a millisecond.
     */
    public Export() {
        this("", "", "", "", "", "", "", "", "", new Date(), new Date());
    }

    /**
     * Eleven positional arguments, nine of them Strings, in field declaration order; a swapped
     * argument still compiles.
     */
    public Export(final String id, final String character, final String denarii, final String favorite,
                  final String bundle, final String highlight, final String note, final String verse, final String read,
                  final Date created, final Date modified) {
        this.id = id;
        this.character = character;
        this.denarii = denarii;
        this.favorite = favorite;
        this.bundle = bundle;
        this.highlight = highlight;
        this.note = note;
        this.verse = verse;
        this.read = read;
        this.created = created;
        this.modified = modified;
    }

    public String getBundle() {
        return bundle;
    }

    public String getCharacter() {
        return character;
    }

    public Date getCreated() {
        return created;
    }

    public String getDenarii() {
        return denarii;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getId() {
        return id;
    }

    public Date getModified() {
        return modified;
    }

    public String getNote() {
        return note;
    }

    public String getRead() {
        return read;
    }

    public String getVerse() {
        return verse;
    }

    public void setBundle(final String bundle) {
        this.bundle = bundle;
    }

    public void setCharacter(final String character) {
        this.character = character;
    }

    public void setCreated(final Date created) {
        this.created = created;
    }

    public void setDenarii(final String denarii) {
        this.denarii = denarii;
    }

    public void setFavorite(final String favorite) {
        this.favorite = favorite;
    }

    public void setHighlight(final String highlight) {
        this.highlight = highlight;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setModified(final Date modified) {
        this.modified = modified;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setRead(final String read) {
        this.read = read;
    }

    public void setVerse(final String verse) {
        this.verse = verse;
    }
}
