package com.brinetra.all.model;

import java.util.List;

public class MyArticleCollectionResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ArticleInfo> list;

        public List<ArticleInfo> getList() {
            return list;
        }

        public void setList(List<ArticleInfo> list) {
            this.list = list;
        }

        public static class ArticleInfo {
            private int articleId;

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            private String articleTitle;
            private String articleIcon;

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getArticleIcon() {
                return articleIcon;
            }

            public void setArticleIcon(String articleIcon) {
                this.articleIcon = articleIcon;
            }
        }
    }
}
