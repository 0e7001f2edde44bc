/*
 * Presenter for the CSNM40 manage fragment; it declares no members, so it has only what XPresent
 * provides.
 */
package com.brinetra.all.present.device.fragment.iot.csnm40;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40ManageFragment;

public class Csnm40ManageP extends XPresent<CSNM40ManageFragment> {

}
