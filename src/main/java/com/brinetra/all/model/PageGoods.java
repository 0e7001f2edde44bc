package com.brinetra.all.model;

import java.io.Serializable;

public class PageGoods implements Serializable {
    public String goodsId;
    public String recommendTitle;
    public String recommendSubTitle;
    public String recommendIcon;
    public String price;

    public String getGoodsId() {
        return goodsId;
    }
}
