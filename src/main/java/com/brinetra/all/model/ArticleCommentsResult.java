/*
 * Response wrapper whose data is the ArticleCommentPageInfo type nested in
 * ArticleDetailResult.DataBean, reused here rather than defined again.
 */
package com.brinetra.all.model;

public class ArticleCommentsResult extends BaseResult{

    private ArticleDetailResult.DataBean.ArticleCommentPageInfo data;

    public ArticleDetailResult.DataBean.ArticleCommentPageInfo getData() {
        return data;
    }

    public void setData(ArticleDetailResult.DataBean.ArticleCommentPageInfo data) {
        this.data = data;
    }
}
