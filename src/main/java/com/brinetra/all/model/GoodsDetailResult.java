package com.brinetra.all.model;

import java.util.List;

public class GoodsDetailResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int goodsId;
        private String goodsName;
        private String goodsImage;
        private String goodsUrl;
        private String realPrice;
        private String originalPrice;
        private String productModel;
        private String hasCollect;
        private int hotDegree;
        private List<String> showPictures;
        private List<String> labels;
        private List<String> guideImage;
        private List<GoodsMatchBean> goodsMatch;
        private ExtendImageBean extendImage;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(String hasCollect) {
            this.hasCollect = hasCollect;
        }

        public int getHotDegree() {
            return hotDegree;
        }

        public void setHotDegree(int hotDegree) {
            this.hotDegree = hotDegree;
        }

        public List<String> getShowPictures() {
            return showPictures;
        }

        public void setShowPictures(List<String> showPictures) {
            this.showPictures = showPictures;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public List<String> getGuideImage() {
            return guideImage;
        }

        public void setGuideImage(List<String> guideImage) {
            this.guideImage = guideImage;
        }

        public List<GoodsMatchBean> getGoodsMatch() {
            return goodsMatch;
        }

        public void setGoodsMatch(List<GoodsMatchBean> goodsMatch) {
            this.goodsMatch = goodsMatch;
        }

        public ExtendImageBean getExtendImage() {
            return extendImage;
        }

        public void setExtendImage(ExtendImageBean extendImage) {
            this.extendImage = extendImage;
        }

        public static class GoodsMatchBean {
            private int goodsId;
            private String goodsName;
            private String goodsImage;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }
        }

        public static class ExtendImageBean {
            private String adverImage;
            private String adverUrl;

            public String getAdverImage() {
                return adverImage;
            }

            public void setAdverImage(String adverImage) {
                this.adverImage = adverImage;
            }

            public String getAdverUrl() {
                return adverUrl;
            }

            public void setAdverUrl(String adverUrl) {
                this.adverUrl = adverUrl;
            }
        }
    }
}
