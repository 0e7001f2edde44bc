package com.brinetra.all.util;

import com.brinetra.all.model.BaiBaoBoxRsp;
import com.brinetra.all.model.KernalMEF200Detail;
import com.brinetra.all.model.PageGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Values handed from one screen to the next.
 */
public class Global {
    public static String productModel = "";
    public static String MEF200_SELECT = "MEF200";
    public static String telphonem = "";
    public static KernalMEF200Detail mef200Detail;
    public static List<PageGoods> list = new ArrayList<>();
    public static List<BaiBaoBoxRsp.DataBean.GoodsListBean> boxList = new ArrayList<>();
}
