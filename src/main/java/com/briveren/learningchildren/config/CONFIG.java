/*
 * Shared compile-time constants for default volume, free-version flag and blocker time.
 */
package com.briveren.learningchildren.config;

public class CONFIG {
    public static final int DEFAULT_VOLUME = 7;
    public static final boolean FREEVERSION = true;
    /**
     * The int product 100000 is widened to long.
     */
    public static final long BLOCKERTIME = 100 * 1000; //100 segundos
}
