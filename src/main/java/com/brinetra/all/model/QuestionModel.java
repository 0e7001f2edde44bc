/*
 * Public-field, Serializable holder pairing a question id with a key and a value.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class QuestionModel implements Serializable {
    public int questionId;
    public String value;
    public String key;
}
