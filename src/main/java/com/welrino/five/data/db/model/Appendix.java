/*
 * ObjectBox entity for one appendix text; the tests look a row up by name ("commandment", "creed",
 * "prayer") and translation code such as "500", then show its content.
 */
package com.welrino.five.data.db.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A text appended to the Bible (commandment, creed, prayer) in one translation; name says which.
 */
@Entity
public class Appendix {

    @Id
    public long   id;

    public String name;

    public String translation;

    public String content;

    public String getTranslation() {
        return translation;
    }

    public String getContent() {
        return content;
    }
}
