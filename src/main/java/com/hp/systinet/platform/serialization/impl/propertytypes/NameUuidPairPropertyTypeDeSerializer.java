/*
 * Maps a name and UUID pair property value to and from its XML bean. The UUID is written as its
 * string form and parsed back with PropertiesUtil.toUuid on read. The name is optional in both
 * directions, and a UUID string that fails to parse is reported as a DeSerializationException with
 * a localized message.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.exceptions.DeSerializationException;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.l10n.L10nDeSerialization;
import com.hp.systinet.platform.serialization.typebeans.NameUuidPairPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.NameUuidPair;
import com.hp.systinet.repository.util.PropertiesUtil;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class NameUuidPairPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public final static QName QNAME_NAMEUUIDPAIR_XML_TYPE = NameUuidPairPropertyTypeBean.type.getName();

    public NameUuidPairPropertyTypeDeSerializer() {
        super("nameUuidPair", QNAME_NAMEUUIDPAIR_XML_TYPE);
    }

    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        NameUuidPairPropertyTypeBean nameUuidBean = NameUuidPairPropertyTypeBean.Factory.newInstance();
        NameUuidPair nameUuidValue = (NameUuidPair) propertyValue;
        if (nameUuidValue.getName() != null) {
            nameUuidBean.setName(nameUuidValue.getName());
        }
        // getUuid must return non-null here, since toString is called on it directly.
        nameUuidBean.setUuid(nameUuidValue.getUuid().toString());
        return nameUuidBean;
    }

    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {

        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        NameUuidPairPropertyTypeBean nameValueBean = (NameUuidPairPropertyTypeBean) copy.changeType(NameUuidPairPropertyTypeBean.type);

        NameUuidPair nameUuidValue = new NameUuidPair();
        // Presence of the name is tested by a null check on the getter instead of isSetName.
        if (nameValueBean.getName() != null) {
            nameUuidValue.setName(nameValueBean.getName());
        }

        String uuidStr = nameValueBean.getUuid();

        // A missing uuid string leaves the pair's UUID unset. If toUuid throws
        // IllegalArgumentException, it is rethrown as a DeSerializationException that carries the
        // invalid string as the message argument and the original exception as cause.
        if (uuidStr != null) {
            try {
                nameUuidValue.setUuid(PropertiesUtil.toUuid(uuidStr));
            } catch (IllegalArgumentException exc) {
                throw new DeSerializationException(new L10nDeSerialization("cannot_deserialize_property_type_invalid_uuid").arg(uuidStr), exc);
            }
        }

        return nameUuidValue;
    }
}
