package com.hp.systinet.repository.sdm;

import com.hp.systinet.repository.sdm.properties.MultiplePropertyValue;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.util.PropertiesUtil;

/**
 * Creates property values.
 */
public class ValuesFactory {

    /**
     * @return a new multiple value holding the one value
     */
    public MultiplePropertyValue asMultiPropertyValue(SinglePropertyValue value) {
        MultiplePropertyValue multiple = new MultiplePropertyValue();
        multiple.add(value);
        return multiple;
    }

    /**
     * @throws IllegalArgumentException when the text is not a uuid
     */
    public Uuid toUuid(String text) {
        return PropertiesUtil.toUuid(text);
    }
}
