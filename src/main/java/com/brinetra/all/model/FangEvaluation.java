/*
 * Holds one evaluation's id and result text in public fields. It is Serializable, so it can travel
 * inside FangDetails.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class FangEvaluation implements Serializable {
    public int evaluationId;
    public String evaluationResult;
}
