/*
 * Converts category bag property values, which hold loose categories and taxonomy-scoped category
 * groups, to and from their XmlBeans bag bean under the name "categoryBag". Serialization writes
 * each category through CategoryPropertyTypeDeSerializer.serializeCategoryValue, so single
 * categories and those in bags share one field mapping. Deserialization reads a retyped copy of
 * the element and rebuilds categories and groups as sets.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.CategoryBagPropertyTypeBean;
import com.hp.systinet.platform.serialization.typebeans.CategoryPropertyGroupTypeBean;
import com.hp.systinet.platform.serialization.typebeans.CategoryPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.sdm.propertytypes.CategoryBag;
import com.hp.systinet.repository.sdm.propertytypes.CategoryGroup;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class CategoryBagPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    /**
     * Schema type name of the category bag bean, handed to the base constructor.
     */
    public static final QName QNAME_CATEGORYBAG_XML_TYPE = CategoryBagPropertyTypeBean.type.getName();

    public CategoryBagPropertyTypeDeSerializer() {
        super("categoryBag", QNAME_CATEGORYBAG_XML_TYPE);
    }

    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        CategoryBagPropertyTypeBean cBagBean = CategoryBagPropertyTypeBean.Factory.newInstance();
        CategoryBag cBagValue = (CategoryBag) propertyValue;
        // categories
        Collection<Category> categories = cBagValue.getCategories();
        // A null category or group collection simply writes no elements of that kind; the two
        // sections are independent.
        if (categories != null) {
            for (Category cat : categories) {
                CategoryPropertyTypeDeSerializer.serializeCategoryValue(cBagBean.addNewCategory(), cat);
            }
        }
        // category groups
        Collection<CategoryGroup> categoryGroups = cBagValue.getCategoryGroups();
        if (categoryGroups != null) {
            for (CategoryGroup cGroup : categoryGroups) {
                // Each group gets its own bean carrying the group's taxonomy URI, and its
                // categories are nested inside that group bean rather than in the bag's top-level
                // list.
                CategoryPropertyGroupTypeBean categoryGroupBean = cBagBean.addNewCategoryGroup();
                categoryGroupBean.setTaxonomyUri(cGroup.getTaxonomyURI());
                // Unlike the bag's own collections, the group's category collection is iterated
                // without a null check.
                for (Category cat : cGroup.getCategories()) {
                    CategoryPropertyTypeDeSerializer.serializeCategoryValue(categoryGroupBean.addNewCategory(), cat);
                }
            }
        }
        return cBagBean;
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        // The element is copied into a new XmlObject and the copy is retyped, so the caller's
        // element is not changed.
        CategoryBagPropertyTypeBean cBagBean = (CategoryBagPropertyTypeBean) copy.changeType(CategoryBagPropertyTypeBean.type);
        CategoryBag cBagValue = new CategoryBag();

        // Categories go into a HashSet, so document order is not kept and categories that Category
        // treats as equal merge; with no category elements the bag gets an empty set rather than
        // null.
        Set<Category> catSet = new HashSet<Category>();
        CategoryPropertyTypeBean[] catArray = cBagBean.getCategoryArray();
        for (int i = 0; i < catArray.length; i++) {
            CategoryPropertyTypeBean catBean = catArray[i];
            // Category arguments are passed as taxonomy URI, name, value, the same order as in
            // CategoryPropertyTypeDeSerializer.
            catSet.add(new Category(catBean.getTaxonomyUri(), catBean.getName(), catBean.getValue()));
        }
        cBagValue.setCategories(catSet);

        Set<CategoryGroup> categoryGroups = new HashSet<CategoryGroup>();
        CategoryPropertyGroupTypeBean[] catGrpArray = cBagBean.getCategoryGroupArray();
        for (int i = 0; i < catGrpArray.length; i++) {
            // A fresh CategoryGroup is built for each group element, with its own category set, so
            // categories never leak between groups or into the bag's top-level set.
            CategoryGroup ctgrGrp = new CategoryGroup();
            CategoryPropertyGroupTypeBean catGrpBean = catGrpArray[i];
            ctgrGrp.setTaxonomyURI(catGrpBean.getTaxonomyUri());
            // deserialize categories in the group
            Set<Category> catSetInGrp = new HashSet<Category>();
            CategoryPropertyTypeBean[] catArrInGrp = catGrpBean.getCategoryArray();
            for (int j = 0; j < catArrInGrp.length; j++) {
                CategoryPropertyTypeBean catBean = catArrInGrp[j];
                catSetInGrp.add(new Category(catBean.getTaxonomyUri(), catBean.getName(), catBean.getValue()));
            }
            ctgrGrp.setCategories(catSetInGrp);
            // Groups are also held in a HashSet, so two groups that CategoryGroup treats as equal
            // end up as one.
            categoryGroups.add(ctgrGrp);
        }
        cBagValue.setCategoryGroups(categoryGroups);
        return cBagValue;
    }


}
