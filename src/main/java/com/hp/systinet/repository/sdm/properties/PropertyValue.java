package com.hp.systinet.repository.sdm.properties;

/**
 * The value of an artifact property: a single value or a multiple one.
 */
public interface PropertyValue {
}
