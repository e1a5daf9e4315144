/*
 * Converts document relationship values, links from or to another artifact, to and from their
 * XmlBeans bean under the name "documentRelationship". An outgoing relation is written as a target
 * element with its UUID, SDM name and a deleted flag, and an incoming one as a source element;
 * either may also get an href from the builder. Deserialization reads a retyped copy of the
 * element through the static deserializeRelationship, which takes constructors for the concrete
 * relation type, so other relationship kinds can reuse both static methods. The artifact tool
 * comes in through a setter and the values factory through Spring injection, and both must be set
 * before the serializer is used.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.sdm.internal.SdmGoofer;
import com.hp.systinet.platform.sdm.relation.impl.ReadonlyRelationPropertiesSetter;
import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.DocumentRelationshipPropertyTypeBean;
import com.hp.systinet.platform.serialization.typebeans.SourceRelationshipTypeBean;
import com.hp.systinet.platform.serialization.typebeans.TargetRelationshipTypeBean;
import com.hp.systinet.repository.sdm.ArtifactTool;
import com.hp.systinet.repository.sdm.ValuesFactory;
import com.hp.systinet.repository.sdm.properties.Relation;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.springframework.beans.factory.annotation.Autowired;

public class DocumentRelationshipPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public static final QName QNAME_DOCUMENTRELATIONSHIP_XML_TYPE = DocumentRelationshipPropertyTypeBean.type.getName();

    /**
     * Set through setArtifactTool and passed on to serializeRelationship; serializePropertyValue
     * hands over null if it was never set.
     */
    private ArtifactTool artifactTool;

    /**
     * Injected by Spring; deserializeRelationship uses it to turn the target or source text into a
     * Uuid.
     */
    @Autowired
    ValuesFactory valFactory;

    public DocumentRelationshipPropertyTypeDeSerializer() {
        super("documentRelationship", QNAME_DOCUMENTRELATIONSHIP_XML_TYPE);
    }

    public void setArtifactTool(ArtifactTool artifactTool) {
        this.artifactTool = artifactTool;
    }

    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        DocumentRelationshipPropertyTypeBean elem = DocumentRelationshipPropertyTypeBean.Factory.newInstance();
        // The value is cast to Relation, so only relation values can be serialized here.
        serializeRelationship(elem, (Relation) propertyValue, hrefBuilder, artifactTool);
        return elem;
    }

    /**
     * Serializes a Relationship value into a DocumentRelationshipPropertyTypeBean.
     *
     * @param destinationXmlBean bean that receives the relationship data
     * @param relationshipValue  Relationship value to be serialized.
     * @param linkBuilder        builds the href of the related artifact; may be null
     * @param artifactTool       artifact tool
     */
    public static void serializeRelationship(DocumentRelationshipPropertyTypeBean destinationXmlBean, Relation relationshipValue, SerializationHrefBuilder linkBuilder, ArtifactTool artifactTool) {
        if (relationshipValue.getUseType() != null) {
            destinationXmlBean.setUseType(relationshipValue.getUseType());
        }
        // Incoming relations are described by their source and outgoing ones by their target; the
        // XML never gets both elements from this method.
        if (relationshipValue.isIncoming()) {
            SourceRelationshipTypeBean sourceBean = destinationXmlBean.addNewSource();
            sourceBean.setSdmName(relationshipValue.getSourceSdmName());
            // The source id is always written as its string form, so getSourceId must be non-null
            // for incoming relations.
            sourceBean.setStringValue(relationshipValue.getSourceId().toString());
            if (linkBuilder != null) {
                // The true argument asks the builder for the href of the source artifact; with a
                // null builder no href is written.
                destinationXmlBean.setHref(linkBuilder.buildArtifactHref(relationshipValue, true));
            }
        } else {
            TargetRelationshipTypeBean targetBean = destinationXmlBean.addNewTarget();
            // The deleted flag is written only when true, so a live target has no deleted
            // attribute at all.
            boolean targetDeleted = relationshipValue.isTargetDeleted();
            if (targetDeleted) {
                targetBean.setDeleted(true);
            }
            if (relationshipValue.getTargetSdmName() != null) {
                targetBean.setSdmName(relationshipValue.getTargetSdmName());
            }
            targetBean.setStringValue(relationshipValue.getTargetId().toString());
            // A deleted target gets no href even when a builder is given, since there is no live
            // artifact to link to.
            if (!targetDeleted && linkBuilder != null) {
                destinationXmlBean.setHref(linkBuilder.buildArtifactHref(relationshipValue, false));
            }
        }
    }


    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        DocumentRelationshipPropertyTypeBean docRelBean = (DocumentRelationshipPropertyTypeBean) copy.changeType(DocumentRelationshipPropertyTypeBean.type);
        // Both method references name DocumentRelationship constructors: the Function form takes
        // the target Uuid and the Supplier form takes no arguments.
        return deserializeRelationship(docRelBean, DocumentRelationship::new, DocumentRelationship::new, valFactory);
    }

    /**
     * Reads the relationship fields that all document relationships share into a new relation,
     * made by the outgoing constructor when there is a target and by the incoming one otherwise.
     */
    public static <T extends DocumentRelationship> T deserializeRelationship(DocumentRelationshipPropertyTypeBean docRelBean, Function<Uuid, T> outgoing, Supplier<T> incoming, ValuesFactory valFactory) {
        T docRel = null;
        TargetRelationshipTypeBean target = docRelBean.getTarget();
        // The presence of a target element decides the direction: with a target the outgoing
        // constructor is used, otherwise the element is read as incoming and must carry a source,
        // or getSource returns null and the code fails.
        if (target != null) {
            Uuid uuid = valFactory.toUuid(target.getStringValue());
            docRel = outgoing.apply(uuid);
            // The target's deleted flag and SDM name are copied as read, so a relation marked
            // deleted on serialization comes back marked deleted.
            docRel.setTargetDeleted(target.getDeleted());
            docRel.setTargetSdmName(target.getSdmName());
        } else {
            // no target means an incoming relationship described by its source
            docRel = incoming.get();
            SourceRelationshipTypeBean source = docRelBean.getSource();
            Uuid uuid = valFactory.toUuid(source.getStringValue());
            // Incoming flag, source id and source SDM name are set through the read-only relation
            // setter view of the new object, not through the relation's own methods.
            ReadonlyRelationPropertiesSetter rrps = SdmGoofer.asReadonlyRelationPropertiesSetter(docRel);
            rrps.setIncoming(true);
            rrps.setSourceId(uuid);
            rrps.setSourceSdmName(source.getSdmName());
        }
        // The use type is applied only when present, mirroring serializeRelationship, which writes
        // it only when non-null.
        if (docRelBean.isSetUseType()) {
            docRel.setUseType(docRelBean.getUseType());
        }
        return docRel;
    }


}
