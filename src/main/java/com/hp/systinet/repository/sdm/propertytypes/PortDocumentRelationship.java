/*
 * Adds the port local name and the service local name and namespace to a document relationship;
 * they start null, are set apart from the relation's ends, and count for equality alongside the
 * inherited fields.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import com.hp.systinet.repository.sdm.properties.Uuid;

/**
 * A document relationship to a port, named by its local name and its service.
 */
public class PortDocumentRelationship extends DocumentRelationship {
    private String portLocalname;
    private String serviceLocalname;
    private String serviceNamespace;

    public PortDocumentRelationship() {
    }

    /**
     * Fixes only the target id; the port fields must still be set one by one.
     */
    public PortDocumentRelationship(Uuid target) {
        super(target);
    }

    public String getPortLocalname() {
        return portLocalname;
    }

    public void setPortLocalname(String portLocalname) {
        this.portLocalname = portLocalname;
    }

    public String getServiceLocalname() {
        return serviceLocalname;
    }

    public void setServiceLocalname(String serviceLocalname) {
        this.serviceLocalname = serviceLocalname;
    }

    public String getServiceNamespace() {
        return serviceNamespace;
    }

    public void setServiceNamespace(String serviceNamespace) {
        this.serviceNamespace = serviceNamespace;
    }
}
