/*
 * Presenter bound to MainDeviceNewFragment that adds nothing to XPresent.
 */
package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.ui.start.fragment.MainDeviceNewFragment;

public class MainDeviceNewP extends XPresent<MainDeviceNewFragment> {

}
