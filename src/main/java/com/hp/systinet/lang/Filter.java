package com.hp.systinet.lang;

/**
 * Decides which elements are kept.
 */
public interface Filter<T> {

    /**
     * @return true when the element is kept
     */
    boolean accept(T element);
}
