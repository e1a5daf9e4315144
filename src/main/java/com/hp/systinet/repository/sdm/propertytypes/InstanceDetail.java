/*
 * Holds three independent text fields, each null until set; equality and hashing cover all three
 * plus the null plain value, so changing a field after adding the detail to a hash set changes its
 * hash.
 */
package com.hp.systinet.repository.sdm.propertytypes;

/**
 * Instance parameters, an overview document and a tModel key.
 */
public class InstanceDetail extends AbstractSinglePropertyValue {
    private String instanceParms;
    private String overviewdoc;
    private String tmodelKey;

    public String getInstanceParms() {
        return instanceParms;
    }

    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }

    public String getOverviewdoc() {
        return overviewdoc;
    }

    public void setOverviewdoc(String overviewdoc) {
        this.overviewdoc = overviewdoc;
    }

    public String getTmodelKey() {
        return tmodelKey;
    }

    public void setTmodelKey(String tmodelKey) {
        this.tmodelKey = tmodelKey;
    }
}
