/*
 * Groups a list of FangProgrom items, one FangEvaluation and one answer log under a single
 * Serializable object.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class FangDetails implements Serializable {

    public List<FangProgrom> programList;
    public FangEvaluation evaluation;
    public FangLog answerLogEntity;

    /**
     * FangLog is an inner, non-static class, so each instance needs an enclosing FangDetails to be
     * created.
     */
    public class FangLog implements Serializable {
        public int answerId;
        public String programId;
        public int userId;
        public String answerContent;
    }
}
