/*
 * Maps a qnamed document relationship property value to and from its XML bean, adding a local name
 * and namespace to the fields every document relationship shares. The shared fields go through the
 * static helpers on DocumentRelationshipPropertyTypeDeSerializer. Writing passes the caller's href
 * builder and the artifact tool from the setter, and reading passes the injected values factory.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.QnamedDocumentRelationshipPropertyTypeBean;
import com.hp.systinet.repository.sdm.ArtifactTool;
import com.hp.systinet.repository.sdm.ValuesFactory;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.QnamedDocumentRelationship;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.springframework.beans.factory.annotation.Autowired;

public class QnamedDocumentRelationshipPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {

    public final static QName QNAME_QNAMEDDOCUMENTRELATIONSHIP_XML_TYPE = QnamedDocumentRelationshipPropertyTypeBean.type.getName();

    /**
     * Supplied through setArtifactTool and used only when serializing. It is handed unchanged to
     * the shared helper.
     */
    private ArtifactTool artifactTool;

    /**
     * Injected by Spring; turns the id strings into Uuid when reading.
     */
    @Autowired
    ValuesFactory valFactory;

    public QnamedDocumentRelationshipPropertyTypeDeSerializer() {
        super("qnamedDocumentRelationship", QNAME_QNAMEDDOCUMENTRELATIONSHIP_XML_TYPE);
    }

    public void setArtifactTool(ArtifactTool artifactTool) {
        this.artifactTool = artifactTool;
    }

    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        QnamedDocumentRelationshipPropertyTypeBean relationshipBean = QnamedDocumentRelationshipPropertyTypeBean.Factory.newInstance();
        QnamedDocumentRelationship relationshipValue = (QnamedDocumentRelationship) propertyValue;
        // The helper fills the common relationship fields first, and this class sets only the
        // local name and namespace afterwards.
        DocumentRelationshipPropertyTypeDeSerializer.serializeRelationship(relationshipBean, relationshipValue, hrefBuilder, artifactTool);
        relationshipBean.setLocalname(relationshipValue.getLocalname());
        relationshipBean.setNamespace(relationshipValue.getNamespace());
        return relationshipBean;
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        QnamedDocumentRelationshipPropertyTypeBean relationshipBean = (QnamedDocumentRelationshipPropertyTypeBean) copy.changeType(QnamedDocumentRelationshipPropertyTypeBean.type);
        // The helper creates the QnamedDocumentRelationship through the constructor references and
        // fills the common fields, so the local name and namespace are written onto the object it
        // returns.
        QnamedDocumentRelationship relationshipValue = DocumentRelationshipPropertyTypeDeSerializer.deserializeRelationship(relationshipBean, QnamedDocumentRelationship::new, QnamedDocumentRelationship::new, valFactory);
        relationshipValue.setLocalname(relationshipBean.getLocalname());
        relationshipValue.setNamespace(relationshipBean.getNamespace());
        return relationshipValue;
    }

}
