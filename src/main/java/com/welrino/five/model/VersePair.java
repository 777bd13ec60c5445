/*
 * Pairs a primary and a secondary Verse, both fixed in the constructor and exposed by getters.
 * Nothing here checks either one for null, and toString prints both through their own toString.
 */
package com.welrino.five.model;

import com.welrino.five.data.db.model.Verse;

public class VersePair {
    Verse primary;
    Verse secondary;

    public VersePair(Verse primary, Verse secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public Verse getPrimary() {
        return primary;
    }

    public Verse getSecondary() {
        return secondary;
    }

    @Override
    public String toString() {
        return "VersePair{" +
                "primary=" + primary +
                ", secondary=" + secondary +
                '}';
    }
}
