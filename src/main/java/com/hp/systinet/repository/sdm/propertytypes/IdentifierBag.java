/*
 * Holds one mutable set of categories, null until set; two bags are equal when their sets are.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.util.Set;

/**
 * Categories that identify an artifact.
 */
public class IdentifierBag extends AbstractSinglePropertyValue {
    private Set<Category> categories;

    public Set<Category> getCategories() {
        return categories;
    }

    public void setCategories(Set<Category> categories) {
        this.categories = categories;
    }
}
