/*
 * Pairs BaseResult with one FangDetails payload held in a public Serializable field.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class FangData extends BaseResult implements Serializable {
    public FangDetails data;
}
