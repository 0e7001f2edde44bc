/*
 * Models a group-buy share response: data is one MyShae with the group id, SKU, goods, prices,
 * dates, state and participant list, and each MyshareDetail describes one participant by id, icon
 * and name. Both nested types are inner rather than static classes, so building one directly needs
 * an enclosing MyShareId instance.
 */
package com.brinetra.all.model;

import java.util.List;

public class MyShareId extends BaseResult {
    public MyShae data;

    //0会员基数 1开团成功2 开团失败 3 对方好友分享死团
    public class MyShae {
        public String gbGoodsPic;
        public int gbId;
        public int skuId;
        public String successDate;
        /**
         * Dates mix types: successDate is a string while createdDate and lastSuccessDate are ints.
         */
        public int createdDate;
        public int lastSuccessDate;
        public int state;
        /**
         * gbPrice and linePrice are ints, so they hold no fractional amounts.
         */
        public int gbPrice;
        public int userId;
        public int goodsId;
        public String skuName;
        public int linePrice;
        public String goodsName;
        public List<MyshareDetail> participantList;
    }

    public class MyshareDetail {
        public int gbId;
        public int createdDate;
        public int userId;
        public String userIcon;
        public String userName;
    }
}
