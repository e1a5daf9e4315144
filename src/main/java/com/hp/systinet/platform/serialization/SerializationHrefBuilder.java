package com.hp.systinet.platform.serialization;

import com.hp.systinet.repository.sdm.properties.Relation;

/**
 * Builds the hypermedia links written for related artifacts; the caller of the serializers
 * supplies it.
 */
public interface SerializationHrefBuilder {

	/**
	 * @param relation the relation whose artifact is linked
	 * @param source true for the source artifact of an incoming relation, false for the target
	 * @return the href of the artifact
	 */
	public String buildArtifactHref(Relation relation, boolean source);
}
