/*
 * Holds a name and its value as text, both null until set; both fields decide equality and the
 * hash code.
 */
package com.hp.systinet.repository.sdm.propertytypes;

/**
 * A name with its value.
 */
public class NameValuePair extends AbstractSinglePropertyValue {
    private String name;
    private String val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
