package com.hp.systinet.platform.sdm.internal;

import com.hp.systinet.platform.sdm.relation.impl.ReadonlyRelationPropertiesSetter;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.properties.PropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;

/**
 * Internal access to artifacts and relations that skips the checks of their public API.
 */
public final class SdmGoofer {

    private SdmGoofer() {
    }

    /**
     * Stores the value, null included, without checking it against the property descriptor.
     */
    public static void setPropertyNoCheck(ArtifactBase artifact, String propertyName, PropertyValue value) {
        artifact.setProperty(propertyName, value);
    }

    public static ReadonlyRelationPropertiesSetter asReadonlyRelationPropertiesSetter(DocumentRelationship relation) {
        return relation;
    }
}
