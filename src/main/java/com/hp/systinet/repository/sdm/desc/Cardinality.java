package com.hp.systinet.repository.sdm.desc;

/**
 * How many values a property holds and whether it must hold one.
 */
public enum Cardinality {
    OPTIONAL(false, false), REQUIRED(false, true), OPTIONAL_MULTIPLE(true, false), REQUIRED_MULTIPLE(true, true);

    private final boolean multiple;
    private final boolean required;

    private Cardinality(boolean multiple, boolean required) {
        this.multiple = multiple;
        this.required = required;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isRequired() {
        return required;
    }
}
