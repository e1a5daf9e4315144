/*
 * Converts artifacts to and from an XML form with one root artifact element whose children are
 * property elements in the property namespace. Both directions walk the property names chosen by
 * an ArtifactPartSelector against the artifact's descriptor. Each value is turned into XML, or
 * read back, by the PropertyTypeDeSerializer that the registry holds for the property's type name.
 * Serialization writes one element per single value, or one per item of a multi-valued property.
 * Deserialization reads the artifact type from the root, creates an empty artifact and fills only
 * the selected properties that are found. The registry must be set before either direction is
 * used, because it is dereferenced without a null check.
 */
package com.hp.systinet.platform.serialization.impl;

import com.hp.systinet.platform.sdm.internal.SdmGoofer;
import com.hp.systinet.platform.serialization.ArtifactXmlDeSerializer;
import com.hp.systinet.platform.serialization.PropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.PropertyTypeDeSerializerRegistry;
import com.hp.systinet.platform.serialization.RestSerializationConstants;
import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.ArtifactFactory;
import com.hp.systinet.repository.sdm.ArtifactRegistry;
import com.hp.systinet.repository.sdm.ValuesFactory;
import com.hp.systinet.repository.sdm.desc.ArtifactDescriptor;
import com.hp.systinet.repository.sdm.desc.Cardinality;
import com.hp.systinet.repository.sdm.desc.PropertyDescriptor;
import com.hp.systinet.repository.sdm.properties.MultiplePropertyValue;
import com.hp.systinet.repository.sdm.properties.PropertyValue;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.structures.ArtifactPartSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.springframework.beans.factory.annotation.Autowired;

public class ArtifactXmlDeSerializerImpl implements ArtifactXmlDeSerializer {
    /**
     * Defaults to true; while true, postProcessPropertyElement adds type, multiple and required
     * attributes to every property element.
     */
    private boolean selfDescriptiveSerialization = true;

    private PropertyTypeDeSerializerRegistry propertyTypeDeSerializerRegistry;

    /**
     * XQuery prolog that binds prefix p to the property namespace; it is prepended to each
     * selectPath so that "$this/p:name" resolves.
     */
    private String namespaceProperty = "declare namespace p='" + RestSerializationConstants.NAMESPACE_PROPERTY + "';";

    /**
     * Maps namespace URI (key) to prefix (value); the map is read-only, so declareNamespace always
     * declares the same four namespaces on every root element.
     */
    private Map<String, String> declaredPropertyTypeNamespaces = Collections
            .<String, String> synchronizedMap(Collections
                    .unmodifiableMap(new HashMap<String, String>() {
                        {
                            put(RestSerializationConstants.NAMESPACE_XSD, RestSerializationConstants.PREFIX_XSD_NAMESPACE);
                            put(RestSerializationConstants.NAMESPACE_XSI,
                                    RestSerializationConstants.PREFIX_XSI_NAMESPACE);
                            put(
                                    RestSerializationConstants.NAMESPACE_PROPERTYTYPE,
                                    RestSerializationConstants.PREFIX_SDM_PROPERTYTYPE_NAMESPACE);
                            put(
                                    RestSerializationConstants.NAMESPACE_PROPERTY,
                                    RestSerializationConstants.PREFIX_PROPERTY_NAMESPACE);
                        }
                    }));

    public void setPropertyTypeDeSerializerRegistry(
            PropertyTypeDeSerializerRegistry propertyTypeDeSerializerRegistry) {
        this.propertyTypeDeSerializerRegistry = propertyTypeDeSerializerRegistry;
    }

    public PropertyTypeDeSerializerRegistry getPropertyTypeDeSerializerRegistry() {
        return propertyTypeDeSerializerRegistry;
    }

    public void setSelfDescriptiveSerialization(
            boolean selfDescriptiveSerialization) {
        this.selfDescriptiveSerialization = selfDescriptiveSerialization;
    }

    public boolean isSelfDescriptiveSerialization() {
        return selfDescriptiveSerialization;
    }

    /**
     * Resolves the descriptor from the type name read off the root element during deserialization.
     */
    @Autowired
    private ArtifactRegistry artifactRegistry;

    @Autowired
    private ArtifactFactory artifactFactory;

    /**
     * Used only to wrap the first deserialized value of a multi-valued property into a
     * MultiplePropertyValue.
     */
    @Autowired
    private ValuesFactory valuesFactory;

    @Override
    public XmlObject serializeArtifact(ArtifactBase artifact,
            SerializationHrefBuilder hrefBuilder) {
        return serializeArtifact(artifact, hrefBuilder,
                ArtifactPartSelector.ALL_PROPERTIES);
    }

