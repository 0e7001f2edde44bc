package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.ui.start.fragment.MainMyTabFragment;

public class MainTabFragP extends XPresent<MainMyTabFragment> {
}
