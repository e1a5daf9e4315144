package com.hp.systinet.platform.serialization;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.lang.Pair;
import com.hp.systinet.platform.serialization.struct.Acls;
import com.hp.systinet.platform.serialization.struct.ArtifactSecurityHolder;

import org.apache.xmlbeans.XmlObject;

/**
 * Methods for serializing and deserializing platform ACL structure. The platform ACL is
 * composed of artifact security, which is the list of ACEs (Access Control Entries) and
 * external effective permissions.
 */
public interface AclXmlDeSerializer {

	/**
	 * Serialize the platform ACL data.
	 * 
	 * @param acls platform ACL data
	 * @return XML representation
	 */
	public XmlObject serializeAcls(Acls acls);

	/**
	 * Deserialize ACL XML representation to the platform ACL data.
	 * 
	 * @param xmlRepresentation the XML representation
	 * @return the platform ACL data
	 */
	public Acls deserializeAcls(XmlObject xmlRepresentation);

	/**
	 * Serialize the ACEs (Access Control Entries) for an artifact.
	 * 
	 * @param securityHolder the ACEs of an artifact that should be serialized.
	 * @return XML representation
	 */
	public @NotNull
	XmlObject serializeArtifactSecurity(@NotNull ArtifactSecurityHolder securityHolder);

	/**
	 * Deserialize the ACEs of an artifact from the XML representation.
	 * 
	 * @param xmlRepresentation the XML representation containing the ACEs of an artifact.
	 * @return the ACEs of an artifact
	 */
	public @NotNull
	ArtifactSecurityHolder deserializeArtifactSecurity(
			@NotNull XmlObject xmlRepresentation);

	/**
	 * Deserialize artifact ACEs modification operations. The ACEs without the remove option
	 * are treated as positive, i.e. rules that should be added; the ACEs with the remove
	 * option are treated as negative, i.e. rules that should be removed.
	 * 
	 * @param xmlRepresentation the XML representation containing the ACEs of an artifact.
	 * @return the ACEs of an artifact, pair of positive and negative rules.
	 */
	public @NotNull
	Pair<ArtifactSecurityHolder, ArtifactSecurityHolder> deserializeArtifactSecurityModificationOps(
			@NotNull XmlObject xmlRepresentation);
}