    @Override
    public ArtifactBase deserializeArtifact(XmlObject xmlRepresentation) {
        return deserializeArtifact(xmlRepresentation,
                ArtifactPartSelector.ALL_PROPERTIES);
    }

    /**
     * insertNamespace takes the prefix first and then the URI, so value and key are passed in that
     * order; the cursor must sit just inside a freshly begun element for the declarations to
     * attach to it.
     */
    private void declareNamespace(XmlCursor xmlCursor) {
        for (Map.Entry<String, String> mapEntry : declaredPropertyTypeNamespaces
                .entrySet()) {
            xmlCursor.insertNamespace(mapEntry.getValue(), mapEntry.getKey());
        }
    }

    /**
     * Appends one property element under the parent the cursor is in: nil for a null value,
     * otherwise the registry serializer's output, then the descriptive attributes; push and pop
     * leave the cursor in the parent so repeated calls add siblings.
     */
    private void serializeSinglePropertyValue(XmlCursor parentElementCursor,
            PropertyDescriptor pdesc, SinglePropertyValue propValue,
            SerializationHrefBuilder hrefBuilder) {

        // we'll remember where we are and come back to the position later
        parentElementCursor.push();

        // here create the property element in the property namespace
        parentElementCursor.beginElement(pdesc.getSdmName(),
                RestSerializationConstants.NAMESPACE_PROPERTY);
        // beginElement leaves the cursor inside the new empty element; moving to its start token
        // lets getObject return the element and lets postProcessPropertyElement set attributes on
        // it.
        parentElementCursor.toParent(); // and go back to property element

        // resolve object to which the cursor is pointing
        XmlObject propertyElement = parentElementCursor.getObject();

        // get the name of the propertytype of the descriptor
        String propertyTypeName = pdesc.getPropertyTypeDescriptor().getName();

        // serializeArtifact passes null for a null or empty multi-valued property, so such a
        // property is written as one nil element; the type attributes are still added afterwards.
        if (propValue == null) {
            propertyElement.setNil();
        } else {

            PropertyTypeDeSerializer propertyTypeDeSerializer = getPropertyTypeDeSerializerRegistry()
                    .getPropertyTypeDeSerializer(propertyTypeName);

            // The empty property element has already been inserted when this exception is thrown.
            if (propertyTypeDeSerializer == null) {
                throw new IllegalStateException(
                        "incorrectly configured propertytype serializer registry, no serializer for type '"
                                + propertyTypeName + "' found");
            }

            // serialize value
            XmlObject serializedPropertyValue = propertyTypeDeSerializer
                    .serializePropertyValue(propValue, hrefBuilder);
            
            // set returned value as content of the property element
            propertyElement.set(serializedPropertyValue);

        }

        // postprocess - add information about property type etc..
        postProcessPropertyElement(parentElementCursor, pdesc);

        // done - get back to root element which was already there before call this method
        parentElementCursor.pop();
    }

    /**
     * The cursor must already be on the first match of a selectPath, which is why a do-while
     * handles the current element before toNextSelection advances. Values that deserialize to null
     * are dropped, so three elements with one null value give a list of two, and the list may be
     * empty.
     */
    private ArrayList<SinglePropertyValue> getMultiplePropertyValue(XmlCursor xmlCursor, String propertyName, String propertyTypeName) {
        ArrayList<SinglePropertyValue> propertiesValue = new ArrayList<SinglePropertyValue>();
        do {
            // get the XmlObject
            XmlObject propertyObject = xmlCursor.getObject();

            // look up the deserializer for the property type
            PropertyTypeDeSerializer propertyTypeDeSerializer = getPropertyTypeDeSerializerRegistry()
                    .getPropertyTypeDeSerializer(propertyTypeName);
            if (propertyTypeDeSerializer == null) {
                throw new IllegalStateException(
                        "incorrectly configured propertytype serializer registry, no serializer for type '"
                                + propertyTypeName + "' found");
            }
            // get the Single Property Value
            SinglePropertyValue singlePropertyValue = propertyTypeDeSerializer
                    .deserializePropertyValue(propertyObject);

            if (singlePropertyValue != null) {
                propertiesValue.add(singlePropertyValue);
            }
        } while (xmlCursor.toNextSelection());
        return propertiesValue;
    }

    /**
     * Runs XmlBeans schema validation on the given object and turns a failed check into a
     * RuntimeException carrying no validation details.
     */
    protected void validateXml(XmlObject xmlToValidate) {
        if (!xmlToValidate.validate()) {
            throw new RuntimeException(
                    "problem with serialized XML, not valid");
        }

    }

