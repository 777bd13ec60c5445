/*
 * ObjectBox entity holding a single amount, plus public constant amounts named after app events.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Denarii {
    /**
     * The constant amounts range from 1 for APP_OPEN to 6000 for BOOK_READ; this class only stores
     * a running amount and never applies them itself.
     */
    public static final int APP_OPEN = 1;
    public static final int START_WITH_VERSE = 2;
    public static final int NOTIFICATION_OPEN = 10;
    public static final int CHAPTER_READ = 5;
    public static final int INVITE = 50;
    public static final int FRIEND = 500;
    public static final int BOOK_READ = 6000;
    @Id
    long id;
    int amount;

    public Denarii(long id, int amount) {
        this.id = id;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Denarii{" +
                "id=" + id +
                ", amount=" + amount +
                '}';
    }

    /**
     * Defaults are id 0 for a new record and amount 0.
     */
    public Denarii() {
        this(0, 0);
    }
}
