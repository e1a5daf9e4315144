package com.hp.systinet.annotation;

/**
 * Marks a method that may return null, or a parameter that accepts null.
 */
public @interface Nullable {
}
