package com.brinetra.all.model;

import com.brinetra.all.database.entity.IntegralGoods;
import java.util.List;

public class IntegralGoodsResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<IntegralGoods> list;

        public List<IntegralGoods> getList() {
            return list;
        }

        public void setList(List<IntegralGoods> list) {
            this.list = list;
        }
    }
}
