/*
 * Models the response that carries a news page: one DataBean inside the inherited BaseResult
 * envelope, holding a page of articles, carousel adverts, goods adverts and a scene list. Every
 * nested type here implements Serializable, so a parsed page or a single item can be written with
 * Java serialization, for example as an Intent extra, provided the values in its Object and list
 * fields are serializable too. The getters for goodsId and directionTo turn null or empty into "",
 * so callers can compare them without null checks; every other getter returns the stored value
 * unchanged, null included.
 */
package com.brinetra.all.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class NewsArticlesResult extends BaseResult implements Serializable {
    /**
     * Null until set or filled by parsing, so callers must null-check getData() before reading any
     * of its lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Groups four independent parts; any of them may be null when the response omits it, and
     * nothing here checks that they agree with each other.
     */
    public static class DataBean implements Serializable {
        /**
         * advertCarouselList : 轮播图
         * advertGoodsList : 商品
         * articlePageInfo : 信息列表
         */

        private ArticlePageInfo articlePageInfo;
        /**
         * Each element carries its own showPosition; the list order is kept as received and
         * nothing here sorts it.
         */
        private List<AdvertGoods> advertGoodsList;
        private List<AdvertCarouse> advertCarouselList;
        /**
         * Serializing a DataBean also writes this list, so it works only if each
         * NewsSceneListModel element is itself serializable.
         */
        private List<NewsSceneListModel> sceneList;

        public List<NewsSceneListModel> getSceneList() {
            return sceneList;
        }

        public void setSceneList(List<NewsSceneListModel> sceneList) {
            this.sceneList = sceneList;
        }

        public List<AdvertCarouse> getAdvertCarouselList() {
            return advertCarouselList;
        }

        public void setAdvertCarouselList(List<AdvertCarouse> advertCarouselList) {
            this.advertCarouselList = advertCarouselList;
        }

        public List<AdvertGoods> getAdvertGoodsList() {
            return advertGoodsList;
        }

        public void setAdvertGoodsList(List<AdvertGoods> advertGoodsList) {
            this.advertGoodsList = advertGoodsList;
        }


        public ArticlePageInfo getArticlePageInfo() {
            return articlePageInfo;
        }

        public void setArticlePageInfo(ArticlePageInfo articlePageInfo) {
            this.articlePageInfo = articlePageInfo;
        }

        /**
         * Wraps only the article list, with no total or page count, so a caller cannot learn from
         * it whether more pages exist.
         */
        public static class ArticlePageInfo implements Serializable {
            private List<ArticleInfo> list;

            public List<ArticleInfo> getList() {
                return list;
            }

            public void setList(List<ArticleInfo> list) {
                this.list = list;
            }

            /**
             * One article row; int and long fields default to 0 and String fields to null when a
             * value is absent, because none of them has an initialiser.
             */
            public static class ArticleInfo implements Serializable {

                private int articleId;
                private String articleTitle;
                private String subTitle;
                private String content;
                private String articleIcon;
                /**
                 * Stored as a long, wide enough for values above int's maximum of 2147483647; this
                 * class does not fix the unit.
                 */
                private long releaseDate;
                /**
                 * Kept as the raw int with no boolean helper, so callers decide which values mean
                 * top.
                 */
                private int isTop;
                /**
                 * Counters as received; nothing here changes them, so a local read or like shows
                 * only if the caller calls the matching setter.
                 */
                private int readNum;
                private int likeNum;
                private int collectNum;
                private String goodsIcon;
                private String shareIcon;
                /**
                 * The raw value may be null or empty; read it through getGoodsId(), which turns
                 * both into "".
                 */
                private String goodsId;
                /**
                 * Typed Object so a value of any kind can be stored; Java serialization of the
                 * article then needs that value to be serializable as well.
                 */
                private Object remark;

                public String getArticleIcon() {
                    return articleIcon;
                }

                public void setArticleIcon(String articleIcon) {
                    this.articleIcon = articleIcon;
                }

                public int getArticleId() {
                    return articleId;
                }

                public void setArticleId(int articleId) {
                    this.articleId = articleId;
                }

                public String getArticleTitle() {
                    return articleTitle;
                }

                public void setArticleTitle(String articleTitle) {
                    this.articleTitle = articleTitle;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getReleaseDate() {
                    return releaseDate;
                }

                public void setReleaseDate(long releaseDate) {
                    this.releaseDate = releaseDate;
                }

                public int getReadNum() {
                    return readNum;
                }

                public void setReadNum(int readNum) {
                    this.readNum = readNum;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public int getCollectNum() {
                    return collectNum;
                }

                public void setCollectNum(int collectNum) {
                    this.collectNum = collectNum;
                }

                public String getGoodsIcon() {
                    return goodsIcon;
                }

                public void setGoodsIcon(String goodsIcon) {
                    this.goodsIcon = goodsIcon;
                }

                /**
                 * Returns the stored id, or "" for null and empty input: null gives "", "" gives
                 * "", "A12" gives "A12"; a blank such as " " is not empty and comes back
                 * unchanged.
                 */
                public String getGoodsId() {
                    if (goodsId != null && !TextUtils.isEmpty(goodsId)) {
                        return goodsId;
                    } else {
                        return "";
                    }

                }

                /**
                 * Stores the value as given, null included; normalisation happens only on read.
                 */
                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getShareIcon() {
                    return shareIcon;
                }

                public void setShareIcon(String shareIcon) {
                    this.shareIcon = shareIcon;
                }

                public int getIsTop() {
                    return isTop;
                }

                public void setIsTop(int isTop) {
                    this.isTop = isTop;
                }

                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }
            }
        }

        /**
         * 轮播图
         */
        public static class AdvertCarouse implements Serializable {

            /**
             * Identifies the slide; reads 0 when absent because it is a primitive int.
             */
            private int advertId;
            private String imgUrl;
            private String remark;
            /**
             * Read only through getDirectionTo(), which yields "" instead of null; directionType
             * below has no such handling and can come back null.
             */
            private String directionTo;
            private String directionType;

            /**
             * Typed Object, so ordering slides by it needs a cast or conversion by the caller;
             * nothing here sorts the carousel list.
             */
            private Object showOrder;
            /**
             * The field keeps the name isStop while the accessors are isStop() and setStop(), so
             * reflection on accessors sees a property named stop and reflection on fields sees
             * isStop.
             */
            private boolean isStop;

            public boolean isStop() {
                return isStop;
            }

            public void setStop(boolean stop) {
                isStop = stop;
            }

            public int getAdvertId() {
                return advertId;
            }

            public void setAdvertId(int advertId) {
                this.advertId = advertId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getDirectionTo() {
                // Same rule as getGoodsId(): null or "" gives "", any other string is returned
                // unchanged.
                if (directionTo != null && !TextUtils.isEmpty(directionTo)) {
                    return directionTo;
                } else {
                    return "";
                }

            }

            public void setDirectionTo(String directionTo) {
                this.directionTo = directionTo;
            }

            public String getDirectionType() {
                return directionType;
            }

            /**
             * Stores the argument as given; unlike getDirectionTo(), getDirectionType() does not
             * replace null.
             */
            public void setDirectionType(String direction_type) {
                this.directionType = direction_type;
            }

            public Object getShowOrder() {
                return showOrder;
            }

            public void setShowOrder(Object showOrder) {
                this.showOrder = showOrder;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * 商品
         */
        public static class AdvertGoods implements Serializable {

            /**
             * Goods advert entry; int fields read 0 and String fields null when absent.
             */
            private int advertId;
            private String goodsIcon;
            private String remark;
            /**
             * Kept as an int and not checked against the size of advertGoodsList; values outside
             * that range are left for the caller to handle.
             */
            private int showPosition;
            private String goodsId;

            private String title;
            private String subTitle;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public int getAdvertId() {
                return advertId;
            }

            public void setAdvertId(int advertId) {
                this.advertId = advertId;
            }

            public String getGoodsIcon() {
                return goodsIcon;
            }

            public void setGoodsIcon(String goodsIcon) {
                this.goodsIcon = goodsIcon;
            }

            public String getGoodsId() {
                // Null and empty both return "", so an absent id and an empty id look the same to
                // callers.
                if (goodsId != null && !TextUtils.isEmpty(goodsId)) {
                    return goodsId;
                } else {
                    return "";
                }
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getShowPosition() {
                return showPosition;
            }

            public void setShowPosition(int showPosition) {
                this.showPosition = showPosition;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
