package com.hp.systinet.repository.util;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.UUID;

public final class PropertiesUtil {

    private PropertiesUtil() {
    }

    /**
     * @throws IllegalArgumentException when the text is not a uuid
     */
    public static Uuid toUuid(String text) {
        return new Uuid(UUID.fromString(text));
    }
}
