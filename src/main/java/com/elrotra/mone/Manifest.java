/*
 * Builds the C2D_MESSAGE permission name from the application id.
 */
package com.elrotra.mone;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = BuildConfig.APPLICATION_ID
                + ".permission.C2D_MESSAGE";
    }

}
