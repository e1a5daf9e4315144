/*
 * Keeps single values in an ArrayList in insertion order, with duplicates and nulls allowed;
 * ArtifactBase.setProperty walks it to name each relation it holds.
 */
package com.hp.systinet.repository.sdm.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The values of a multiple property, in the order they were added.
 */
public class MultiplePropertyValue implements PropertyValue, Iterable<SinglePropertyValue> {
    private final List<SinglePropertyValue> values = new ArrayList<SinglePropertyValue>();

    public int size() {
        return values.size();
    }

    public Iterator<SinglePropertyValue> iterator() {
        return values.iterator();
    }

    public void add(SinglePropertyValue value) {
        values.add(value);
    }

    @Override
    public boolean equals(Object obj) {
        // Order counts: values a then b do not equal b then a.
        return obj instanceof MultiplePropertyValue && values.equals(((MultiplePropertyValue) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
