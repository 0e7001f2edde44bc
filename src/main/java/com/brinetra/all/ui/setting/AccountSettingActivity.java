/*
 * Shows and edits the signed-in user's account settings: avatar, nickname, sex, birthday, city,
 * phone and email binding, and WeChat, Weibo and QQ links. Each onResume asks the presenter for
 * fresh personal info and location, and updateUi rebuilds the screen from the UserDetailInfo
 * cached in SharedPref. Edits go to the presenter with a type code (1 sex, 2 birthday, 3 city).
 * The matching editXSuccess or editXFailure method then changes the one shared userDetailInfo
 * object in place and posts mEditPersonalInfoEvent, which wraps that same object. Most methods
 * assume userDetailInfo is non-null, so updateUi must have run before them.
 */
package com.brinetra.all.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.AddressAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.bus.EditPersonalInfoEvent;
import com.brinetra.all.database.entity.CityModel;
import com.brinetra.all.model.MonthModel;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.setting.AccountSettingP;
import com.brinetra.all.ui.english.setting.ENSettingProfileActivity;
import com.brinetra.all.ui.my.AvatarActivity;
import com.brinetra.all.ui.my.HelpFeedBackActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.AdvertisingView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Description: 账号设置界面
 */
public class AccountSettingActivity extends BaseTitleActivity<AccountSettingP> {

    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_avatar)
    ImageView mIvAvatar;
    /**
     * Month names in calendar order; index i stands for the month whose two-digit code is built by
     * getMonthData, so index 0 is "01".
     */
    @BindArray(R.array.MonthEnglishName)
    public String[] mMonthArrays;
    @BindView(R.id.cb_auto_login)
    ImageView cb_auto_login;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    /**
     * Third-party login section; hidden in English mode and for company accounts.
     */
    @BindView(R.id.sanfLayout)
    public LinearLayout mSanfLayout;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.ll_bind_email)
    LinearLayout llBindEmail;
    /**
     * The selected state of the WeChat, Weibo and QQ icons marks whether that account is currently
     * bound.
     */
    @BindView(R.id.tv_weixin)
    ImageView tvWeixin;
    @BindView(R.id.ll_bind_weixin)
    LinearLayout llBindWeixin;
    @BindView(R.id.ll_bind_sina)
    LinearLayout llBindSina;
    @BindView(R.id.tv_sina)
    ImageView tvSina;
    @BindView(R.id.tv_qq)
    ImageView tvQq;
    @BindView(R.id.ll_bind_qq)
    LinearLayout llBindQq;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Request code checked in onActivityResult together with RESULT_ALERT_USERNAME (101); the new
     * name comes in the "username" extra.
     */
    private static final int REQUEST_ALERT_USERNAME = 100;
    public static final int RESULT_ALERT_USERNAME = REQUEST_ALERT_USERNAME + 1;
    /**
     * Province and city ids picked in the address dialog; each is used to query the next level
     * down.
     */
    private int mSelectCityId;
    private int mSelectProvinceId;
    /**
     * The user's saved city id; a value of 0 or less means no city, and the address text is then
     * cleared.
     */
    private int mSelectCity;
    /**
     * Province, city and district lists for the address picker; updateUi resets them to empty
     * lists.
     */
    @SuppressLint("UseSparseArrays")
    private List<CityModel> mProvince, mCity, mDistrict;
    /**
     * Birthday in display form as returned by DateUtils.format, or "" when the user has none.
     */
    private String mSelectBirth;
    /**
     * 0 means unset, 1 male, and any other value is shown as female by setSex.
     */
    private int mSelectSex;
    /**
     * Stage of the address picker: 0 province, 1 city, 2 district.
     */
    private int mSelectType = 0;
    /**
     * Null until updateUi loads it from SharedPref; taps that need it show a network error while
     * it is null.
     */
    UserDetailInfo userDetailInfo;

    /**
     * Set in onResume and reported with the stop time in onStop as the page's time on screen.
     */
    private long startClickTime;

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_account_seting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        setBackImg();
        getTitleTextView().setText(getString(R.string.en_account_setting_title));
        // languageType 1 switches the screen to English mode, which hides the social login section
        // and adds the right-hand title icons.
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        mSanfLayout.setVisibility(isEnglish ? View.GONE : View.VISIBLE);
        initRightView(isEnglish);
        // Paired with closeRealm in onDestroy.
        getP().initRealm();
        // Falls back to a gray tint when StatusBarLightMode returns 0.
        if (StatusBarUtil.StatusBarLightMode(context) == 0)
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        registerEditPersonalInfoBus();

        // Visit counter: pageNum of the first stored MyData row goes up by one on each open, and a
        // new row is created and counted when none exists yet.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData myData1 = new MyData();
            myData1.pageNum++;
            myData1.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    public AccountSettingP newP() {
        return new AccountSettingP();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(AccountSettingActivity.class).data(new Bundle()).launch();
    }

    private void registerEditPersonalInfoBus() {
        // The subscription is kept so onDestroy can dispose it through unSubscribeRxBus.
        mEditPersonalInfoDisposable = BusProvider.getBus().toFlowable(EditPersonalInfoEvent.class).subscribe(new Consumer<EditPersonalInfoEvent>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(EditPersonalInfoEvent event) throws Exception {
                UserDetailInfo userDetailInfo = event.getUserDetailInfo();
                userDetailInfo.setImage(userDetailInfo.getImage());
                // loadAvatar reads this activity's userDetailInfo field, not the event's local
                // variable, so the avatar shown follows the cached object.
                loadAvatar();
            }
        });
    }

    @OnClick({R.id.cl_avatar, R.id.cl_username, R.id.cl_sex, R.id.cl_birthday, R.id.cl_address, R.id.ll_bind_phone, R.id.ll_bind_email, R.id.ll_bind_weixin, R.id.ll_bind_sina, R.id.ll_bind_qq, R.id.tv_sina, R.id.tv_weixin, R.id.tv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_avatar:
                // Opening the avatar screen needs the loaded user info, which is passed as the
                // "user_info" extra.
                if (userDetailInfo != null) {
                    Router.newIntent(context).to(AvatarActivity.class).putSerializable("user_info", userDetailInfo).launch();
                } else {
                    showNetError();
                }
                break;
            case R.id.cl_username:
                // Input is checked in order: empty, then RegularUtil.isNickName, then longer than
                // 20 characters; the dialog stays open after a failed check so the user can
                // correct it.
                DialogUtil.showDefaultInputDialog(context, getString(R.string.en_profile_input_nick_name_title), getString(R.string.en_nick_name_hint), mTvUsername.getText().toString(),
                        getString(R.string.default_ok), getString(R.string.default_cancel), 8.8f, 2.5f, false, -1, -1, new DialogUtil.OnDefaultDialogInputListener() {
                            @Override
                            public void onSure(String str, AdvertisingView adv) {
                                if (TextUtils.isEmpty(str)) {
                                    showTs(getString(R.string.en_nick_name_empty));
                                    return;
                                }
                                if (!RegularUtil.isNickName(str)) {
                                    showTs(getString(R.string.en_nick_name_emjo));
                                    return;
                                }
                                if (str.length() > 20) {
                                    showTs(String.format(getString(R.string.en_nick_name_number), 20));
                                    return;
                                }

                                // Dismissed only after every check passes, and before the rename
                                // request is sent.
                                adv.dismiss();

                                getP().alertUsername(str);
                            }
                        });
                break;
            case R.id.cl_sex:
                showSelectSexDialog();
                break;
            case R.id.cl_birthday:
                showSelectBirth();
                break;
            case R.id.cl_address:
                // Tapping the address row re-runs location lookup instead of opening a picker.
                showTs(isEnglish ? "Relocation..." : "重新定位...");
                getP().initLocation();
                break;
            case R.id.ll_bind_phone:
                // clickType 1 means phone and 2 means email; userPwdVerified and showInputDialog
                // both read it to choose what to show.
                clickType = 1;
                userPwdVerified(true);
                break;
            case R.id.ll_bind_email:
                clickType = 2;
                userPwdVerified(true);
                break;
            case R.id.tv_weixin:
                // Each social login first checks that the matching app package is installed, and
                // shows a prompt and stops if not.
                if (!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                    showTs(getString(R.string.please_install_winxin));
                    return;
                }
                getP().wexin(userDetailInfo);
                break;
            case R.id.tv_sina:
                if (!ActivityUtil.isInstall(context, "com.sina.weibo")) {
                    showTs(getString(R.string.please_install_sina));
                    return;
                }
                getP().sina(userDetailInfo);

                break;
            case R.id.tv_qq:
                if (!ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                    showTs(getString(R.string.please_install_qq));
                    return;
                }
                getP().qq(userDetailInfo);

                break;
        }
    }


    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing.
     */
    Dialog dialog;
    private int clickType;

    /**
     * Asks for the login password before a phone or email binding; the prompt text depends on
     * clickType.
     */
    private void showInputDialog() {
        String msg = clickType == 1 ? "绑定手机前请填写登录密码" : "绑定邮箱前请先填写登录密码";
        dialog = DialogUtil.myDialogInput2(context, 1, msg,
                "请输入原密码", "确认", "取消", new OnInputDialogClickListener() {
                    @Override
                    public void onCustomerListener(String result, int type) {
                        ActivityUtil.hindSoftInput(context);
                        // A blank entry or one shorter than 5 characters is rejected here; only
                        // longer input is sent to veryfyPwd, and the dialog closes in every case.
                        if (StringUtil.isBlank(result)) {
                            showTs("原密码不能为空");
                        } else if (result.length() < 5) {
                            showTs("密码长度不对");
                        } else {
                            getP().veryfyPwd(result);
                        }
                        dialog.dismiss();
                    }
                }, null);
    }


    /**
     * With flag false nothing happens; with flag true it needs userDetailInfo, then opens the
     * binding screen with the current phone (clickType 1) or email as "data" and clickType as
     * "type".
     */
    public void userPwdVerified(boolean flag) {
        if (flag && userDetailInfo == null) {
            showNetError();
            return;
        }
        if (flag) {
            Router.newIntent(context)
                    .to(BindInputPhoneEmailActivity.class)
                    .putString("data", clickType == 1 ? userDetailInfo.getPhone() : userDetailInfo.getEmail())
                    .putInt("type", clickType)
                    .launch();
        }
    }

    /**
     * Type 0 is WeChat, 1 Weibo and 2 QQ; the account value is stored on the user, the icon is
     * marked bound, and the whole object is written back under the class-name key that updateUi
     * reads. Any other type only re-saves the object.
     */
    public void bindResult(int type, String res) {
        if (type == 0) {
            tvWeixin.setSelected(true);
            userDetailInfo.setWechat(res);
        } else if (type == 1) {
            tvSina.setSelected(true);
            userDetailInfo.setSina(res);
        } else if (type == 2) {
            tvQq.setSelected(true);
            userDetailInfo.setQq(res);
        }
        SharedPref.getInstance(context)
                .setPreferences(UserDetailInfo.class.getName(), userDetailInfo);
    }

    /**
     * Uses the same type codes as bindResult; the value is set to "", which updateUi treats as
     * unbound, before the object is re-saved.
     */
    public void unbindResult(int type) {
        if (type == 0) {
            userDetailInfo.setWechat("");
            tvWeixin.setSelected(false);
        } else if (type == 1) {
            userDetailInfo.setSina("");
            tvSina.setSelected(false);
        } else if (type == 2) {
            userDetailInfo.setQq("");
            tvQq.setSelected(false);
        }
        SharedPref.getInstance(context)
                .setPreferences(UserDetailInfo.class.getName(), userDetailInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the password dialog so the window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        getP().closeRealm();
        unSubscribeRxBus(mEditPersonalInfoDisposable);
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that has already replaced it keeps its reference.
        if (mContext == this) {
            mContext = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Social login results are passed to UMShareAPI first; the rename result is then applied
        // only when data is present and both codes match.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_ALERT_USERNAME && resultCode == RESULT_ALERT_USERNAME) {
                resetUsername(data.getStringExtra("username"));
            }
        }
    }

    /**
     * Draws a 120 by 120 circular avatar, using the default header image while loading and on
     * error; needs userDetailInfo to be non-null.
     */
    private void loadAvatar() {
        ImageUtil.loadCircleImage(this, userDetailInfo.getImage(), R.mipmap.en_default_header, R.mipmap.en_default_header, 120, 120, mIvAvatar);
    }

    private boolean isEnglish;

    public void updateUi() {
        // All three icons are cleared first so a binding removed since the last load does not stay
        // selected.
        tvSina.setSelected(false);
        tvQq.setSelected(false);
        tvWeixin.setSelected(false);
        // A new empty UserDetailInfo is passed as the default for when nothing is cached.
        userDetailInfo = SharedPref.getInstance(context)
                .getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
        if (userDetailInfo != null) {
            // Phone and email text is replaced only when a value exists; otherwise the view keeps
            // its earlier text.
            if (!StringUtil.isBlank(userDetailInfo.getPhone())) {
                tvPhone.setText(StringUtil.changeMobileShow(userDetailInfo.getPhone()));
            }
            if (!StringUtil.isBlank(userDetailInfo.getEmail())) {
                tvEmail.setText(StringUtil.changeEmailShow(userDetailInfo.getEmail()));
            }
            if (!StringUtil.isBlank(userDetailInfo.getSina()))
                tvSina.setSelected(true);
            if (!StringUtil.isBlank(userDetailInfo.getQq()))
                tvQq.setSelected(true);
            if (!StringUtil.isBlank(userDetailInfo.getWechat()))
                tvWeixin.setSelected(true);
        }
        // Company accounts and English mode hide the whole social login section.
        if (userDetailInfo.getIsCompany() == 1 || isEnglish) {
            mSanfLayout.setVisibility(View.GONE);
            llBindWeixin.setVisibility(View.GONE);
            llBindSina.setVisibility(View.GONE);
            llBindQq.setVisibility(View.GONE);
        }

        // The event wraps this same userDetailInfo object, so later in-place edits are already in
        // the event when it is posted.
        mEditPersonalInfoEvent = new EditPersonalInfoEvent();
        mEditPersonalInfoEvent.setUserDetailInfo(userDetailInfo);

        loadAvatar();
        mTvAccount.setText(userDetailInfo.getUser_sn());
        mTvUsername.setText(userDetailInfo.getUsername());
        mSelectSex = userDetailInfo.getSex();
        // A missing birthday becomes "", which setBirth shows as empty text.
        mSelectBirth = !TextUtils.isEmpty(userDetailInfo.getBirth()) ? DateUtils.format(userDetailInfo.getBirth()) : "";
        setSex();
        setBirth();
        mSelectCity = userDetailInfo.getCity();

        // A positive city id is handed to the presenter to resolve a name; otherwise the address
        // text is cleared.
        if (mSelectCity > 0) {
            getP().parseAddress(mSelectCity);
        } else {
            setAddress("");
        }

        mProvince = new ArrayList<>();
        mCity = new ArrayList<>();
        mDistrict = new ArrayList<>();
    }

    /**
     * 0 hides the sex label; 1 shows the male text and icon, and any other value shows the female
     * text and icon at the end of the label.
     */
    private void setSex() {
        if (mSelectSex == 0)
            mTvSex.setVisibility(View.GONE);
        else {
            mTvSex.setVisibility(View.VISIBLE);
            mTvSex.setText(getString(mSelectSex == 1 ? R.string.edit_personal_sex_male : R.string.edit_personal_sex_female));
            Drawable sexDrawable = mSelectSex == 1 ? ContextCompat.getDrawable(this, R.drawable.man2) : ContextCompat.getDrawable(this, R.drawable.woman2);
            mTvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sexDrawable, null);
        }
    }

    private EditPersonalInfoEvent mEditPersonalInfoEvent;
    private Disposable mEditPersonalInfoDisposable;

    /**
     * Expects year-month-day parts split on "-". For example, "1990-03-15" in English mode looks
     * up "03" at index 2 and shows the third month name, then " 15,1990". Chinese mode fills the
     * year, month and day into a format string. A value without "-" is shown as it is.
     */
    private void setBirth() {
        if (!Kits.Empty.check(mSelectBirth)) {
            if (mSelectBirth.contains("-")) {
                String[] birthStr = mSelectBirth.split("-");
                if (isEnglish)
                    mTvBirthday.setText(String.format("%s %s,%s", mMonthArrays[getMonthDataIndex(birthStr[1])], birthStr[2], birthStr[0]));
                else
                    mTvBirthday.setText(String.format(getString(R.string.edit_personal_birthday_value), birthStr[0], birthStr[1], birthStr[2]));
            } else
                mTvBirthday.setText(mSelectBirth);
        } else
            mTvBirthday.setText("");
    }

    /**
     * Matches the code against the "01" to "12" positions from getMonthData; a code that is not
     * found returns 0, the first month.
     */
    private int getMonthDataIndex(String pos) {
        for (int i = 0; i < getMonthData().size(); i++) {
            if (getMonthData().get(i).getPosition().equals(pos))
                return i;
        }

        return 0;
    }

    public void setAddress(String address) {
        mTvAddress.setText(address);
    }

    /**
     * Integer.valueOf throws NumberFormatException for text that is not a number. The value is
     * applied to the label and the shared user object before the event is posted.
     */
    @SuppressLint("CheckResult")
    public void editSexSuccess(String sex) {
        mSelectSex = Integer.valueOf(sex);
        setSex();

        userDetailInfo.setSex(Integer.valueOf(sex));
        BusProvider.getBus().post(mEditPersonalInfoEvent);
    }

    public void editSexFailure() {
        showTs(getString(R.string.edit_personal_sex_fail));
    }

    /**
     * The raw date is stored on the user, while the label uses the DateUtils.format form.
     */
    @SuppressLint("CheckResult")
    public void editBirthSuccess(String date) {
        mSelectBirth = DateUtils.format(date);
        setBirth();

        userDetailInfo.setBirth(date);
        BusProvider.getBus().post(mEditPersonalInfoEvent);
    }

    public void editBirthFailure() {
        showTs(getString(R.string.edit_personal_birth_fail));
    }

    /**
     * The new id is resolved to a name again through parseAddress, then stored on the shared user
     * object and posted.
     */
    @SuppressLint("CheckResult")
    public void editAddressSuccess(String cityId) {
        mSelectCity = Integer.valueOf(cityId);
        getP().parseAddress(mSelectCity);

        userDetailInfo.setCity(mSelectCity);
        BusProvider.getBus().post(mEditPersonalInfoEvent);
    }

    public void editAddressFailure() {
        showTs(getString(R.string.edit_personal_address_fail));
    }

    /**
     * Bottom sheet with male, female and cancel choices; the dialog always closes on a tap.
     */
    private void showSelectSexDialog() {
        final Dialog selectSexDialog = new Dialog(this, R.style.myDialog);
        @SuppressLint("InflateParams") View item = LayoutInflater.from(this).inflate(R.layout.layout_sex_item, null);
        selectSexDialog.setContentView(item);

        LinearLayout maleLayout = selectSexDialog.findViewById(R.id.ll_sex_male);
        LinearLayout femaleLayout = selectSexDialog.findViewById(R.id.ll_sex_female);
        TextView cancelView = selectSexDialog.findViewById(R.id.cancel);

        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request with type code 1 is sent only when the choice differs from the current
                // sex or no sex is set.
                if (mSelectSex == 2 || mSelectSex == 0)
                    getP().editPersonalInfo(String.valueOf(1), 1);
                selectSexDialog.dismiss();
            }
        });

        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectSex == 1 || mSelectSex == 0)
                    getP().editPersonalInfo(String.valueOf(2), 1);
                selectSexDialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSexDialog.dismiss();
            }
        });

        setWindowStyle(selectSexDialog.getWindow(), item);
        selectSexDialog.setCanceledOnTouchOutside(true);
        selectSexDialog.show();
    }

    private void showSelectBirth() {
        // English mode uses the picker that takes the month name list. In both pickers, a callback
        // of type 4 whose date differs from mSelectBirth is converted with DateUtils.getLongTime
        // and sent as a string with type code 2.
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            DialogUtil.selectYearMonthDayDialogEnglish(this, mSelectBirth, 4, getMonthData(), new OnInputDialogClickListener() {

                @Override
                public void onCustomerListener(String title, int type) {

                    if (type == 4 && !title.equals(mSelectBirth)) {
                        Long time = DateUtils.getLongTime(title);
                        getP().editPersonalInfo(String.valueOf(time), 2);
                    }
                }
            });
        } else {//type   4 生日信息
            DialogUtil.selectYearMonthDayDialog(this, mSelectBirth, 4, new OnInputDialogClickListener() {

                @Override
                public void onCustomerListener(String title, int type) {

                    if (type == 4 && !title.equals(mSelectBirth)) {
                        Long time = DateUtils.getLongTime(title);
                        getP().editPersonalInfo(String.valueOf(time), 2);
                    }
                }
            });
        }
    }


    /**
     * Builds a new list on each call; positions are zero-padded to two digits, so i = 0 gives
     * "01", i = 8 gives "09" and i = 9 gives "10".
     */
    private List<MonthModel> getMonthData() {
        List<MonthModel> monthModels = new ArrayList<>();
        for (int i = 0; i < mMonthArrays.length; i++) {
            MonthModel model = new MonthModel();
            model.setName(mMonthArrays[i]);
            model.setPosition(i < 9 ? ("0" + (i + 1)) : ((i + 1) + ""));
            monthModels.add(model);
        }
        return monthModels;
    }

    /**
     * Three-step province, city and district picker in one list. Picking a province or city stores
     * its id and checks the next radio button, which fires the checked-change listener that loads
     * the children of that id. Picking a district sends it with type code 3 only if it differs
     * from mSelectCity, then resets the stage and closes the dialog.
     */
    private void showSelectAddressDialog() {
        final AddressAdapter adapter = new AddressAdapter(this);

        final Dialog selectAddressDialog = new Dialog(this, R.style.myDialog);
        @SuppressLint("InflateParams") View item = LayoutInflater.from(this).inflate(R.layout.layout_address, null);
        selectAddressDialog.setContentView(item);

        RadioGroup addressRadio = item.findViewById(R.id.select_address_radio);
        final RadioButton selectProvince = item.findViewById(R.id.select_province);
        final RadioButton selectCity = item.findViewById(R.id.select_city);
        final RadioButton selectDistrict = item.findViewById(R.id.select_district);
        RecyclerView recyclerView = item.findViewById(R.id.select_content);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Top-level entries are queried with parent id 0.
        mProvince = getP().queryCityModel(0);
        mSelectType = 0;
        adapter.setData(mProvince);
        recyclerView.setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<CityModel, AddressAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CityModel model, int tag, AddressAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                if (mSelectType == 2) {
                    if (mSelectCity != model.getId())
                        getP().editPersonalInfo(String.valueOf(model.getId()), 3);

                    mSelectType = 0;
                    selectAddressDialog.dismiss();
                } else if (mSelectType == 0) {
                    mSelectProvinceId = model.getId();
                    selectProvince.setText(model.getName());
                    selectCity.setVisibility(View.VISIBLE);
                    selectCity.setChecked(true);
                } else if (mSelectType == 1) {
                    mSelectCityId = model.getId();
                    selectCity.setText(model.getName());
                    selectDistrict.setVisibility(View.VISIBLE);
                    selectDistrict.setChecked(true);
                }
            }
        });

        addressRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Going back to an earlier tab resets its label to the select prompt and hides the
                // tabs below it, so a stale lower choice cannot stay visible.
                switch (checkedId) {
                    case R.id.select_province: {
                        mSelectType = 0;
                        selectProvince.setText(getString(R.string.select));
                        selectCity.setVisibility(View.GONE);
                        selectDistrict.setVisibility(View.GONE);
                        adapter.setData(mProvince);
                        break;
                    }
                    case R.id.select_city: {
                        mSelectType = 1;
                        selectCity.setText(getString(R.string.select));
                        mCity = getP().queryCityModel(mSelectProvinceId);
                        adapter.setData(mCity);
                        selectDistrict.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.select_district: {
                        mSelectType = 2;
                        selectDistrict.setText(getString(R.string.select));
                        mDistrict = getP().queryCityModel(mSelectCityId);
                        adapter.setData(mDistrict);
                        break;
                    }
                }

                // Called after every tab change so the list redraws with the data just set.
                adapter.notifyDataSetChanged();
            }
        });

        setWindowStyle(selectAddressDialog.getWindow(), item);
        selectAddressDialog.setCanceledOnTouchOutside(true);
        selectAddressDialog.show();
    }

    /**
     * Places the dialog at the bottom, as wide as the screen, with the bottom-slide animation.
     * measure(0, 0) measures the content without limits so its natural height can be used as the
     * window height.
     */
    private void setWindowStyle(Window window, View viewa) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -20;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            viewa.measure(0, 0);
            lp.height = viewa.getMeasuredHeight();
            window.setAttributes(lp);
        }
    }

    /**
     * A blank name puts back the stored username; otherwise the new name goes into the label and
     * the shared user object, and the event is posted.
     */
    public void resetUsername(String username) {
        if (StringUtil.isBlank(username)) {
            mTvUsername.setText(userDetailInfo.getUsername());
        } else {
            mTvUsername.setText(username);
            userDetailInfo.setUsername(username);
            BusProvider.getBus().post(mEditPersonalInfoEvent);
        }
    }

    /**
     * Only English mode adds the feedback and settings icons to the title bar's right layout.
     */
    private void initRightView(boolean isEnglish) {
        if (isEnglish) {
            View rightView = LayoutInflater.from(context).inflate(R.layout.en_profile_right_item_layout, null);
            ImageView ideaView = rightView.findViewById(R.id.idea);
            ImageView settingsView = rightView.findViewById(R.id.settings);

            ideaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpFeedBackActivity.launch(context);
                }
            });
            settingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ENSettingProfileActivity.launch(context);
                }
            });
            mRightLayout.setVisibility(View.VISIBLE);
            mRightLayout.addView(rightView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads personal info and location each time the screen returns to the front, then
        // starts timing the visit.
        getP().getPersonalInfo();
        getP().initLocation();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports this page's time on screen, from the onResume timestamp to now.
        MailPoint.savePageData(1, "Page_EditProfile", "", "My", startClickTime, System.currentTimeMillis());
    }

    /**
     * Static reference to the current instance, set in initData and cleared in onDestroy only
     * while it still points to that instance.
     */
    public static AccountSettingActivity mContext;
}
