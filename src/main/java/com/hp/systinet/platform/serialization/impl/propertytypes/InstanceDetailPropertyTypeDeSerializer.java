/*
 * Maps an instance detail property value to and from its XML bean, copying the instance
 * parameters, overview document and tModel key field by field. Reading works on a retyped copy of
 * the incoming element and treats the first two fields as optional.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.InstanceDetailPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.InstanceDetail;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class InstanceDetailPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public final static QName QNAME_INSTANCEDETAIL_XML_TYPE = InstanceDetailPropertyTypeBean.type.getName();

    public InstanceDetailPropertyTypeDeSerializer() {
        super("instanceDetail", QNAME_INSTANCEDETAIL_XML_TYPE);
    }

    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        InstanceDetailPropertyTypeBean instanceDetailBean = InstanceDetailPropertyTypeBean.Factory.newInstance();
        InstanceDetail instanceDetailValue = (InstanceDetail) propertyValue;
        // All three fields are copied as they are onto the new bean, with no null checks.
        instanceDetailBean.setInstanceParms(instanceDetailValue.getInstanceParms());
        instanceDetailBean.setOverviewdoc(instanceDetailValue.getOverviewdoc());
        instanceDetailBean.setTmodelKey(instanceDetailValue.getTmodelKey());
        return instanceDetailBean;
    }

    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {

        XmlObject copy = XmlObject.Factory.newInstance();
        // Copying first lets changeType act on a detached object instead of the element passed in.
        copy = copy.set(propertyElem);

        InstanceDetailPropertyTypeBean instanceDetailBean = (InstanceDetailPropertyTypeBean) copy.changeType(InstanceDetailPropertyTypeBean.type);
        InstanceDetail instanceDetailValue = new InstanceDetail();
        // Optional elements are copied only when present, so absent ones leave the InstanceDetail
        // fields untouched. The tModel key below is always read and copied.
        if (instanceDetailBean.isSetInstanceParms()) {
            instanceDetailValue.setInstanceParms(instanceDetailBean.getInstanceParms());
        }
        if (instanceDetailBean.isSetOverviewdoc()) {
            instanceDetailValue.setOverviewdoc(instanceDetailBean.getOverviewdoc());
        }
        instanceDetailValue.setTmodelKey(instanceDetailBean.getTmodelKey());
        return instanceDetailValue;
    }
}
