package com.hp.systinet.repository.sdm.properties;

/**
 * A link between two artifacts, held by the property it is named after.
 */
public interface Relation extends SinglePropertyValue {

    /**
     * @return the name of the artifact property that holds the relation
     */
    String getName();

    String getUseType();

    /**
     * @return true when the relation points at its holder from the source artifact
     */
    boolean isIncoming();

    String getSourceSdmName();

    Uuid getSourceId();

    boolean isTargetDeleted();

    String getTargetSdmName();

    Uuid getTargetId();
}
