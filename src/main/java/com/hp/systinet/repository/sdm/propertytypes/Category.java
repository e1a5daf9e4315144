package com.hp.systinet.repository.sdm.propertytypes;

/**
 * A category of a taxonomy: the taxonomy URI, the category name and its value.
 */
public class Category extends AbstractSinglePropertyValue {
    private final String taxonomyURI;
    private final String name;
    private final String val;

    public Category(String taxonomyURI, String name, String val) {
        this.taxonomyURI = taxonomyURI;
        this.name = name;
        this.val = val;
    }

    public String getTaxonomyURI() {
        return taxonomyURI;
    }

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
