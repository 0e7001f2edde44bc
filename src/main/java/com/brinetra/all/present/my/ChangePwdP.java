/*
 * Handles password changes for ChangePwdActivity through several server calls, and keeps an MD5
 * hash of the newest password in shared preferences under "key". changePwdByOldPwd sends hashes of
 * an old and a new password typed by the user. changePwd validates two entries, then reads the
 * cached UserDetailInfo. If that is absent or its init_pass flag is 1, it calls initpass, which
 * sets a first password and then refreshes the cached profile through getPersonalInfo(true);
 * otherwise it calls changePwdToServer, which takes the old password from the stored "key" hash.
 * "key" is rewritten only after the server accepts a change.
 */
package com.brinetra.all.present.my;

import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.ChangePwdActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *用于修改密码逻辑处理
 */

public class ChangePwdP extends XPresent<ChangePwdActivity> {
    /**
     * 更改密码
     */
    public void changePwdByOldPwd(String oldPwd, final String newPwd) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // Both passwords are hashed with MD5.getMD5 before they go into the map, so no plaintext
        // is sent.
        map.put("oldPw", MD5.getMD5(oldPwd));
        map.put("newPw", MD5.getMD5(newPwd));
        // languageType 1 sends "EN"; any other value, 0 included, sends "CHS".
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService().changePwdByOldPwd(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())//检测生命周期，避免内存泄漏
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Here the base onNext runs before the view callbacks, which is not the
                        // order used by the other calls in this class.
                        super.onNext(result);
                        if(!Kits.Empty.check(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            // Replacing the stored hash means a later changePwdToServer sends this
                            // new password as old_pass.
                            SharedPref.getInstance((Context) getV()).putString("key", MD5.getMD5(newPwd));
                            getV().finish();
                        }
                    }
                });
    }

    /**
     * Checks run in order, and only the first failure is reported. For example, pwd1 "abc12" with
     * pwd2 "abc13" stops at the length check (5 < 6) and never reaches the mismatch message.
     */
    public void changePwd(String pwd1, String pwd2) {
        if (StringUtil.isBlank(pwd1)) {
            getV().showTs("请输入密码");
        } else if (StringUtil.isBlank(pwd2)) {
            getV().showTs("请确认密码");
        } else if (pwd1.length() < 6) {
            getV().showTs("密码长度不够");
        } else if (!pwd1.equals(pwd2)) {
            getV().showTs("两次密码不一样");
        } else {
            // The cached profile is read with an empty UserDetailInfo as the fallback. A null
            // result or an init_pass of 1 goes to initpass, and any other value goes to
            // changePwdToServer.
            UserDetailInfo userInfo = SharedPref.getInstance(getV()).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
            if (userInfo == null || userInfo.getInit_pass() == 1) {
                initpass(pwd1);
            } else {
                changePwdToServer(pwd1);
            }
        }
    }

    private void changePwdToServer(final String pwd1) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The progress dialog opens before the request, and each callback below dismisses it.
        getV().showDialog("修改密码");
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // old_pass is derived by getStoredMD5 from the hash saved under "key", not from user
        // input. It therefore depends on an earlier successful change or init.
        map.put("old_pass", MD5.getStoredMD5(SharedPref.getInstance(getV()).getString("key", "")));
        map.put("new_pass", MD5.getMD5(pwd1));

        Api.getApiService().changepassByOld(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV(). <BaseResult>bindToLifecycle())//检测生命周期，避免内存泄漏
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            SharedPref.getInstance((Context) getV()).putString("key", MD5.getMD5(pwd1));
                            // Result 200 tells the launching screen that the change succeeded
                            // before this one closes.
                            getV().setResult(200);
                            getV().finish();
                        }
                        super.onNext(result);
                    }
                });
    }

    private void initpass(final String pwd1) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        getV().showDialog("修改密码");
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("password", MD5.getMD5(pwd1));

        Api.getApiService().initpass(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV(). <BaseResult>bindToLifecycle())//检测生命周期，避免内存泄漏
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Everything in this callback, super.onNext included, is wrapped so that
                        // any exception only prints its stack trace.
                        try {
                            getV().dissDialog();
                            if (!StringUtil.isBlank(result.getMessage())) {
                                getV().showTs(result.getMessage());
                            }
                            if (result.getCode() == ConfigUtil.ok) {
                                // After storing the hash, the profile is fetched again with finish
                                // true. That fetch closes the activity whether it succeeds or
                                // fails, and its dissDialog calls repeat the dismissal done here.
                                SharedPref.getInstance((Context) getV()).putString("key", MD5.getMD5(pwd1));
                                //重新获取个人用户信息,缓存
                                getPersonalInfo(true);
                            }
                            super.onNext(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo(final boolean finish) {
        // When offline, this only shows a toast and does not finish, even when finish is true.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(map)
                .compose(XApi.<UserInfoResult>getApiTransformer())
                .compose(XApi.<UserInfoResult>getScheduler())
                .compose(getV().<UserInfoResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                        // A failed fetch finishes the activity regardless of the finish flag.
                        getV().finish();
                    }

                    @Override
                    public void onNext(UserInfoResult result) {
                        getV().dissDialog();
                        // Only a successful result overwrites the cached UserDetailInfo, so the
                        // next changePwd reads the server's current init_pass.
                        if (result.getCode() == ConfigUtil.ok) {
                            //缓存用户基本信息
                            SharedPref.getInstance((Context) getV()).setPreferences(UserDetailInfo.class.getName(), result.getData());
                        }
                        if (finish) {
                            getV().finish();
                        }
                        super.onNext(result);
                    }
                });
    }
}
