/*
 * Holds one Hymn record for ObjectBox: four string fields, an int chapter, a boolean cache flag,
 * and a lyrics list backlinked from Lyric. HymnCursor sets __boxStore on each put so the lyrics
 * list can load from the store.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

@Entity
public class Hymn {

    /**
     * A value of 0 marks an unsaved hymn. HymnCursor.put stores the assigned id here.
     */
    @Id public long id;

    public String version;
    public String title;
    public int chapter;
    public String remote;
    public String local;
    /**
     * Kept in the store as an int: 1 for true and 0 for false.
     */
    public boolean cache;

   /**
    * The links are held on the Lyric side. The list is given this Hymn as its owner.
    */
   @Backlink
    public ToMany<Lyric> lyrics = new ToMany<>(this, Hymn_.lyrics);

    /**
     * Excluded from storage by the transient keyword. HymnCursor.attachEntity sets it.
     */
    transient BoxStore __boxStore;

    public int getChapter() {
        return chapter;
    }

    public long getId() {
        return id;
    }

    public String getLocal() {
        return local;
    }

    public String getRemote() {
        return remote;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Hymn [id=" + id + ", version=" + version + ", title=" + title + ", chapter=" + chapter + ", remote="
                + remote + ", local=" + local + ", cache=" + cache + ", lyrics=" + lyrics + "]";
    }

    /**
     * Uses empty strings instead of null, so a default Hymn still writes all of its string
     * columns.
     */
    public Hymn() {
        this(0L, "", "", 0, "", "", false);
    }

    public Hymn(long id, String version, String title, int chapter, String remote, String local, boolean cache) {
        super();
        this.id = id;
        this.version = version;
        this.title = title;
        this.chapter = chapter;
        this.remote = remote;
        this.local = local;
        this.cache = cache;
    }

}
