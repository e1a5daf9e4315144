package com.hp.systinet.platform.serialization;

import com.hp.systinet.repository.sdm.properties.Relation;

import org.apache.xmlbeans.XmlObject;

/**
 * Serializes the relation between two artifacts to the XML representation - the artifact
 * link.
 */
public interface RelationDeSerializer {

	/**
	 * Serialize the relation between two artifacts to the XML representation - the
	 * artifact link.
	 * 
	 * @param relation the relation object
	 * @param hrefBuilder the builder used for the hypermedia link needed for the XML
	 *            representation of the relation
	 * @return the XML representation
	 */
	public XmlObject serializeRelation(Relation relation,
			SerializationHrefBuilder hrefBuilder);
}