    /**
     * The cursor must be on the property element's start token. The type attribute is written on
     * every element, multiple=true only for multi-valued cardinality, and required=true only for
     * non-system required properties; for example, a required multi-valued non-system property
     * gets all three attributes.
     */
    protected void postProcessPropertyElement(
            XmlCursor xmlCursorPropertyElem, PropertyDescriptor pdesc) {
        if (isSelfDescriptiveSerialization()) {
            String propertyTypeName = pdesc.getPropertyTypeDescriptor()
                    .getName();

            xmlCursorPropertyElem.setAttributeText(
                    RestSerializationConstants.QNAME_ATTRIBUTE_SDM_TYPE,
                    propertyTypeName);

            if (pdesc.getPropertyCardinality().isMultiple()) {
                xmlCursorPropertyElem
                        .setAttributeText(
                                RestSerializationConstants.QNAME_ATTRIBUTE_MULTIPLE_PROPERTY,
                                RestSerializationConstants.VALUE_TRUE);
            }

            if (!pdesc.isSystemProperty() && pdesc.getPropertyCardinality().isRequired()) {
                xmlCursorPropertyElem
                        .setAttributeText(
                                RestSerializationConstants.QNAME_ATTRIBUTE_REQUIRED_PROPERTY,
                                RestSerializationConstants.VALUE_TRUE);
            }
        }
    }

    /**
     * Deserialize an Artifact from its serialized XML form. Only the
     * properties chosen by the selector and present in the XML are set on
     * the created artifact.
     *
     * @param xmlRepresentation
     *            XMLObject with the serialized form of the artifact
     * @param properties
     *            selector of the properties to deserialize
     * @return artifact created from serialized form
     */
    @Override
    public ArtifactBase deserializeArtifact(XmlObject xmlRepresentation,
            ArtifactPartSelector properties) {
        // Validate.notNull throws IllegalArgumentException for null input.
        Validate.notNull(xmlRepresentation);
        XmlCursor xmlCursor = xmlRepresentation.newCursor();
        // This step moves the cursor from the document start onto the root element, so the
        // artifact type attribute is read from the root.
        xmlCursor.toNextToken();
        String artifacType = xmlCursor
                .getAttributeText(RestSerializationConstants.QNAME_ATTRIBUTE_NAME_ARTIFACT);
        ArtifactDescriptor artifactDescriptor = this.artifactRegistry
                .getArtifactDescriptor(artifacType);
        ArtifactBase artifact = this.artifactFactory.newArtifact(artifacType,
                false);

        // Selected properties that have no element in the XML are never touched, so they stay as
        // newArtifact left them.
        List<String> propertiesNames = properties
                .evaluatePropertiesNames(artifactDescriptor);
        for (String propertyName : propertiesNames) {
        	PropertyDescriptor pdesc = artifactDescriptor
                    .getPropertyDescriptor(propertyName);
            String propertyTypeName = pdesc.getPropertyTypeDescriptor()
            .getName();

            // Save the place to come back to it in the next step of the loop
            xmlCursor.push();
            // select the elements of this property
            xmlCursor.selectPath(this.namespaceProperty + "$this/p:"
                    + propertyName);
            // Only the first matching element is tested for nil; if it is nil, the whole property
            // becomes null even when more elements follow.
            if (xmlCursor.toNextSelection()) {
                // get the XmlObject
                XmlObject propertyObject = xmlCursor.getObject();
                
                // Check if it is nil=true
                if (propertyObject.isNil()) {
                	SdmGoofer.setPropertyNoCheck(artifact, propertyName, null);
                } else {
                    // check cardinality
                    Cardinality propertyCardinality = pdesc
                            .getPropertyCardinality();
                    // The cursor is still on the first match, so getMultiplePropertyValue reads
                    // that element and every later one with this name.
                    if (propertyCardinality.isMultiple()) {

                        List<SinglePropertyValue> propertyValues = this
                        	.getMultiplePropertyValue(xmlCursor, propertyName,
                                    propertyTypeName);
                        // When every element read back as null, the property is null, as for a
                        // nil element.
                        if (propertyValues.isEmpty()) {
                            SdmGoofer.setPropertyNoCheck(artifact, propertyName, null);
                            // This early continue skips the pop at the end of the loop, so the pop
                            // here keeps the cursor stack balanced and returns the cursor to the
                            // root.
                            xmlCursor.pop();
                            continue;
                        }
                        // The multi value is created from the first item, so that item is then
                        // removed from the list before the rest are added; for example, [a, b, c]
                        // gives a multi value of a, the list becomes [b, c], and the result holds
                        // a, b and c once each.
                        MultiplePropertyValue multiValue = valuesFactory
                        	.asMultiPropertyValue(propertyValues.get(0));
                        // remove the first value inserted by asMultiPropertyValue
                        // because it is already seting the multi property
                        propertyValues.remove(0);
                        for (SinglePropertyValue singlePropertyValue : propertyValues) {
                           multiValue.add(singlePropertyValue);
                        }
                        SdmGoofer.setPropertyNoCheck(artifact, propertyName,
                                multiValue);

                    } else {

                        // look up the deserializer for the property type
                        PropertyTypeDeSerializer propertyTypeDeSerializer = getPropertyTypeDeSerializerRegistry()
                        	.getPropertyTypeDeSerializer(propertyTypeName);

                        if (propertyTypeDeSerializer == null) {
                            throw new IllegalStateException(
                        	    "incorrectly configured propertytype serializer registry, no serializer for type '"
                                        + propertyTypeName + "' found");
                        }
                        // get the Single Property Value
                        SinglePropertyValue singlePropertyValue = propertyTypeDeSerializer
                        	.deserializePropertyValue(propertyObject);
                        // The deserializer's result is stored as it is, so a null result makes the
                        // property null, as a nil element would.
                        SdmGoofer.setPropertyNoCheck(artifact, propertyName,
                        	singlePropertyValue);
                    }
                }

            }

            xmlCursor.pop();
        }

        // The artifact holds values built by the deserializers and not the cursor, so disposing
        // the cursor here does not affect what is returned.
        xmlCursor.dispose();
        return artifact;
    }

