/*
 * Maps a port document relationship property value to and from its XML bean. Static helpers on
 * DocumentRelationshipPropertyTypeDeSerializer handle the fields shared with other document
 * relationships, and this class adds only the port local name and the service local name and
 * namespace. Writing needs the artifact tool set through the setter and the href builder the
 * caller passes. Reading needs the injected values factory.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.PortDocumentRelationshipPropertyTypeBean;
import com.hp.systinet.repository.sdm.ArtifactTool;
import com.hp.systinet.repository.sdm.ValuesFactory;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.PortDocumentRelationship;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.springframework.beans.factory.annotation.Autowired;

public class PortDocumentRelationshipPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {

    public final static QName QNAME_PORTDOCUMENTRELATIONSHIP_XML_TYPE = PortDocumentRelationshipPropertyTypeBean.type.getName();

    /**
     * Set only through setArtifactTool and passed as is to the shared serializing helper. This
     * class does not check it for null.
     */
    private ArtifactTool artifactTool;

    /**
     * Injected by Spring; turns the id strings into Uuid when reading.
     */
    @Autowired
    ValuesFactory valFactory;

    public PortDocumentRelationshipPropertyTypeDeSerializer() {
        super("portDocumentRelationship", QNAME_PORTDOCUMENTRELATIONSHIP_XML_TYPE);
    }

    public void setArtifactTool(ArtifactTool artifactTool) {
        this.artifactTool = artifactTool;
    }

    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        PortDocumentRelationshipPropertyTypeBean relationshipBean = PortDocumentRelationshipPropertyTypeBean.Factory.newInstance();
        PortDocumentRelationship relationshipValue = (PortDocumentRelationship) propertyValue;
        // The shared relationship fields are filled in first by the common document relationship
        // code, using hrefBuilder and artifactTool. Only the port and service parts are set here.
        DocumentRelationshipPropertyTypeDeSerializer.serializeRelationship(relationshipBean, relationshipValue, hrefBuilder, artifactTool);
        relationshipBean.setPortLocalname(relationshipValue.getPortLocalname());
        relationshipBean.setServiceLocalname(relationshipValue.getServiceLocalname());
        relationshipBean.setServiceNamespace(relationshipValue.getServiceNamespace());
        return relationshipBean;
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        // Retyping a copy keeps the caller's element unchanged.
        copy = copy.set(propertyElem);
        PortDocumentRelationshipPropertyTypeBean relationshipBean = (PortDocumentRelationshipPropertyTypeBean) copy.changeType(PortDocumentRelationshipPropertyTypeBean.type);
        // The shared helper builds the relationship object itself from the two
        // PortDocumentRelationship constructor references and fills in the common fields, so the
        // port and service fields can only be set after it returns.
        PortDocumentRelationship relationshipValue = DocumentRelationshipPropertyTypeDeSerializer.deserializeRelationship(relationshipBean, PortDocumentRelationship::new, PortDocumentRelationship::new, valFactory);
        // These three fields are copied from the bean without presence checks, as in
        // serialization.
        relationshipValue.setPortLocalname(relationshipBean.getPortLocalname());
        relationshipValue.setServiceLocalname(relationshipBean.getServiceLocalname());
        relationshipValue.setServiceNamespace(relationshipBean.getServiceNamespace());
        return relationshipValue;
    }

}
