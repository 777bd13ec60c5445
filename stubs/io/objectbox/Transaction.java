// Stand-in for ObjectBox (io.objectbox 2.x): the type cursors are made with. The stand-in store
// applies each put at once and keeps no transactions, so cursors get none (null).
package io.objectbox;

public final class Transaction {
    private Transaction() {
    }
}
