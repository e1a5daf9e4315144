/*
 * Maps date property values to and from XmlBeans xs:dateTime values, registered under "date" with
 * XmlDateTime's schema type name. Serialization routes the Date through date2XmlCalendar, and
 * deserialization reads a retyped copy of the element back into a DateProperty.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.DateProperty;

import java.util.Date;

import org.apache.xmlbeans.GDateBuilder;
import org.apache.xmlbeans.XmlCalendar;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlObject;

public class DatePropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {


    public DatePropertyTypeDeSerializer() {
        super("date", XmlDateTime.type.getName());
    }


    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        // The Date is turned into a normalized XmlCalendar first, so the written dateTime uses the
        // form that date2XmlCalendar produces.
        return XmlDateTime.Factory.newValue(date2XmlCalendar(propertyValue.getDateValue()));
    }


    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);

        // Copying before changeType keeps the caller's element untouched; getDateValue then yields
        // a java.util.Date for the DateProperty.
        return new DateProperty(((XmlDateTime) copy.changeType(XmlDateTime.type)).getDateValue());
    }


    /**
     * Public and static, so other code can build the same calendar form without an instance.
     */
    public static XmlCalendar date2XmlCalendar(Date dateValue) {
        GDateBuilder gDateBuilder = new GDateBuilder(dateValue);
        // normalize brings the fields into their normal ranges and, because the builder holds both
        // a date and a time, shifts the zone to UTC.
        gDateBuilder.normalize();
        return gDateBuilder.getCalendar();
    }

}
