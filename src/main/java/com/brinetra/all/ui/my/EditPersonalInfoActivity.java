/*
 * Shows and edits a user's profile (avatar, account, username, sex, birthday and address),
 * starting from a UserDetailInfo passed in the launching intent. Sex, birthday and address changes
 * go to the presenter's editPersonalInfo with a type code: 1 for sex, 2 for birthday and 3 for
 * address. The matching editXxxSuccess or editXxxFailure method then updates the label and the
 * held UserDetailInfo. After each change the one EditPersonalInfoEvent is posted on the bus, and a
 * subscription to that event type reloads the avatar. Username edits go to AlertUserInfoActivity
 * and come back through onActivityResult. The presenter's Realm is opened in initData and closed
 * in onDestroy.
 */
package com.brinetra.all.ui.my;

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

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.adapter.AddressAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.bus.EditPersonalInfoEvent;
import com.brinetra.all.database.entity.CityModel;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.my.EditPersonalInfoP;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EditPersonalInfoActivity extends BaseTitleActivity<EditPersonalInfoP> {
    private static final String TAG = EditPersonalInfoActivity.class.getSimpleName();
    @BindView(R.id.tv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * Profile being edited; it is updated in place by every successful edit and handed to
     * mEditPersonalInfoEvent in initData.
     */
    private UserDetailInfo mUserDetailInfo;
    private EditPersonalInfoEvent mEditPersonalInfoEvent;
    /**
     * Current sex code: 0 means unset and hides the label, 1 shows male, and any other value shows
     * female; the dialog only offers 1 and 2.
     */
    private int mSelectSex;
    /**
     * Birthday in DateUtils.format form, which setBirth splits on '-'; empty when the profile has
     * none. It is also the picker's starting value and the value a new pick is compared against.
     */
    private String mSelectBirth;
    /**
     * Address id from the profile; 0 or less means none. A third-level pick equal to it sends no
     * request.
     */
    private int mSelectCity;

    /**
     * Lists behind the address dialog. Provinces are the entries under parent id 0, and the city
     * and district lists are requeried from the selected parent each time their tab is checked.
     */
    private List<CityModel> mProvince;
    private List<CityModel> mCity;
    private List<CityModel> mDistrict;
    /**
     * Parent ids kept from the province and city clicks, used to query the next level.
     */
    private int mSelectProvinceId;
    private int mSelectCityId;
    /**
     * Decides what a list click in the address dialog does; only a click at level 2 submits.
     */
    private int mSelectType = 0;  //0:省 1:市 2:县
    private Disposable mEditPersonalInfoDisposable;

    /**
     * Request code for the username screen; onActivityResult acts only when it comes back with
     * RESULT_ALERT_USERNAME.
     */
    private static final int REQUEST_ALERT_USERNAME = 100;
    public static final int RESULT_ALERT_USERNAME = 101;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.edit_personal_title);
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));
        getP().initRealm();
        mUserDetailInfo = (UserDetailInfo) getIntent().getSerializableExtra("user_info");
        mEditPersonalInfoEvent = new EditPersonalInfoEvent();
        mEditPersonalInfoEvent.setUserDetailInfo(mUserDetailInfo);

        loadAvatar();
        mTvAccount.setText(mUserDetailInfo.getUser_sn());
        mTvUsername.setText(mUserDetailInfo.getUsername());

        mSelectSex = mUserDetailInfo.getSex();
        // A null or empty birth stays empty, so setBirth clears the label instead of splitting.
        mSelectBirth = !TextUtils.isEmpty(mUserDetailInfo.getBirth()) ? DateUtils.format(mUserDetailInfo.getBirth()) : "";
        setSex();
        setBirth();

        mSelectCity = mUserDetailInfo.getCity();
        if (mSelectCity > 0) {
            getP().parseAddress(mSelectCity);
        } else {
            setAddress("");
        }
        // The lists start empty and are filled only when the address dialog opens.
        mProvince = new ArrayList<>();
        mCity = new ArrayList<>();
        mDistrict = new ArrayList<>();
        // The subscription is kept so onDestroy can dispose it.
        registerEditPersonalInfoBus();
    }

    @Override
    public EditPersonalInfoP newP() {
        return new EditPersonalInfoP();
    }

    @OnClick({R.id.cl_avatar, R.id.cl_sex, R.id.cl_birthday, R.id.cl_address, R.id.cl_username})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cl_avatar:
                Router.newIntent(this).to(AvatarActivity.class).putSerializable("user_info", mUserDetailInfo).launch();
                break;
            case R.id.cl_sex:
                showSelectSexDialog();
                break;
            case R.id.cl_birthday:
                showSelectBirth();
                break;
            case R.id.cl_address:
                showSelectAddressDialog();
                break;
            case R.id.cl_username:
                //修改昵称
                Router.newIntent(this).to(AlertUserInfoActivity.class)
                        .putInt("type", AlertUserInfoActivity.ALERT_USERNAME)
                        .putString("info", mTvUsername.getText().toString())
                        .requestCode(REQUEST_ALERT_USERNAME)
                        .launch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        getP().closeRealm();
        unSubscribeRxBus(mEditPersonalInfoDisposable);
        super.onDestroy();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_ALERT_USERNAME && resultCode == RESULT_ALERT_USERNAME) {
                String info = data.getStringExtra("username");
                resetUsername(info);
            }
        }
    }

    private void registerEditPersonalInfoBus() {
        // Only the image is taken from each received event, so other fields in the event never
        // overwrite the local profile.
        mEditPersonalInfoDisposable = BusProvider.getBus().toFlowable(EditPersonalInfoEvent.class).subscribe(new Consumer<EditPersonalInfoEvent>() {
            @Override
            public void accept(EditPersonalInfoEvent event) throws Exception {
                UserDetailInfo detailInfo = event.getUserDetailInfo();
                mUserDetailInfo.setImage(detailInfo.getImage());
                loadAvatar();
            }
        });
    }

    private void loadAvatar() {
        ImageUtil.loadCircleImage(this, mUserDetailInfo.getImage(), R.drawable.default_avatar, R.drawable.default_avatar, 120, 120, mIvAvatar);
    }

    private void setSex() {
        if (mSelectSex == 0) {
            mTvSex.setVisibility(View.GONE);
        } else {
            mTvSex.setVisibility(View.VISIBLE);
            String text = mSelectSex == 1 ? getString(R.string.edit_personal_sex_male) : getString(R.string.edit_personal_sex_female);
            mTvSex.setText(text);
            // The trailing drawable follows the same rule as the text: man2 for 1, woman2 for any
            // other nonzero code.
            Drawable drawable = mSelectSex == 1 ? ContextCompat.getDrawable(this, R.drawable.man2) : ContextCompat.getDrawable(this, R.drawable.woman2);
            mTvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    private void setBirth() {
        if (!Kits.Empty.check(mSelectBirth)) {
            // Expects at least three '-' parts in year, month, day order; for example "1990-05-12"
            // fills the birthday string resource with 1990, 05 and 12.
            String[] split = mSelectBirth.split("-");
            mTvBirthday.setText(String.format(getString(R.string.edit_personal_birthday_value), split[0], split[1], split[2]));
        } else {
            mTvBirthday.setText("");
        }
    }

    public void setAddress(String address) {
        mTvAddress.setText(address);
    }

    public void editSexSuccess(String sex) {
        // sex must be a decimal code; "2" sets the label to female and stores 2 in the profile
        // before the event is posted. A non-numeric string throws NumberFormatException.
        mSelectSex = Integer.valueOf(sex);
        setSex();
        mUserDetailInfo.setSex(Integer.valueOf(sex));
        BusProvider.getBus().post(mEditPersonalInfoEvent);
    }

    public void editSexFailure() {
        showTs(getString(R.string.edit_personal_sex_fail));
    }

    public void editBirthSuccess(String time) {
        // The profile keeps the raw time, while mSelectBirth holds its formatted form for the
        // label and the picker.
        mSelectBirth = DateUtils.format(time);
        setBirth();
        mUserDetailInfo.setBirth(time);
        BusProvider.getBus().post(mEditPersonalInfoEvent);
    }

    public void editBirthFailure() {
        showTs(getString(R.string.edit_personal_birth_fail));
    }

    public void editAddressSuccess(String city) {
        // city must be a decimal id; the label is refreshed by resolving the id through the
        // presenter, not from the names shown in the dialog.
        int cityId = Integer.valueOf(city);
        mSelectCity = cityId;
        getP().parseAddress(cityId);
        mUserDetailInfo.setCity(cityId);
        BusProvider.getBus().post(mEditPersonalInfoEvent);
    }

    public void editAddressFailure() {
        showTs(getString(R.string.edit_personal_address_fail));
    }

    /**
     * Each option submits only when it differs from the current code, so picking the current sex
     * just closes the dialog, while code 0 lets either option submit.
     */
    private void showSelectSexDialog() {
        Dialog dialog = new Dialog(this, R.style.myDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_sex_item, null);
        dialog.setContentView(contentView);
        LinearLayout llMale = dialog.findViewById(R.id.ll_sex_male);
        LinearLayout llFemale = dialog.findViewById(R.id.ll_sex_female);
        TextView cancel = dialog.findViewById(R.id.cancel);

        llMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectSex == 2 || mSelectSex == 0) {
                    getP().editPersonalInfo(String.valueOf(1), 1);
                }
                dialog.dismiss();
            }
        });
        llFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectSex == 1 || mSelectSex == 0) {
                    getP().editPersonalInfo(String.valueOf(2), 1);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        setWindowStyle(dialog.getWindow(), contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showSelectBirth() {
        // The picker is given type 4 and the callback ignores any other type. Only a changed date
        // is sent: it is converted by DateUtils.getLongTime and passed as a decimal string with
        // edit type 2.
        DialogUtil.selectYearMonthDayDialog(this, mSelectBirth, 4, new OnInputDialogClickListener() {
            @Override
            public void onCustomerListener(String time, int type) {
                if (type == 4 && !time.equals(mSelectBirth)) {
                    Long itemBirth = DateUtils.getLongTime(time);
                    getP().editPersonalInfo(String.valueOf(itemBirth), 2);
                }
            }
        });
    }

    /**
     * A three-level picker in one list. A click at level 0 or 1 records the id and checks the next
     * tab, and checking a tab fires the radio listener, which sets mSelectType and loads that
     * level's children. A click at level 2 ends the pick.
     */
    private void showSelectAddressDialog() {
        AddressAdapter addressAdapter = new AddressAdapter(this);

        Dialog dialog = new Dialog(this, R.style.myDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_address, null);
        dialog.setContentView(contentView);
        RadioGroup addressRadio = contentView.findViewById(R.id.select_address_radio);
        RadioButton selectProvince = contentView.findViewById(R.id.select_province);
        RadioButton selectCity = contentView.findViewById(R.id.select_city);
        RadioButton selectDistrict = contentView.findViewById(R.id.select_district);
        RecyclerView selectContent = contentView.findViewById(R.id.select_content);
        selectContent.setLayoutManager(new LinearLayoutManager(this));
        // Each opening starts again at the top level, whatever was picked before.
        mProvince = getP().queryCityModel(0);
        mSelectType = 0;
        addressAdapter.setData(mProvince);
        selectContent.setAdapter(addressAdapter);

        addressAdapter.setRecItemClick(new RecyclerItemCallback<CityModel, AddressAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CityModel model, int tag, AddressAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                if (mSelectType == 2) {
                    // The stored address id is the third-level entry's id; an unchanged pick
                    // closes the dialog without a request.
                    if (mSelectCity != model.getId()) {
                        getP().editPersonalInfo(String.valueOf(model.getId()), 3);
                    }
                    mSelectType = 0;
                    dialog.dismiss();
                } else if (mSelectType == 0) {
                    mSelectProvinceId = model.getId();
                    selectProvince.setText(model.getName());
                    selectCity.setVisibility(View.VISIBLE);
                    // setChecked fires onCheckedChanged below, which switches to level 1 and loads
                    // the children of mSelectProvinceId.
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
                // Checking an earlier tab resets its label and hides the tabs after it, so the
                // lower picks must be made again.
                switch (checkedId) {
                    case R.id.select_province:
                        mSelectType = 0;
                        selectProvince.setText(getString(R.string.select));
                        selectCity.setVisibility(View.GONE);
                        selectDistrict.setVisibility(View.GONE);
                        addressAdapter.setData(mProvince);
                        break;
                    case R.id.select_city:
                        mSelectType = 1;
                        selectCity.setText(getString(R.string.select));
                        mCity = getP().queryCityModel(mSelectProvinceId);
                        addressAdapter.setData(mCity);
                        selectDistrict.setVisibility(View.GONE);
                        break;
                    case R.id.select_district:
                        mSelectType = 2;
                        selectDistrict.setText(getString(R.string.select));
                        mDistrict = getP().queryCityModel(mSelectCityId);
                        addressAdapter.setData(mDistrict);
                        break;
                }
                // Refreshes the list after setData has switched it to the chosen level.
                addressAdapter.notifyDataSetChanged();
            }
        });

        setWindowStyle(dialog.getWindow(), contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setWindowStyle(Window window, View view) {
        // Without a window no styling is applied and the dialog keeps its theme layout.
        if (window == null) {
            return;
        }
        // Anchored to the bottom at full screen width, with y set to -20 and the height taken from
        // the content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogFromBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        int yOffset = -20;
        lp.y = yOffset;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the height is the content's natural height,
        // not bounded by the screen.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        window.setAttributes(lp);
    }

    private void resetUsername(String info) {
        // A blank result restores the label from the profile without posting; otherwise the name
        // is stored and the event is posted.
        if (StringUtil.isBlank(info)) {
            mTvUsername.setText(mUserDetailInfo.getUsername());
        } else {
            mTvUsername.setText(info);
            mUserDetailInfo.setUsername(info);
            BusProvider.getBus().post(mEditPersonalInfoEvent);
        }
    }
}
