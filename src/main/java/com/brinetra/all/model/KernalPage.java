/*
 * Serializable question record with an id, a type, a description, an answer, an int isDecision and
 * a remark. toString wraps the string fields in single quotes, so a null prints as 'null'.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class KernalPage implements Serializable{

    public int questionId;
    public int questionType;
    public String questionDesc;
    public String questionAnswer;
    public int isDecision;
    public String remark;


    @Override
    public String toString() {
        return "KernalPage{" +
                "questionId=" + questionId +
                ", questionType=" + questionType +
                ", questionDesc='" + questionDesc + '\'' +
                ", questionAnswer='" + questionAnswer + '\'' +
                ", isDecision=" + isDecision +
                ", remark='" + remark + '\'' +
                '}';
    }
}
