/*
 * Converts daily interval property values, a day name with a from and a to field, to and from
 * their XmlBeans bean under the name "dailyInterval". Both directions copy the same three fields
 * one to one, with no checks or conversion in between.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.DailyIntervalPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.DailyInterval;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class DailyIntervalPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    /**
     * Schema type name of the daily interval bean, passed to the base constructor.
     */
    public static final QName QNAME_DAILYINTERVAL_XML_TYPE = DailyIntervalPropertyTypeBean.type.getName();

    public DailyIntervalPropertyTypeDeSerializer() {
        super("dailyInterval", QNAME_DAILYINTERVAL_XML_TYPE);
    }


    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);

        // The element is copied into a new XmlObject and only the copy is retyped, leaving the
        // caller's element as it was.
        DailyIntervalPropertyTypeBean diptBean = (DailyIntervalPropertyTypeBean) copy.changeType(DailyIntervalPropertyTypeBean.type);

        // A new DailyInterval is filled from the bean's getters without isSet checks, so absent
        // fields come through as whatever the bean returns for them.
        DailyInterval diValue = new DailyInterval();
        diValue.setDayName(diptBean.getDayName());
        diValue.setFrom(diptBean.getFrom());
        diValue.setTo(diptBean.getTo());
        return diValue;

    }


    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        DailyIntervalPropertyTypeBean diptBean = DailyIntervalPropertyTypeBean.Factory.newInstance();
        // The cast means only DailyInterval values can be serialized here; any other property type
        // fails with a ClassCastException.
        DailyInterval diValue = (DailyInterval) propertyValue;

        diptBean.setDayName(diValue.getDayName());
        diptBean.setFrom(diValue.getFrom());
        diptBean.setTo(diValue.getTo());

        return diptBean;

    }


}
