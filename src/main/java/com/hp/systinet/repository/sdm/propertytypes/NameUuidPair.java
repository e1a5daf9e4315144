/*
 * Holds a name and a Uuid, both null until set; two pairs are equal when their names match and
 * their Uuid values are equal.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import com.hp.systinet.repository.sdm.properties.Uuid;

/**
 * A uuid with an optional name.
 */
public class NameUuidPair extends AbstractSinglePropertyValue {
    private String name;
    private Uuid uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uuid getUuid() {
        return uuid;
    }

    public void setUuid(Uuid uuid) {
        this.uuid = uuid;
    }
}
