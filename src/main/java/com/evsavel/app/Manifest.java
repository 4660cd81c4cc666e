/*
 * Holds the app's custom permission names as string constants, one for map receiving and one for
 * C2D messages.
 */
package com.evsavel.app;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.evsavel.app.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE = "com.evsavel.app.permission.C2D_MESSAGE";
    }
}
