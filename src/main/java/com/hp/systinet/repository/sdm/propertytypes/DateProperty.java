/*
 * Holds the Date as given, so later changes to that Date show through.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.util.Date;

public class DateProperty extends AbstractSinglePropertyValue {

    public DateProperty(Date value) {
        super(value);
    }
}
