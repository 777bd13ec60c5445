/*
 * ObjectBox entity for a listening record: a version, a name, a description, a progress number,
 * and created and modified dates.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class BibleListen {
    /**
     * ObjectBox treats an id of 0 as a new object and assigns an id on put.
     */
    @Id
    long id;
    String version;
    String name;
    String description;
    int progress;
    Date created;
    Date modified;

    public BibleListen(long id, String version, String name, String description, int progress, Date created, Date modified) {
        this.id = id;
        this.version = version;
        this.name = name;
        this.description = description;
        this.progress = progress;
        this.created = created;
        this.modified = modified;
    }

    @Override
    public String toString() {
        return "BibleListen{" +
                "id=" + id +
                ", version='" + version + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", progress=" + progress +
                ", created=" + created +
                ", modified=" + modified +
                '}';
    }

    /**
     * Defaults are id 0, so the first put inserts, along with empty strings, progress 0, and both
     * dates set to now.
     */
    public BibleListen() {
        this(0, "", "", "", 0, new Date(), new Date());
    }
}
