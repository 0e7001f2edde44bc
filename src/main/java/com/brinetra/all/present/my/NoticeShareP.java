/*
 * Presenter for the notice share screen, with no methods.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.ui.my.NoticeShareActivity;

public class NoticeShareP extends XPresent<NoticeShareActivity> {
}
