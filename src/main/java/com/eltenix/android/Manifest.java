/*
 * Exposes the same C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.eltenix.android;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.examplestudio.sampleapp.permission.C2D_MESSAGE";
    }
}
