/*
 * Holds two custom permission name strings as constants inside a nested permission class.
 */
package com.solrolia.aasm;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.solrolia.aasm.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE="com.solrolia.aasm.permission.RECEIVE_ADM_MESSAGE";
    }
}
