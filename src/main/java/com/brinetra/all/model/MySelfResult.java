/*
 * Models a personal profile response with two parts: memberGrowtLast7Rvos, a list of daily growth
 * sums keyed by date string, and productSceneList, a list of scenes each holding products with
 * medal icons and tips. Data is read from the outside in: getData gives a DataBean, its getters
 * give the two lists, and each scene's getProductList gives that scene's products. All the types
 * are plain holders and no getter substitutes a default, so every list and string is null until
 * set.
 */
package com.brinetra.all.model;

import java.util.List;

public class MySelfResult extends BaseResult {


    /**
     * data : {"memberGrowtLast7Rvos":[{"daySum":0,"busiDate":"2018-07-17"},{"daySum":0,"busiDate":"2018-07-18"},{"daySum":0,"busiDate":"2018-07-19"},{"daySum":0,"busiDate":"2018-07-20"},{"daySum":0,"busiDate":"2018-07-21"},{"daySum":0,"busiDate":"2018-07-22"},{"daySum":0,"busiDate":"2018-07-23"}],"productSceneList":[{"productList":[{"medalTips":"接口没这字段","medalNoGetIcon":"接口没这字段","medalGetIcon":"111111","productModel":"空气新风","productName":"睿肌肤"}],"productSceneId":"1","sceneName":"新风杀菌","showOrder":null,"remark":null},{"productList":[{"medalTips":"接口没这字段","medalNoGetIcon":"接口没这字段","medalGetIcon":"111111","productModel":"F200","productName":"F200"}],"productSceneId":"4","sceneName":"新风清洁","showOrder":null,"remark":null},{"productList":[{"medalTips":"接口没这字段","medalNoGetIcon":"接口没这字段","medalGetIcon":"111111","productModel":"A19","productName":"A19"}],"productSceneId":"8","sceneName":"水质检测","showOrder":null,"remark":null},{"productList":[{"medalTips":"接口没这字段","medalNoGetIcon":"接口没这字段","medalGetIcon":"111111","productModel":"还没有型号","productName":"净水器"}],"productSceneId":"9","sceneName":"水质净化","showOrder":null,"remark":null}]}
     */

    private DataBean data;

    /**
     * Null until setData runs; check it before reaching either list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Seven entries in the sample, one per consecutive day in ascending order; nothing in this
         * class enforces that count or order.
         */
        private List<MemberGrowtLast7Rvos> memberGrowtLast7Rvos;
        /**
         * Four scenes in the sample, each with exactly one product.
         */
        private List<ProductSceneList> productSceneList;

        public List<MemberGrowtLast7Rvos> getMemberGrowtLast7Rvos() {
            return memberGrowtLast7Rvos;
        }

        public void setMemberGrowtLast7Rvos(List<MemberGrowtLast7Rvos> memberGrowtLast7Rvos) {
            this.memberGrowtLast7Rvos = memberGrowtLast7Rvos;
        }

        public List<ProductSceneList> getProductSceneList() {
            return productSceneList;
        }

        public void setProductSceneList(List<ProductSceneList> productSceneList) {
            this.productSceneList = productSceneList;
        }

        /**
         * One scene: a string id and a name plus the products shown under it. The id is a string
         * ("1", "4", "8", "9" in the sample), so compare it with equals, not ==.
         */
        public static class ProductSceneList {
            /**
             * productList : [{"medalTips":"接口没这字段","medalNoGetIcon":"接口没这字段","medalGetIcon":"111111","productModel":"空气新风","productName":"睿肌肤"}]
             * productSceneId : 1
             * sceneName : 新风杀菌
             * showOrder : null
             * remark : null
             */

            private String productSceneId;
            private String sceneName;
            /**
             * showOrder and remark are Object because the sample shows only null. A numeric order
             * would need a cast or parse before sorting scenes by it.
             */
            private Object showOrder;
            private Object remark;
            private List<ProductList> productList;

            public List<ProductList> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductList> productList) {
                this.productList = productList;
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

            /**
             * One product in a scene. All five fields are strings with no defaults, so any that
             * was never set reads as null.
             */
            public static class ProductList {
                /**
                 * medalTips : 接口没这字段
                 * medalNoGetIcon : 接口没这字段
                 * medalGetIcon : 111111
                 * productModel : 空气新风
                 * productName : 睿肌肤
                 */

                private String medalTips;
                private String medalNoGetIcon;
                private String medalGetIcon;
                private String productModel;
                private String productName;

                public String getMedalTips() {
                    return medalTips;
                }

                public void setMedalTips(String medalTips) {
                    this.medalTips = medalTips;
                }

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
            }
        }

        /**
         * One day's growth: daySum is an int (0 in every sample entry) and busiDate is a
         * zero-padded year-month-day string, so plain string comparison orders the days correctly.
         */
        public static class MemberGrowtLast7Rvos {
            /**
             * daySum : 0
             * busiDate : 2018-07-17
             */

            private int daySum;
            /**
             * Kept as a string; parse it with a date formatter before doing any date arithmetic.
             */
            private String busiDate;

            public int getDaySum() {
                return daySum;
            }

            public void setDaySum(int daySum) {
                this.daySum = daySum;
            }

            public String getBusiDate() {
                return busiDate;
            }

            public void setBusiDate(String busiDate) {
                this.busiDate = busiDate;
            }
        }
    }
}
