/*
 * Converts single category property values to and from their XmlBeans category bean under the name
 * "category". The static serializeCategoryValue holds the field mapping from Category to bean, and
 * the bag serializer reuses it for both loose and grouped categories.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.CategoryPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Serializes/Deserializes category values into XmlElements.
 *
 */
public class CategoryPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    /**
     * Schema type name of the category bean, passed to the base constructor.
     */
    public static final QName QNAME_CATEGORY_XML_TYPE = CategoryPropertyTypeBean.type.getName();


    public CategoryPropertyTypeDeSerializer() {
        super("category", QNAME_CATEGORY_XML_TYPE);
    }


    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        CategoryPropertyTypeBean catBean = (CategoryPropertyTypeBean) copy.changeType(CategoryPropertyTypeBean.type);
        // The element is copied and retyped first so the caller's element keeps its type; the
        // Category constructor takes taxonomy URI, name and value in that order.
        return new Category(catBean.getTaxonomyUri(), catBean.getName(), catBean.getValue());
    }


    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        CategoryPropertyTypeBean categoryBean = CategoryPropertyTypeBean.Factory.newInstance();
        // Delegates to the shared static mapping so this path and the bag serializer write
        // identical category elements.
        serializeCategoryValue(categoryBean, (Category) propertyValue);
        return categoryBean;
    }

    /**
     * Serializes a Category value into a CategoryPropertyTypeBean.
     *
     * @param destination bean that receives the category data
     * @param source      Category value to be serialized.
     */
    public static void serializeCategoryValue(CategoryPropertyTypeBean destination, Category source) {
        // Name, taxonomy URI and value are copied as they are, with no null checks, so whatever
        // the Category returns is set directly on the bean.
        destination.setName(source.getName());
        destination.setTaxonomyUri(source.getTaxonomyURI());
        destination.setValue(source.getVal());
    }


}
