package com.hp.systinet.platform.sdm.relation.impl;

import com.hp.systinet.repository.sdm.properties.Uuid;

/**
 * Sets the properties of a relation that are read-only to its users: the direction and the
 * source of an incoming relation.
 */
public interface ReadonlyRelationPropertiesSetter {

    void setIncoming(boolean incoming);

    void setSourceId(Uuid sourceId);

    void setSourceSdmName(String sourceSdmName);
}
