/*
 * Models a response whose data is a list of product scenes, each with display fields and the
 * products it contains, inside the inherited BaseResult envelope. ProductListModel carries one
 * product's descriptive fields, medal icons and a ProductTypeEntity; many fields are typed Object
 * and come back exactly as stored, with no conversion. Unlike the news models, DataBean and
 * ProductListModel do not implement Serializable, so they cannot be written with Java
 * serialization.
 */
package com.brinetra.all.model;

import java.util.List;

public class ProductSceneResult extends BaseResult {

    /**
     * Null when absent; callers iterating scenes must handle both null and an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Exposed as isShow()/setShow(); a missing value reads false, so callers that filter on it
         * skip scenes where it was never set.
         */
        private boolean isShow;
        private String sceneIcon;
        /**
         * Kept as a String, unlike the int ids of other models here, so compare it with equals()
         * rather than ==.
         */
        private String productSceneId;
        private String sceneName;
        /**
         * Typed Object, so sorting scenes by it needs a cast or parse by the caller; nothing here
         * orders the list.
         */
        private Object showOrder;
        private Object remark;
        /**
         * Products of this scene in the order received; null when absent.
         */
        private List<ProductListModel> productList;

        public String getSceneIcon() {
            return sceneIcon;
        }

        public void setSceneIcon(String sceneIcon) {
            this.sceneIcon = sceneIcon;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getProductSceneId() {
            return productSceneId;
        }

        public void setProductSceneId(String productSceneId) {
            this.productSceneId = productSceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public Object getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(Object showOrder) {
            this.showOrder = showOrder;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public List<ProductListModel> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListModel> productList) {
            this.productList = productList;
        }

        /**
         * One product within a scene; String and Object fields default to null and isIot to 0 when
         * missing.
         */
        public static class ProductListModel {

            private String productModel;
            private String productName;
            /**
             * The English name is an Object while productName is a String, so callers must convert
             * it before using it as text.
             */
            private Object productEnName;
            private String productSmallIcon;
            private String productIcon;
            /**
             * productFuncType is an Object while productType is a String; no code here links the
             * two.
             */
            private Object productFuncType;
            private String productType;
            /**
             * Raw flag; read it through isIot() for a boolean or getIsIot() for the stored number.
             */
            private int isIot;
            /**
             * This and the following Object fields (illustration image, brand code, bluetooth,
             * info, URLs, video) are returned exactly as stored, so callers must check the runtime
             * type before casting.
             */
            private Object productkey;
            private Object productIllustrationImage;
            private Object brandCode;
            private Object bluetooth;
            private Object productInfo;
            private Object productEnInfo;
            private Object goodsUrl;
            private Object goodsEnUrl;

            private Object productVideo;


            public String getProductModel() {
                return productModel;
            }

            public void setProductModel(String productModel) {
                this.productModel = productModel;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Object getProductEnName() {
                return productEnName;
            }

            public void setProductEnName(Object productEnName) {
                this.productEnName = productEnName;
            }

            public String getProductSmallIcon() {
                return productSmallIcon;
            }

            public void setProductSmallIcon(String productSmallIcon) {
                this.productSmallIcon = productSmallIcon;
            }

            public String getProductIcon() {
                return productIcon;
            }

            public void setProductIcon(String productIcon) {
                this.productIcon = productIcon;
            }

            public Object getProductFuncType() {
                return productFuncType;
            }

            public void setProductFuncType(Object productFuncType) {
                this.productFuncType = productFuncType;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            /**
             * Returns the raw value, so callers can tell 0 apart from other non-1 values that
             * isIot() collapses to false.
             */
            public int getIsIot() {
                return isIot;
            }

            /**
             * True only when the stored value is exactly 1: 1 gives true, while 0, 2 or -1 all
             * give false.
             */
            public boolean isIot() {
                return isIot == 1;
            }

            public void setIsIot(int isIot) {
                this.isIot = isIot;
            }

            public Object getProductkey() {
                return productkey;
            }

            public void setProductkey(Object productkey) {
                this.productkey = productkey;
            }

            public Object getProductIllustrationImage() {
                return productIllustrationImage;
            }

            public void setProductIllustrationImage(Object productIllustrationImage) {
                this.productIllustrationImage = productIllustrationImage;
            }

            public Object getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(Object brandCode) {
                this.brandCode = brandCode;
            }

            public Object getBluetooth() {
                return bluetooth;
            }

            public void setBluetooth(Object bluetooth) {
                this.bluetooth = bluetooth;
            }

            public Object getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(Object productInfo) {
                this.productInfo = productInfo;
            }

            public Object getProductEnInfo() {
                return productEnInfo;
            }

            public void setProductEnInfo(Object productEnInfo) {
                this.productEnInfo = productEnInfo;
            }

            public Object getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(Object goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public Object getGoodsEnUrl() {
                return goodsEnUrl;
            }

            public void setGoodsEnUrl(Object goodsEnUrl) {
                this.goodsEnUrl = goodsEnUrl;
            }

            public Object getProductVideo() {
                return productVideo;
            }

            public void setProductVideo(Object productVideo) {
                this.productVideo = productVideo;
            }

            /**
             * Declared after the methods; field order has no effect in Java, so these behave like
             * the fields above and default to null.
             */
            private String medalNoGetIcon;
            private String medalGetIcon;
            private String medalTips;

            public String getMedalNoGetIcon() {
                return medalNoGetIcon;
            }

            public void setMedalNoGetIcon(String medalNoGetIcon) {
                this.medalNoGetIcon = medalNoGetIcon;
            }

            public String getMedalGetIcon() {
                return medalGetIcon;
            }

            public void setMedalGetIcon(String medalGetIcon) {
                this.medalGetIcon = medalGetIcon;
            }

            public String getMedalTips() {
                return medalTips;
            }

            public void setMedalTips(String medalTips) {
                this.medalTips = medalTips;
            }


            /**
             * Returns the field declared at the end of the class; null unless it was set or
             * filled.
             */
            public ProductTypeEntity getProductTypeEntity() {
                return productTypeEntity;
            }

            public void setProductTypeEntity(ProductTypeEntity productTypeEntity) {
                this.productTypeEntity = productTypeEntity;
            }

            private ProductTypeEntity productTypeEntity;
        }
    }
}
