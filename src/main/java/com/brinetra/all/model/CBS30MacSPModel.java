/*
 * Holds a macAddress string and a did string as private fields, with no accessors.
 */
package com.brinetra.all.model;

public class CBS30MacSPModel {

    private String macAddress;

    private String did;
}
