// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase is not on Maven Central).
package com.google.firebase.auth;

/**
 * The Firebase sign-in state. Only the Google account sign-in is used by the app; Firebase itself
 * keeps just the id of the signed-in user, which signing out clears.
 */
public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private String currentUserId;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The id of the signed-in user, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String userId) {
        this.currentUserId = userId;
    }

    /** Signs out (signOut). */
    public void f() {
        // The real signOut also clears the stored user and notifies auth state listeners.
        currentUserId = null;
    }
}
