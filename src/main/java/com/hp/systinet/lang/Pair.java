/*
 * Holds two values fixed at construction and compares pairs half by half, with null allowed in
 * either half.
 */
package com.hp.systinet.lang;

import org.apache.commons.lang.ObjectUtils;

/**
 * Two values, equal to another pair when both halves are equal.
 */
public class Pair<A, B> {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        // Type arguments are erased at run time, so any Pair with equal halves matches, whatever
        // its declared types.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        return ObjectUtils.equals(first, other.first) && ObjectUtils.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // A null half hashes as 0; for example, first "a" (hash 97) and second null give 97 * 31 +
        // 0 = 3007.
        return ObjectUtils.hashCode(first) * 31 + ObjectUtils.hashCode(second);
    }
}
