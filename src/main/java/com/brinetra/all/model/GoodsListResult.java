package com.brinetra.all.model;

import java.util.List;

public class GoodsListResult extends BaseResult {
    private List<DataOut> data;

    public List<DataOut> getData() {
        return data;
    }

    public void setData(List<DataOut> data) {
        this.data = data;
    }

    public static class DataOut {
        private List<DataInner> data;

        public List<DataInner> getData() {
            return data;
        }

        public void setData(List<DataInner> data) {
            this.data = data;
        }

        public static class DataInner {
            private int goodsId;
            private String goodsName;
            private String goodsImage;
            private String ownIt;
            private String labelType;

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

            public String getOwnIt() {
                return ownIt;
            }

            public void setOwnIt(String ownIt) {
                this.ownIt = ownIt;
            }

            public String getLabelType() {
                return labelType;
            }

            public void setLabelType(String labelType) {
                this.labelType = labelType;
            }
        }
    }
}
