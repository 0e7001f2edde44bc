package com.brinetra.all.model;

import java.util.List;

public class ArticleDetailResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo article;
        private ArticleCommentPageInfo articleCommentPageInfo;
        private boolean collected;
        private boolean liked;

        public NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo getArticle() {
            return article;
        }

        public void setArticle(NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo article) {
            this.article = article;
        }

        public ArticleCommentPageInfo getArticleCommentPageInfo() {
            return articleCommentPageInfo;
        }

        public void setArticleCommentPageInfo(ArticleCommentPageInfo articleCommentPageInfo) {
            this.articleCommentPageInfo = articleCommentPageInfo;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public static class ArticleCommentPageInfo {
            private int total;
            private List<NewsArticleCommentModel> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<NewsArticleCommentModel> getList() {
                return list;
            }

            public void setList(List<NewsArticleCommentModel> list) {
                this.list = list;
            }
        }
    }
}
