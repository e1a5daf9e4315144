/*
 * Converts address property values to and from their XmlBeans address bean, registered with the
 * base class under the name "address" and the bean's schema type. serializePropertyValue builds a
 * new bean from an Address, and deserializePropertyValue builds a new Address from a copy of the
 * incoming element. The two methods share no state, so either can be called alone and in any
 * order.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.AddressPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.Address;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class AddressPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    /**
     * Schema type name of the generated address bean, passed to the base constructor together with
     * "address".
     */
    public static final QName QNAME_ADDRESS_XML_TYPE = AddressPropertyTypeBean.type.getName();

    public AddressPropertyTypeDeSerializer() {
        super("address", QNAME_ADDRESS_XML_TYPE);
    }


    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        AddressPropertyTypeBean addressBean = AddressPropertyTypeBean.Factory.newInstance();
        Address addressValue = (Address) propertyValue;

        // A null or empty line collection adds no address line elements, and null entries inside a
        // non-empty collection are skipped rather than written as empty lines.
        if (addressValue.getAddressLines() != null && addressValue.getAddressLines().size() > 0) {
            for (Address.AddressLine addressLine : addressValue.getAddressLines()) {
                if (addressLine != null) {
                    AddressPropertyTypeBean.AddressLine xmlAddressLine = addressBean.addNewAddressLine();
                    xmlAddressLine.setStringValue(addressLine.getValue());
                    xmlAddressLine.setUseType(addressLine.getUseType());
                }
            }
        }
        // City, country, postal code and state province are each set only when non-null, so an
        // absent field stays absent in the XML instead of being written as empty.
        if (addressValue.getCity() != null) {
            addressBean.setCity(addressValue.getCity());
        }
        if (addressValue.getCountry() != null) {
            addressBean.setCountry(addressValue.getCountry());
        }
        if (addressValue.getPostalCode() != null) {
            addressBean.setPostalCode(addressValue.getPostalCode());
        }
        if (addressValue.getStateProvince() != null) {
            addressBean.setStateProvince(addressValue.getStateProvince());
        }
        return addressBean;
    }


    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        // The element is copied into a new untyped XmlObject before changeType, so retyping acts
        // on the copy and the caller's element is not altered.
        copy = copy.set(propertyElem);

        AddressPropertyTypeBean addressBean = (AddressPropertyTypeBean) copy.changeType(AddressPropertyTypeBean.type);

        Address addressValue = new Address();
        if(addressBean.isSetCity()){
            addressValue.setCity(addressBean.getCity());
        }
        if(addressBean.isSetPostalCode()){
            addressValue.setPostalCode(addressBean.getPostalCode());
        }
         if(addressBean.isSetStateProvince()){
            addressValue.setStateProvince(addressBean.getStateProvince());
        }
        // Country is copied without an isSet check, unlike city, postal code and state province.
        addressValue.setCountry(addressBean.getCountry());

        AddressPropertyTypeBean.AddressLine[] addressLineArray = addressBean.getAddressLineArray();
        // Lines are collected in a HashSet, so their document order is lost and lines that
        // Address.AddressLine treats as equal merge; an element with no address lines gives an
        // empty set, not null.
        Set<Address.AddressLine> addressLineSet = new HashSet<Address.AddressLine>();
        for (int i=0; i < addressLineArray.length; i++) {
            AddressPropertyTypeBean.AddressLine addressLine = addressLineArray[i];
            addressLineSet.add(new Address.AddressLine(addressLine.getStringValue(), addressLine.getUseType()));
        }
        addressValue.setAddressLines(addressLineSet);
        return addressValue;
    }


}
