package com.brinetra.all.model;

/**
 * Public fields with no checks; evaluationResult may be null.
 */
public class FangEvaluation {
    public int evaluationId;
    public String evaluationResult;
}
