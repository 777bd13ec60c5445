/*
 * ObjectBox entity holding an ord number and a selected flag, with setters for id and selection.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Within this package, the simple name Character refers to this entity, not to
 * java.lang.Character.
 */
@Entity
public class Character {
    @Id
    long id;
    int ord;
    boolean selected;

    public Character(long id, int ord, boolean selected) {
        this.id = id;
        this.ord = ord;
        this.selected = selected;
    }

    public int getOrd() {
        return ord;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "Character{" +
                "id=" + id +
                ", ord=" + ord +
                ", selected=" + selected +
                '}';
    }

    /**
     * Defaults are id 0 for a new record, ord 0, and not selected.
     */
    public Character() {
        this(0, 0, false);
    }
}
