/*
 * Builds a PageData record of a page visit and calls its save, except for modules named exactly
 * "CBS30" or "SAR-21".
 */
package com.brinetra.all.util;

import com.brinetra.all.model.PageData;

/**
 * 埋点统计，数据本地存储
 */

public class MailPoint {

    public static void savePageData(final int type, final String itemId, final String dataId,
                                     final String module, final long openTime, final long closeTime) {

        if (module.equals("CBS30") || module.equals("SAR-21")) {
            return;
        }

        PageData data = new PageData();
        data.type = type;
        data.itemId = itemId;
        data.dataId = dataId;
        data.module = module;
        data.openTime = openTime;
        data.closeTime = closeTime;
        // A close time not after the open time is replaced by the open time and stayTime is left
        // unset; e.g. open 500 and close 800 give stayTime 300.
        if (closeTime > openTime) {
            data.stayTime = closeTime - openTime;
        } else {
            data.closeTime = openTime;
        }
        data.save();
    }
}
