/*
 * Holds the ends, direction and use type of a relation as mutable fields; the inherited plain
 * value stays null. ArtifactBase.setProperty fills in the name of the holding property, and
 * SdmGoofer hands out this object as a ReadonlyRelationPropertiesSetter for writing the direction
 * and source.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import com.hp.systinet.platform.sdm.relation.impl.ReadonlyRelationPropertiesSetter;
import com.hp.systinet.repository.sdm.properties.Relation;
import com.hp.systinet.repository.sdm.properties.Uuid;

/**
 * A relation from the artifact holding it to a target document, or, when incoming, from a source
 * artifact to it.
 */
public class DocumentRelationship extends AbstractSinglePropertyValue implements Relation,
        ReadonlyRelationPropertiesSetter {
    /**
     * Overwritten with the property name each time the relation is stored on an artifact, so a
     * relation stored under two properties ends with the last name.
     */
    private String name;
    private String useType;
    /**
     * Starts false for both constructors; only setIncoming changes it.
     */
    private boolean incoming;
    private String sourceSdmName;
    private Uuid sourceId;
    private boolean targetDeleted;
    private String targetSdmName;
    private Uuid targetId;

    /**
     * Creates an incoming relation; its source is set through the read-only properties setter.
     */
    public DocumentRelationship() {
    }

    /**
     * Creates an outgoing relation to the target.
     */
    public DocumentRelationship(Uuid targetId) {
        // The target id has no setter, so it is fixed here or stays null.
        this.targetId = targetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public String getSourceSdmName() {
        return sourceSdmName;
    }

    public void setSourceSdmName(String sourceSdmName) {
        this.sourceSdmName = sourceSdmName;
    }

    public Uuid getSourceId() {
        return sourceId;
    }

    public void setSourceId(Uuid sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isTargetDeleted() {
        return targetDeleted;
    }

    public void setTargetDeleted(boolean targetDeleted) {
        this.targetDeleted = targetDeleted;
    }

    public String getTargetSdmName() {
        return targetSdmName;
    }

    public void setTargetSdmName(String targetSdmName) {
        this.targetSdmName = targetSdmName;
    }

    public Uuid getTargetId() {
        return targetId;
    }
}
