package com.brinetra.all.database.entity;

/**
 * A goods item of the integral shop, as listed by getIntegralGoods (IntegralGoodsResult.DataBean.list).
 */
public class IntegralGoods {
    private int id;
    private String goodsName;
    private String goodsIcon;
    private int pointValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }
}
