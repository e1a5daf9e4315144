/*
 * Converts platform ACL data to and from XMLBeans documents. Serialization writes the owner and
 * one ace element for each principal and action pair, and flags ACEs that come from the default
 * set. Deserialization first validates the document against its schema, then groups the ACEs back
 * into PrincipalWithActions objects keyed by principal name and category. The modification-ops
 * variant runs that grouping twice over the same document, once with each remove filter, to split
 * added rules from removed ones. Each deserialize method casts its XmlObject to the expected
 * document bean, so a different bean type fails with ClassCastException.
 */
package com.hp.systinet.platform.serialization.impl;

import com.hp.systinet.lang.Filter;
import com.hp.systinet.lang.Pair;
import com.hp.systinet.platform.serialization.AclXmlDeSerializer;
import com.hp.systinet.platform.serialization.aclbeans.AceBean;
import com.hp.systinet.platform.serialization.aclbeans.AclDocumentBean;
import com.hp.systinet.platform.serialization.aclbeans.ActionBean;
import com.hp.systinet.platform.serialization.aclbeans.ArtifactSecurityBean;
import com.hp.systinet.platform.serialization.aclbeans.ArtifactSecurityDocumentBean;
import com.hp.systinet.platform.serialization.aclbeans.EffectivePermissionListBean;
import com.hp.systinet.platform.serialization.aclbeans.PrincipalBean;
import com.hp.systinet.platform.serialization.aclbeans.PrincipalCategoryBean;
import com.hp.systinet.platform.serialization.exceptions.DeSerializationException;
import com.hp.systinet.platform.serialization.l10n.L10nDeSerialization;
import com.hp.systinet.platform.serialization.struct.Acls;
import com.hp.systinet.platform.serialization.struct.ArtifactSecurityHolder;
import com.hp.systinet.security.acl.Action;
import com.hp.systinet.security.acl.PrincipalCategory;
import com.hp.systinet.security.acl.PrincipalWithActions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class AclXmlDeSerializerImpl implements AclXmlDeSerializer {

	/**
	 * Accepts an ACE whose remove flag is absent or false, the exact complement of the negative
	 * filter, so each ACE lands in exactly one side of the modification pair.
	 */
	private static final Filter<AceBean> ACE_FILTER_POSITIVE = new Filter<AceBean>() {
		public boolean accept(AceBean element) {
			return !element.isSetRemove() || !element.getRemove();
		}
	};
	private static final Filter<AceBean> ACE_FILTER_NEGATIVE = new Filter<AceBean>() {
		public boolean accept(AceBean element) {
			return element.isSetRemove() && element.getRemove();
		}
	};

	/**
	 * The effective permissions element is written only when present, but the artifact security
	 * element is always written, so acls.getArtifactSecurity() must not be null.
	 */
	public XmlObject serializeAcls(Acls acls) {
		AclDocumentBean doc = AclDocumentBean.Factory.newInstance();
		AclDocumentBean.Acl aclRoot = doc.addNewAcl();
		if (acls.getEffectivePermissions() != null) {
			EffectivePermissionListBean list = aclRoot.addNewEffectivePermissions();
			for (Action action : acls.getEffectivePermissions().getActions()) {
				list.addAction(ActionBean.Enum.forString(action.getAction()));
			}
		}
		fillArtifactSecurityXml(acls.getArtifactSecurity(), aclRoot.addNewArtifactSecurity());
		return doc;
	}

	public Acls deserializeAcls(XmlObject xmlRepresentation) {

		AclDocumentBean document = (AclDocumentBean) xmlRepresentation;
		validateXml(document);


		// Stays null when the element is absent, so the result can tell "no effective permissions"
		// apart from an empty list.
		List<Action> actions = null;
		if (document.getAcl().isSetEffectivePermissions()) {
			EffectivePermissionListBean effectivePermissions = document.getAcl().getEffectivePermissions();
			actions = new ArrayList<Action>();
			for (ActionBean.Enum action : effectivePermissions.getActionArray()) {
				actions.add(new Action(action.toString()));
			}
		}

		// A null filter keeps every ACE whatever its remove flag.
		ArtifactSecurityHolder artifactSecurity = extractArtifactSecurityFromXml(document.getAcl().getArtifactSecurity(), null);

		return new Acls(artifactSecurity, new Acls.EffectivePermissions(actions));
	}


	public XmlObject serializeArtifactSecurity(ArtifactSecurityHolder securityHolder) {
		ArtifactSecurityDocumentBean artifactSecurityDoc = ArtifactSecurityDocumentBean.Factory.newInstance();
		ArtifactSecurityBean securityElem = artifactSecurityDoc.addNewArtifactSecurity();
		fillArtifactSecurityXml(securityHolder, securityElem);
		return artifactSecurityDoc;
	}

	public ArtifactSecurityHolder deserializeArtifactSecurity(XmlObject xmlRepresentation) {
		Validate.notNull(xmlRepresentation, "xmlRepresentation==null");

		ArtifactSecurityDocumentBean artifactSecurityDoc = (ArtifactSecurityDocumentBean) xmlRepresentation;
		validateXml(artifactSecurityDoc);

		return extractArtifactSecurityFromXml(artifactSecurityDoc.getArtifactSecurity(), null);
	}

	public Pair<ArtifactSecurityHolder, ArtifactSecurityHolder> deserializeArtifactSecurityModificationOps(XmlObject xmlRepresentation) {
		Validate.notNull(xmlRepresentation, "xmlRepresentation==null");

		ArtifactSecurityDocumentBean artifactSecurityDoc = (ArtifactSecurityDocumentBean) xmlRepresentation;
		validateXml(artifactSecurityDoc);

		// Both passes read the same ACE array and copy the same owner, so each holder of the pair
		// carries the owner.
		ArtifactSecurityHolder positiveRules = extractArtifactSecurityFromXml(artifactSecurityDoc.getArtifactSecurity(), ACE_FILTER_POSITIVE);
		ArtifactSecurityHolder negativeRules = extractArtifactSecurityFromXml(artifactSecurityDoc.getArtifactSecurity(), ACE_FILTER_NEGATIVE);

		return new Pair<ArtifactSecurityHolder, ArtifactSecurityHolder>(positiveRules, negativeRules);
	}


	/**
	 * Merges ACEs into one PrincipalWithActions per name and category pair. For example, ACEs
	 * (alice, user, read) and (alice, user, write) become one entry holding read and write. The
	 * key leaves out the domain, so two role ACEs with the same name but different domains merge,
	 * and the first domain seen is kept.
	 */
	private ArtifactSecurityHolder extractArtifactSecurityFromXml(ArtifactSecurityBean artifactSecurityElem, Filter<AceBean> aceBeanFilter) {
		// groups all actions according to Principal to one member
		AceBean aces[] = artifactSecurityElem.getAceArray();
		Map<Pair<String, String>, PrincipalWithActions> principals = new HashMap<Pair<String, String>, PrincipalWithActions>();
		Map<Pair<String, String>, PrincipalWithActions> defaultPrincipals = new HashMap<Pair<String, String>, PrincipalWithActions>();

		for (AceBean ace : aces) {
			if (aceBeanFilter == null || aceBeanFilter.accept(ace)) {

				PrincipalBean xmlPrincipal = ace.getPrincipal();

				String principalName = xmlPrincipal.getStringValue();

				String principalCategory = xmlPrincipal.getCategory().toString();

				String domainId = xmlPrincipal.getDomain();

				String action = ace.getAction().toString();

				PrincipalWithActions principalWithActions;

				Pair<String, String> idPair = new Pair<String, String>(principalName, principalCategory);

				// Default-flagged ACEs are grouped in their own map, so the same principal can
				// appear both as a regular entry and as a default entry.
				Map<Pair<String, String>, PrincipalWithActions> wrk = ace.isSetDefault() && ace.getDefault() ? defaultPrincipals : principals;
				principalWithActions = wrk.get(idPair);

				if (principalWithActions == null) {
					PrincipalCategory cat = new PrincipalCategory(principalCategory);
					// Role principals carry the domain id; every other category carries the parsed
					// category instead.
					if (cat.equals(PrincipalCategory.ROLE)) {
						principalWithActions = new PrincipalWithActions(principalName, domainId, new Action(action));
					} else {
						principalWithActions = new PrincipalWithActions(principalName, cat, new Action(action));
					}

					wrk.put(idPair, principalWithActions);
				} else {
					principalWithActions.getActions().add(new Action(action));
				}

			}
		}

		String owner = artifactSecurityElem.getOwner();

		// The values come from HashMaps, so the order of principals does not follow the order of
		// the ACEs in the XML.
		return new ArtifactSecurityHolder(owner, principals.values(), defaultPrincipals.values());
	}


	/**
	 * Regular ACEs are appended before default ACEs. A null owner or a null collection simply
	 * leaves that part out.
	 */
	private void fillArtifactSecurityXml(ArtifactSecurityHolder artifactSecurityHolder, ArtifactSecurityBean securityElem) {
		if (artifactSecurityHolder.getOwner() != null) {
			securityElem.setOwner(artifactSecurityHolder.getOwner());
		}

		if (artifactSecurityHolder.getActions() != null) {
			principalWithActionsToAces(artifactSecurityHolder.getActions(), securityElem, false);
		}
		if (artifactSecurityHolder.getDefaultActions() != null) {
			principalWithActionsToAces(artifactSecurityHolder.getDefaultActions(), securityElem, true);
		}
	}

	/**
	 * Emits one ace element per action. A principal with three actions yields three ace elements
	 * that repeat the same principal, and deserialization merges them again.
	 */
	private void principalWithActionsToAces(Collection<PrincipalWithActions> principals, ArtifactSecurityBean securityElem, boolean defaultAces) {
		for (PrincipalWithActions princ : principals) {
			PrincipalCategoryBean.Enum principalCategory = PrincipalCategoryBean.Enum
					.forString(princ.getPrincipalCategory().getCategory());

			// The domain is written only when the category is the ROLE constant itself (reference
			// comparison), matching the role branch used when reading.
			String domainId = princ.getPrincipalCategory() == PrincipalCategory.ROLE ?
					princ.getRoleDomainId() : null;

			for (Action action : princ.getActions()) {
				AceBean ace = securityElem.addNewAce();
				PrincipalBean principal = ace.addNewPrincipal();

				principal.setStringValue(princ.getPrincipal());

				principal.setCategory(principalCategory);

				if (domainId != null) {
					principal.setDomain(domainId);
				}

				// The default attribute is written only when true; readers treat an absent
				// attribute as false.
				if (defaultAces) {
					ace.setDefault(defaultAces);
				}

				ace.setAction(ActionBean.Enum.forString(action.getAction()));
			}
		}
	}

	/**
	 * Collects every XMLBeans validation error and joins them into one message. Two errors A and B
	 * give "error: A, error: B" once the trailing ", " (two characters) is cut. Invalid input
	 * throws DeSerializationException under the cannot_deserialize_acl key before any data is
	 * read.
	 */
	private void validateXml(XmlObject document) {
		// validate incoming XML
		XmlOptions xmlOptions = new XmlOptions();
		LinkedList<XmlError> errorList = new LinkedList<XmlError>();
		xmlOptions.setErrorListener(errorList);
		if (!document.validate(xmlOptions)) {
			StringBuilder sb = new StringBuilder();
			for (XmlError xmlError : errorList) {
				sb.append("error: ").append(xmlError.getMessage()).append(", ");
			}
			sb.setLength(sb.length() - 2);
			throw new DeSerializationException(new L10nDeSerialization("cannot_deserialize_acl").arg(sb.toString()));
		}
	}

}
