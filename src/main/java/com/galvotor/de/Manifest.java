/*
 * Holds the app's custom permission names as string constants for use in code.
 */
package com.galvotor.de;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.galvotor.de.permission.C2D_MESSAGE";
        public static final java.lang.String RECEIVE_ADM_MESSAGE="com.galvotor.de.permission.RECEIVE_ADM_MESSAGE";
    }
}
