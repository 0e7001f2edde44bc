/*
 * Provides the detection screen with the device's base information from the disk cache, parsed
 * from JSON with Gson. Its init and button hooks do nothing.
 */
package com.brinetra.all.present.airCleaner;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.google.gson.Gson;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StringUtil;

public class AllAroundDetectionP extends XPresent<AllAroundDetectionActivity> {

    private static final String TAG = "AllAroundDetectionP";
    private int configureType;

    public void initData() {
    }

    public void onOkBtnClicked() {
    }

    /**
     * Returns null when no cached entry exists or the entry is blank. Otherwise Gson parses it,
     * and malformed JSON makes Gson throw.
     */
    public CAPSControlBean readMexBaseInfoFromDiskCache() {
        // The cache key adds the current device id to a fixed prefix, so each device reads its own
        // entry.
        String mexBaseInfo = DiskCache.getInstance(getV()).get("caps400_base_info" + ConfigUtil.CURRENT_DEVICE_ID);

        CAPSControlBean baseInfo = null;
        if (!StringUtil.isBlank(mexBaseInfo)) {
            baseInfo = new Gson().fromJson(mexBaseInfo, CAPSControlBean.class);
        }

        return baseInfo;
    }

}
