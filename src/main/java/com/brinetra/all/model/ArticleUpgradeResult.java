/*
 * Response wrapper that holds, in data, the same
 * ArticleDetailResult.DataBean.ArticleCommentPageInfo type that ArticleCommentsResult uses,
 * alongside BaseResult's fields.
 */
package com.brinetra.all.model;

public class ArticleUpgradeResult extends BaseResult {

    private ArticleDetailResult.DataBean.ArticleCommentPageInfo data;

    public ArticleDetailResult.DataBean.ArticleCommentPageInfo getData() {
        return data;
    }

    public void setData(ArticleDetailResult.DataBean.ArticleCommentPageInfo data) {
        this.data = data;
    }

}
