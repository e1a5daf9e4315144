/*
 * Pairs a taxonomy URI with a set of categories, both mutable and null until set; equal groups
 * need an equal URI and equal sets.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.util.Set;

/**
 * Categories of one taxonomy.
 */
public class CategoryGroup extends AbstractSinglePropertyValue {
    private String taxonomyURI;
    private Set<Category> categories;

    public String getTaxonomyURI() {
        return taxonomyURI;
    }

    public void setTaxonomyURI(String taxonomyURI) {
        this.taxonomyURI = taxonomyURI;
    }

    public Set<Category> getCategories() {
        return categories;
    }

    public void setCategories(Set<Category> categories) {
        this.categories = categories;
    }
}
