package com.hp.systinet.platform.serialization;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.Nullable;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.structures.ArtifactPartSelector;

import org.apache.xmlbeans.XmlObject;

/**
 * Methods for serialization and deserialization of artifacts to the XML representation.
 */
public interface ArtifactXmlDeSerializer {
	/**
	 * Serialize an artifact to the XML representation.
	 * 
	 * @param artifact the artifact
	 * @param hrefBuilder href builder used for hypermedia links in the XML representation
	 *            of the artifact
	 * @return the XML representation
	 */
	public @NotNull XmlObject serializeArtifact(@NotNull ArtifactBase artifact,
			@Nullable SerializationHrefBuilder hrefBuilder);

	/**
	 * Serialize an artifact to the XML representation
	 * 
	 * @param artifact the artifact that should be serialized
	 * @param hrefBuilder href builder used for hypermedia links in the XML representation
	 *            of the artifact
	 * @param partSelector selects which part of the document should be serialized
	 * @return the XML representation
	 */
	public @NotNull XmlObject serializeArtifact(@NotNull ArtifactBase artifact,
			@Nullable SerializationHrefBuilder hrefBuilder,
			@NotNull ArtifactPartSelector partSelector);

	/**
	 * Deserialize an artifact.
	 * 
	 * @param xmlRepresentation the XML representation
	 * @return the artifact object
	 */
	public @NotNull ArtifactBase deserializeArtifact(
			@NotNull XmlObject xmlRepresentation);

	/**
	 * Deserialize an artifact.
	 * 
	 * @param xmlRepresentation the XML representation
	 * @param partSelector selects which part of the repository artifact should be filled
	 *            with the data from XML representation.
	 * @return the artifact object
	 */
	public @NotNull ArtifactBase deserializeArtifact(
			@NotNull XmlObject xmlRepresentation,
			@NotNull ArtifactPartSelector partSelector);

}
