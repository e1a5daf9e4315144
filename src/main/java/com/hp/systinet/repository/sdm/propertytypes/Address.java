/*
 * Holds a postal address as mutable fields set one by one; the inherited plain value stays null,
 * and two addresses are equal only when every field, the set of lines included, is equal.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.util.Set;

/**
 * A postal address: its lines, city, state or province, postal code and country.
 */
public class Address extends AbstractSinglePropertyValue {
    /**
     * Kept as given, not copied; equal lines collapse in a set because AddressLine compares by
     * value and use type.
     */
    private Set<AddressLine> addressLines;
    private String city;
    private String country;
    private String postalCode;
    private String stateProvince;

    /**
     * One line of an address with what it is used for.
     */
    public static class AddressLine extends AbstractValue {
        /**
         * Both fields are final, so a line's hash code cannot change while it sits in a set.
         */
        private final String value;
        private final String useType;

        public AddressLine(String value, String useType) {
            this.value = value;
            this.useType = useType;
        }

        public String getValue() {
            return value;
        }

        public String getUseType() {
            return useType;
        }
    }

    public Set<AddressLine> getAddressLines() {
        return addressLines;
    }

    public void setAddressLines(Set<AddressLine> addressLines) {
        this.addressLines = addressLines;
    }

    public String getCity() {
        return city;
    }

    /**
     * Like the other setters, this changes the hash code, so update an address only while it is
     * not held in a hash-based set.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }
}