    @Override
    public XmlObject serializeArtifact(ArtifactBase artifact,
            SerializationHrefBuilder hrefBuilder, ArtifactPartSelector properties) {

        // A null artifact is rejected with IllegalArgumentException.
        Validate.notNull(artifact);

        // create the document to be returned
        XmlObject xmlDoc = XmlObject.Factory.newInstance();
        XmlCursor xmlCursor = xmlDoc.newCursor();
        // A new empty document holds only start-doc and end-doc tokens; this step moves onto
        // end-doc, so beginElement inserts the root before it and leaves the cursor inside the
        // root.
        xmlCursor.toNextToken();

        // begin new artifact element
        xmlCursor.beginElement(
                RestSerializationConstants.QNAME_ELEMENT_ARTIFACT);

        // get the descriptor of the artifact
        ArtifactDescriptor artifactDescriptor = artifact
                .getArtifactDescriptor();

        xmlCursor.insertAttributeWithValue(RestSerializationConstants.LOCALNAME_ATTRIBUTE_NAME,
                artifactDescriptor.getSdmName());

        // be sure to create the namespaces on the root element
        declareNamespace(xmlCursor);

        List<String> propertiesNames = properties
                .evaluatePropertiesNames(artifactDescriptor);

        for (String propertyName : propertiesNames) {
            PropertyDescriptor pdesc = artifactDescriptor
                    .getPropertyDescriptor(propertyName);
            // Uninitialized properties get no element at all, which differs from an initialized
            // null value that is written as nil.
            if (artifact.isPropertyInitialized(propertyName)) {
                PropertyValue propertyValue = artifact
                        .getProperty(propertyName);

                // check cardinality
                Cardinality propertyCardinality = pdesc
                        .getPropertyCardinality();
                if (propertyCardinality.isMultiple()) {
                    MultiplePropertyValue mPropValue = (MultiplePropertyValue) propertyValue;

                    // An empty list is written as one nil element; deserializing it yields a null
                    // property, not an empty list.
                    if ((mPropValue == null) || (mPropValue.size() == 0)) {
                        serializeSinglePropertyValue(xmlCursor, pdesc, null,
                                hrefBuilder);
                    } else {
                        // Each item becomes a sibling element with the same name, in iteration
                        // order; deserializeArtifact gathers them back by selecting that name.
                        Iterator<SinglePropertyValue> it = mPropValue
                                .iterator();
                        while (it.hasNext()) {
                            SinglePropertyValue singleValue = it.next();
                            serializeSinglePropertyValue(xmlCursor, pdesc,
                                    singleValue, hrefBuilder);
                        }
                    }
                } else {

                    // A null single value is passed on and written as a nil element.
                    SinglePropertyValue singlePropertyValue = (SinglePropertyValue) artifact
                    .getProperty(propertyName);

                    serializeSinglePropertyValue(xmlCursor, pdesc,
                            singlePropertyValue, hrefBuilder);
                }
            }

        }

        // Only the cursor is released; the document built through it is returned intact.
        xmlCursor.dispose();

        return xmlDoc;
    }

}
