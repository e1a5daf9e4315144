package com.hp.systinet.platform.serialization.impl;

import com.hp.systinet.platform.serialization.PropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.PropertyTypeDeSerializerRegistry;
import com.hp.systinet.platform.serialization.RelationDeSerializer;
import com.hp.systinet.platform.serialization.RestSerializationConstants;
import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.repository.sdm.properties.Relation;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class RelationDeSerializerImpl implements RelationDeSerializer {
    private PropertyTypeDeSerializerRegistry propertyTypeDeSerializerRegistry;

    public PropertyTypeDeSerializerRegistry getPropertyTypeDeSerializerRegistry() {
        return propertyTypeDeSerializerRegistry;
    }

    public void setPropertyTypeDeSerializerRegistry(PropertyTypeDeSerializerRegistry propertyTypeDeSerializerRegistry) {
        this.propertyTypeDeSerializerRegistry = propertyTypeDeSerializerRegistry;
    }


    /**
     * Produces a relationship root element holding one child, named after the relation and placed
     * in the property namespace.
     */
    public XmlObject serializeRelation(Relation relation,
                                       SerializationHrefBuilder hrefBuilder) {
        // create the document to be returned
        XmlObject xmlDoc = XmlObject.Factory.newInstance();
        XmlCursor xmlCursor = xmlDoc.newCursor();
        // Moves inside the new empty document so the relationship element is inserted as its
        // content.
        xmlCursor.toNextToken();
        // begin new relationship element
        xmlCursor.beginElement(RestSerializationConstants.QNAME_ELEMENT_RELATIONSHIP);

        serializeSinglePropertyValue(relation, xmlCursor, hrefBuilder);

        xmlCursor.dispose();

        return xmlDoc;
    }

    private void serializeSinglePropertyValue(Relation relation, XmlCursor parentElementCursor,
                                              SerializationHrefBuilder hrefBuilder) {

        // we'll remember where we are and come back to the position later
        parentElementCursor.push();

        // here create the property element in the property namespace
        parentElementCursor.beginElement(relation.getName(),
                RestSerializationConstants.NAMESPACE_PROPERTY);
        // beginElement leaves the cursor inside the new element; moving to its start makes
        // getObject return that element.
        parentElementCursor.toParent(); // and go back to property element

        // resolve object to which the cursor is pointing
        XmlObject propertyElement = parentElementCursor.getObject();

        // Always uses the serializer registered under "documentRelationship", whatever the
        // relation's own property type.
        PropertyTypeDeSerializer propertyTypeDeSerializer = getPropertyTypeDeSerializerRegistry().getPropertyTypeDeSerializer("documentRelationship");

        // serialize value
        XmlObject serializedPropertyValue = propertyTypeDeSerializer.serializePropertyValue(relation, hrefBuilder);

        // set returned value as content of the property element
        propertyElement.set(serializedPropertyValue);

        // done - get back to root element which was already there before call this method
        parentElementCursor.pop();

    }

}
