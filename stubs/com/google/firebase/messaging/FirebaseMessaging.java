/*
 * Stand-in for the push service's messaging client, which can't be had here. One client for the
 * app, with its own background executor; the token is random, made on first use and kept while
 * the process runs.
 */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static String token;

    public final Executor executor = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** The app's push token; blocks the calling thread, so call it on executor. */
    public String token() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) token = UUID.randomUUID().toString();
            return token;
        }
    }
}
