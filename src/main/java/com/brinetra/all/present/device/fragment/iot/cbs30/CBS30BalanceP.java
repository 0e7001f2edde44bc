/*
 * Declares a presenter bound to the CBS30 balance activity that adds no behaviour to XPresent.
 */
package com.brinetra.all.present.device.fragment.iot.cbs30;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30BalanceAct;

/**
 * 天平
 */
public class CBS30BalanceP extends XPresent<CBS30BalanceAct> {
    public CBS30BalanceP() {
    }

}
