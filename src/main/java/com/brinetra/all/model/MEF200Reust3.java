/*
 * Serializable holder of purchase addresses, their tips and a phone tip.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class MEF200Reust3 implements Serializable{

    public String goodsIdSelf;      //自助购买地址
    public String goodsIdSelfTips;  //自助购买提示
    public String goodsIdService;   //客服购买地址
    public String goodsIdServiceTips;//客服购买提示
    public String phoneServiceTips;     //电话客服提示

    public MEF200Reust3() {
    }

    /**
     * Returns an empty string instead of null, so callers can test the value with isEmpty; the tip
     * fields have no such getter and are read directly.
     */
    public String getGoodsIdSelf() {
        return goodsIdSelf == null ? "" : goodsIdSelf;
    }

    public void setGoodsIdSelf(String goodsIdSelf) {
        this.goodsIdSelf = goodsIdSelf;
    }

    /**
     * Same null-to-empty rule as getGoodsIdSelf.
     */
    public String getGoodsIdService() {
        return goodsIdService == null ? "" : goodsIdService;
    }

    public void setGoodsIdService(String goodsIdService) {
        this.goodsIdService = goodsIdService;
    }
}
