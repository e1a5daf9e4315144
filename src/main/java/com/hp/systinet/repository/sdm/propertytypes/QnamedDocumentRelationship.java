/*
 * Adds a local name and namespace to a document relationship, both null until set and both counted
 * in equality with the inherited fields.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import com.hp.systinet.repository.sdm.properties.Uuid;

/**
 * A document relationship to a qualified name, split into local name and namespace.
 */
public class QnamedDocumentRelationship extends DocumentRelationship {
    private String localname;
    private String namespace;

    public QnamedDocumentRelationship() {
    }

    /**
     * Fixes the target id, which has no setter afterwards.
     */
    public QnamedDocumentRelationship(Uuid target) {
        super(target);
    }

    public String getLocalname() {
        return localname;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
