// Stand-in for Firebase Messaging's FirebaseMessaging (com.google.firebase.messaging; not rebuilt):
// topic subscriptions are kept in memory, with no network; a test reads them with
// getSubscribedTopics.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Subscribes this app to message topics.
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Returns void here, while Firebase's subscribe and unsubscribe return a Task that completes
     * when the server answers.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /** For tests: the topics subscribed now (the set lives as long as the class). */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }
}
