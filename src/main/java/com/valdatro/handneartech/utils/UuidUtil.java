/*
 * Returns a new random UUID from UUID.randomUUID on each call.
 */
package com.valdatro.handneartech.utils;

import java.util.UUID;

public class UuidUtil {


    public static UUID getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid;
    }
}
