/*
 * Response model for a security-code check: beyond the fields inherited from BaseResult, it
 * carries a data payload that pairs a device entity with a prize type whose prize-entry list
 * callers read. All nested types are plain getter/setter holders with no logic.
 */
package com.brinetra.all.model;

import java.util.List;

public class VerifySecurityCodeResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MyAllDevice deviceEntity;

        private PrizeTypeEntityBean prizeTypeEntity;

        public MyAllDevice getDeviceEntity() {
            return deviceEntity;
        }

        public void setDeviceEntity(MyAllDevice deviceEntity) {
            this.deviceEntity = deviceEntity;
        }

        public PrizeTypeEntityBean getPrizeTypeEntity() {
            return prizeTypeEntity;
        }

        public void setPrizeTypeEntity(PrizeTypeEntityBean prizeTypeEntity) {
            this.prizeTypeEntity = prizeTypeEntity;
        }

        public static class PrizeTypeEntityBean {
            /**
             * Null until set; the getter hands back the stored list itself, so changes made
             * through it show up in this object.
             */
            private List<PrizeEntityListBean> prizeEntityList;

            public List<PrizeEntityListBean> getPrizeEntityList() {
                return prizeEntityList;
            }

            public void setPrizeEntityList(List<PrizeEntityListBean> prizeEntityList) {
                this.prizeEntityList = prizeEntityList;
            }

        }
    }
}
