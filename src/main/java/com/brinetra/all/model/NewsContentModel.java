/*
 * Wraps one row of a mixed news list: an int type plus one payload, either the carousel list, a
 * single article, a single goods advert or a NewsGcutInfo, reusing the nested types of
 * NewsArticlesResult. Nothing here ties type to the field that is filled, so the code that builds
 * rows and the code that reads them must agree on that pairing.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class NewsContentModel implements Serializable {
    /**
     * No constants are defined for it here; any int is accepted and stored unchecked.
     */
    private int type;
    /**
     * 轮播图数据
     */
    private List<NewsArticlesResult.DataBean.AdvertCarouse> banner;
    /**
     * 信息源数据
     */
    private NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo infoList;
    /**
     * 商品数据
     */
    private NewsArticlesResult.DataBean.AdvertGoods goodsList;

    private NewsGcutInfo gCutInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NewsArticlesResult.DataBean.AdvertCarouse> getBanner() {
        return banner;
    }

    public void setBanner(List<NewsArticlesResult.DataBean.AdvertCarouse> banner) {
        this.banner = banner;
    }

    public NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo getInfoList() {
        return infoList;
    }

    public void setInfoList(NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo infoList) {
        this.infoList = infoList;
    }

    public NewsArticlesResult.DataBean.AdvertGoods getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(NewsArticlesResult.DataBean.AdvertGoods goodsList) {
        this.goodsList = goodsList;
    }

    public NewsGcutInfo getgCutInfo() {
        return gCutInfo;
    }

    public void setgCutInfo(NewsGcutInfo gCutInfo) {
        this.gCutInfo = gCutInfo;
    }

    /**
     * Carries only a goods icon; the no-argument constructor leaves it null until setGoodsIcon()
     * is called.
     */
    public static class NewsGcutInfo implements Serializable {
        public NewsGcutInfo() {
        }

        public NewsGcutInfo(String goodsIcon) {
            this.goodsIcon = goodsIcon;
        }

        private String goodsIcon;

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public void setGoodsIcon(String goodsIcon) {
            this.goodsIcon = goodsIcon;
        }
    }

}
