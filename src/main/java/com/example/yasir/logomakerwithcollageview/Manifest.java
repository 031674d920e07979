/*
 * Holds custom permission name strings as constants under Manifest.permission.
 */
package com.example.yasir.logomakerwithcollageview;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.logo.maker.creator.permission.C2D_MESSAGE";
        public static final String READ="com.logo.maker.creator.provider.READ";
    }
}
