/*
 * One question with its answer choices. answerLists starts as an empty ArrayList, so items can be
 * appended without a null check.
 */
package com.brinetra.all.model;

import java.util.ArrayList;
import java.util.List;

public class IbsDataPerfectionEntity {
    public  String questionName;
    public List<AnswerItemEntity> answerLists = new ArrayList<>();

    public static class AnswerItemEntity {
        public boolean isChack;
        public String answerStrin;
    };
}
