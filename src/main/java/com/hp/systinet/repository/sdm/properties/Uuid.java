package com.hp.systinet.repository.sdm.properties;

import java.util.UUID;

/**
 * The identifier of an artifact; its text form reads back to an equal one.
 */
public class Uuid {
    private final UUID uuid;

    public Uuid(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return uuid.toString();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Uuid && uuid.equals(((Uuid) obj).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
