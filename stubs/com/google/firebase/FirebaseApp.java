/*
 * Stand-in for the push service's app object, which can't be had here: getInstance() is the
 * default app.
 */
package com.google.firebase;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
