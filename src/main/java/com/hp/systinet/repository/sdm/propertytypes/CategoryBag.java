/*
 * Holds loose categories and category groups as two sets set independently; both start null, and
 * equality compares both sets element by element through the categories' and groups' own
 * field-based equality.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.util.Set;

/**
 * Loose categories plus groups of categories.
 */
public class CategoryBag extends AbstractSinglePropertyValue {
    private Set<Category> categories;
    private Set<CategoryGroup> categoryGroups;

    public Set<Category> getCategories() {
        return categories;
    }

    public void setCategories(Set<Category> categories) {
        this.categories = categories;
    }

    public Set<CategoryGroup> getCategoryGroups() {
        return categoryGroups;
    }

    public void setCategoryGroups(Set<CategoryGroup> categoryGroups) {
        this.categoryGroups = categoryGroups;
    }
}
