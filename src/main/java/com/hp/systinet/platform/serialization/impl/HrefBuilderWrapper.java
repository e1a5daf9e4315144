/*
 * Forwards every href request to a non-null SerializationHrefBuilder fixed at construction and
 * exposes that builder through getDelegate.
 */
package com.hp.systinet.platform.serialization.impl;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.repository.sdm.properties.Relation;

import org.apache.commons.lang.Validate;

public class HrefBuilderWrapper implements SerializationHrefBuilder {
    private SerializationHrefBuilder delegate;

    public HrefBuilderWrapper(SerializationHrefBuilder delegate) {
        // A null delegate is rejected with IllegalArgumentException.
        Validate.notNull(delegate);
        this.delegate = delegate;
    }

    public SerializationHrefBuilder getDelegate() {
        return delegate;
    }

    public String buildArtifactHref(Relation relation, boolean source) {
        return getDelegate().buildArtifactHref(relation, source);
    }
}
