/*
 * Converts an identifier bag property value to and from its XML bean, where each category in the
 * bag becomes one category child element. Writing hands each category to the category serializer's
 * static helper, so both property types share one element layout. Reading copies the incoming
 * element, retypes the copy to the bag bean, and rebuilds Category objects from the taxonomy URI,
 * name and value of each child.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.CategoryPropertyTypeBean;
import com.hp.systinet.platform.serialization.typebeans.IdentifierBagPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.sdm.propertytypes.IdentifierBag;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class IdentifierBagPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public final static QName QNAME_IDENTIFIERBAG_XML_TYPE = IdentifierBagPropertyTypeBean.type.getName();

    public IdentifierBagPropertyTypeDeSerializer() {
        // Passes the property type name and the bag's schema type QName to the base class.
        super("identifierBag", QNAME_IDENTIFIERBAG_XML_TYPE);
    }

    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        IdentifierBagPropertyTypeBean cBagBean = IdentifierBagPropertyTypeBean.Factory.newInstance();
        IdentifierBag cBagValue = (IdentifierBag) propertyValue;
        Collection<Category> categories = cBagValue.getCategories();
        // A null category collection yields a bag element with no category children rather than an
        // error.
        if (categories != null) {
            for (Category cat : categories) {
                CategoryPropertyTypeDeSerializer.serializeCategoryValue(cBagBean.addNewCategory(), cat);
            }
        }
        return cBagBean;
    }

    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {

        XmlObject copy = XmlObject.Factory.newInstance();
        // set copies the incoming element into a fresh object, so the changeType below retypes
        // that copy and not the caller's element.
        copy = copy.set(propertyElem);

        IdentifierBagPropertyTypeBean cBagBean = (IdentifierBagPropertyTypeBean) copy.changeType(IdentifierBagPropertyTypeBean.type);
        IdentifierBag cBagValue = new IdentifierBag();

        CategoryPropertyTypeBean[] catArray = cBagBean.getCategoryArray();
        // A HashSet drops entries that Category treats as equal and keeps no element order. With
        // no category children the bag gets an empty set, not null.
        Set<Category> catSet = new HashSet<Category>();
        for (int i = 0; i < catArray.length; i++) {
            CategoryPropertyTypeBean categoryPropertyTypeBean = catArray[i];
            catSet.add(new Category(categoryPropertyTypeBean.getTaxonomyUri(), categoryPropertyTypeBean.getName(), categoryPropertyTypeBean.getValue()));
        }
        cBagValue.setCategories(catSet);
        return cBagValue;
    }
}
