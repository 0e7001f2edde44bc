package com.brinetra.all.model;

public class ECGoodsDetailResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private EcGoodsEntityBean ecGoodsEntity;

        public EcGoodsEntityBean getEcGoodsEntity() {
            return ecGoodsEntity;
        }

        public void setEcGoodsEntity(EcGoodsEntityBean ecGoodsEntity) {
            this.ecGoodsEntity = ecGoodsEntity;
        }

        public static class EcGoodsEntityBean {
            private String goodsIcon;
            private String deGoodsName;
            private String deSubName;

            public String getGoodsIcon() {
                return goodsIcon;
            }

            public void setGoodsIcon(String goodsIcon) {
                this.goodsIcon = goodsIcon;
            }

            public String getDeGoodsName() {
                return deGoodsName;
            }

            public void setDeGoodsName(String deGoodsName) {
                this.deGoodsName = deGoodsName;
            }

            public String getDeSubName() {
                return deSubName;
            }

            public void setDeSubName(String deSubName) {
                this.deSubName = deSubName;
            }
        }
    }
}
