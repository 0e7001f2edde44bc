package com.brinetra.all.model;

public class NewsDetailModel {
    private int type;
    private Advert advert;
    private NewsArticleCommentModel commentList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Advert getAdvert() {
        return advert;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }

    public NewsArticleCommentModel getCommentList() {
        return commentList;
    }

    public void setCommentList(NewsArticleCommentModel commentList) {
        this.commentList = commentList;
    }

    public static class Advert {
        private String goodsId;
        private String goodsImg;
        private String title;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
