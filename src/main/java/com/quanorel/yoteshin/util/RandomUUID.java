/*
 * Produces random identifier strings from java.util.UUID.
 */
package com.quanorel.yoteshin.util;

import java.util.UUID;

public class RandomUUID {

    /**
     * A new random (version 4) UUID in its 36-character text form.
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
