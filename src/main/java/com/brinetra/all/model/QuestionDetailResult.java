/*
 * Models the detail response for one question: DataBean holds the viewer's liked and attention
 * flags, a canViewAnswer code, the question itself and a page of its answers. The question is
 * typed as NewsAnswerListResult.DataBean.AnswerInfo, so it shares that class's fields and changes
 * whenever that class does.
 */
package com.brinetra.all.model;

import java.util.List;

public class QuestionDetailResult extends BaseResult {


    /**
     * data : {"question":{"questionId":1,"questionContent":"女","questionType":"gender"}}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Boolean flags whose setters drop the is prefix, setLiked() and setAttention(); both read
         * false when absent.
         */
        private boolean isLiked;
        private boolean isAttention;
        /**
         * Kept as an int code with no boolean helper, so callers decide which values allow viewing
         * answers; a missing value reads 0.
         */
        private int canViewAnswer;
        private NewsAnswerListResult.DataBean.AnswerInfo question;
        private QuestionInfo questionAnswerPageInfo;

        public boolean isLiked() {
            return isLiked;
        }

        public void setLiked(boolean liked) {
            isLiked = liked;
        }

        public boolean isAttention() {
            return isAttention;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }

        public int getCanViewAnswer() {
            return canViewAnswer;
        }

        public void setCanViewAnswer(int canViewAnswer) {
            this.canViewAnswer = canViewAnswer;
        }

        public NewsAnswerListResult.DataBean.AnswerInfo getQuestion() {
            return question;
        }

        public void setQuestion(NewsAnswerListResult.DataBean.AnswerInfo question) {
            this.question = question;
        }

        public QuestionInfo getQuestionAnswerPageInfo() {
            return questionAnswerPageInfo;
        }

        public void setQuestionAnswerPageInfo(QuestionInfo questionAnswerPageInfo) {
            this.questionAnswerPageInfo = questionAnswerPageInfo;
        }

        /**
         * total is stored apart from list, so the list can hold fewer entries than total when only
         * one page is returned; nothing here checks that they agree.
         */
        public static class QuestionInfo {
            private int total;
            private List<QuestionAnswerListInfo> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<QuestionAnswerListInfo> getList() {
                return list;
            }

            public void setList(List<QuestionAnswerListInfo> list) {
                this.list = list;
            }
        }
    }
}
