/*
 * Collects one piece of feedback: a required type picked from a drop-down, advice text of at least
 * 10 characters, an optional contact string and up to three pictures, all handed to the FeedbackP
 * presenter on submit. initData builds the screen and asks the presenter for the hotline
 * configuration and the type list; the presenter answers through getConfigureSuccess and
 * getFeedBackTypeSuccess, and the drop-down built there reports picks to onClickItemListener.
 * mList holds the attached pictures plus a trailing placeholder entry without a file, which acts
 * as the add button while fewer than three pictures are attached. Camera or picked images are
 * compressed into the temp directory and inserted before that placeholder, and temp copies are
 * deleted in onDestroy.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.ImageAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.FeedBackTypeResult;
import com.brinetra.all.model.HelpFaceModel;
import com.brinetra.all.model.ImageModel;
import com.brinetra.all.present.my.FeedbackP;
import com.brinetra.all.ui.help.LookPhotoDetailActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.PictureUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.widget.HelpFaceProductView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */

public class HelpFeedBackActivity extends BaseTitleActivity<FeedbackP> implements HelpFaceProductView.OnHelpFaceProductCallBack {

    @BindView(R.id.contact)
    public EditText mContact;
    @BindView(R.id.advice)
    public EditText mAdvice;
    @BindView(R.id.complete)
    public TextView mComplete;
    @BindView(R.id.recyclerView)
    public XRecyclerView recyclerView;
    @BindView(R.id.telphone)
    public TextView mTelPhone;
    /**
     * Attached pictures in order, followed by one file-less placeholder while there is room;
     * compressResult and onImageBack keep this shape and the adapter renders it directly.
     */
    private List<ImageModel> mList = new ArrayList<>();
    private Dialog dialog;
    @BindView(R.id.layoutSelect)
    public TextView mProductName;
    private ImageAdapter imageAdapter;
    /**
     * True while the last entry of mList is the placeholder; set false when a third picture
     * removes it.
     */
    private boolean showAddIcon = true;
    /**
     * Index of the picture opened in the viewer, used by onImageBack to remove that entry.
     */
    private int type;
    /**
     * Reset on every onResume and reported with the stop time in onStop.
     */
    private long startClickTime;
    private boolean isEnglish;
    private HelpFaceProductView mProductDialog;
    private List<HelpFaceModel> mTypeList = new ArrayList<>();
    /**
     * 保存选中的反馈类型，用于提交反馈
     */
    private String uploadFeedbackType = "";
    @BindView(R.id.feedTitle)
    public TextView mFeedTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.en_feedback_title));
        initRightView();
        // When StatusBarUtil.StatusBarLightMode returns 0, the status bar is tinted gray through
        // the base class's tint manager instead.
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        mComplete.setSelected(true);

        //标题添加必填项红色提示
        Spannable feedTitle = new SpannableString(getString(R.string.help_face_program_type));
        // Span 0..1 colors only the first character red, so the string must not be empty or
        // setSpan throws.
        feedTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFeedTitle.setText(feedTitle);

        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;

        // 获取_400热线
        getP().getConfigure();
        getP().initRealm();
        // Each inserted chunk is kept whole (null) when RegularUtil.isNickName accepts it,
        // otherwise replaced by "", so a paste containing one rejected character inserts nothing
        // at all.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return RegularUtil.isNickName(source.toString()) ? null : "";
            }
        };

        mAdvice.setFilters(new InputFilter[]{filter});
        mContact.setFilters(new InputFilter[]{filter});
        int space = Kits.Dimens.dpToPxInt(HelpFeedBackActivity.this, 85.0F);
        // Three thumbnails share the screen width minus 85dp; e.g. 1080 px wide at density 3 gives
        // (1080 - 255) / 3 = 275 px each, with integer division dropping any remainder.
        int width = (ActivityUtil.getScreenWidthMetrics(this) - space) / 3;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter(context);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setItemWidth(width);
        // Seeds the placeholder before anything else touches mList, because compressResult inserts
        // at size - 1 and needs it in place.
        mList.add(new ImageModel());
        imageAdapter.setData(mList);
        initListener();
        getP().getFeedbackType();
    }


    @Override
    public FeedbackP newP() {
        return new FeedbackP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_feed_back;
    }

    private void initRightView() {
        getmRightLayout().setVisibility(View.VISIBLE);

        ImageView img = new ImageView(context);
        img.setImageResource(R.drawable.help_face_record);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(HelpFeedListActivity.class).launch();
            }
        });
        getmRightLayout().addView(img);
    }

    public static void launch(Activity context) {
        Router.newIntent(context).to(HelpFeedBackActivity.class).data(new Bundle()).launch();
    }

    @OnClick({R.id.complete, R.id.layoutSelect})
    public void onViewClicked(View view) {
        // Submit checks run in order: a type must be chosen, the trimmed advice must be non-empty,
        // and the untrimmed advice must have at least 10 characters, so padding with spaces can
        // pass the length check. mList goes to the presenter as is, including the placeholder when
        // present. The type selector does nothing until getFeedBackTypeSuccess has created
        // mProductDialog, and a second click while it is showing is ignored.
        switch (view.getId()) {
            case R.id.complete:
                //空判断
                if (TextUtils.isEmpty(uploadFeedbackType)) {
                    showTs(getString(R.string.help_face_show_type));
                    return;
                }
                if (TextUtils.isEmpty(mAdvice.getText().toString().trim())) {
                    showTs(getString(R.string.help_face_show_advice));
                    return;
                }
                if (mAdvice.getText().toString().length() < 10) {
                    showTs(getString(R.string.help_face_show_advice_length));
                    return;
                }
                getP().submitFeedback(uploadFeedbackType, mAdvice.getText().toString(), mContact.getText().toString(), mList);
                break;
            case R.id.layoutSelect:
                if (null != mProductDialog) {
                    if (!mProductDialog.isShowing()) {
                        mProductDialog.showAsDropDown(getTitleTextView(), 80, 0, 0);
                    }
                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initRealm in initData.
        getP().closeRealm();
        try {
            if (dialog != null) {
                dialog.cancel();
            }
            if (null != mList && mList.size() > 0) {
                // Deletes the image files held in the list that sit in the temp directory; the
                // placeholder has no file and is skipped, and uncompressed originals are kept.
                for (ImageModel file : mList) {
                    if (file.getFile() != null && new File(PictureUtil.getTempFilePath()).getAbsoluteFile().equals(file.getFile().getAbsoluteFile().getParentFile())) {
                        file.getFile().delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        if (imageAdapter != null) {
            imageAdapter.setListener(new OnCustomListener() {
                @Override
                public void onCustomerListener(View view, int position) {
                    // Tapping the last cell while showAddIcon is true hits the placeholder and
                    // opens the picture source dialog; any other cell is a real picture, opened in
                    // the viewer under request code 100 with its index saved in type.
                    if (position == mList.size() - 1 && showAddIcon) {
                        dialogSHow();
                    } else {
                        type = position;
                        Router.newIntent(context).to(LookPhotoDetailActivity.class).putString("data", mList.get(position).getFile().getPath()).requestCode(100).launch();
                    }
                }
            });
        }
    }

    private void dialogSHow() {
        dialog = DialogUtil.selectPic(context, null, null, null, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_top asks the presenter for camera permission, btn_mid for storage
                // permission; any click closes the dialog.
                if (v.getId() == R.id.btn_top) {
                    getP().requestCameraPermit();
                } else if (v.getId() == R.id.btn_mid) {
                    getP().requestLocalStoragePermit();
                }
                dialog.cancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 查看图片页返回，删除当前图片
        if (requestCode == 100 && resultCode == 200) {
            onImageBack();
            return;
        }

        // Request 1 delivers a content Uri in data; PictureUtil.getPath turns it into a file path
        // before compression.
        if (data != null && requestCode == 1) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri != null) {
                    LogUtils.e(uri.getPath());
                    String path = PictureUtil.getPath(context, uri);
                    setPic(Uri.fromFile(new File(path)));
                }
            }
        } else {
            // Camera captures (request 0) are handled whether or not data is null; the image is
            // read from PictureUtil.capturePath.
            if (PictureUtil.capturePath != null && requestCode == 0 && resultCode == Activity.RESULT_OK) {
                Uri uri = Uri.fromFile(new File(PictureUtil.capturePath));
                if (uri != null) {
                    setPic(uri);
                }
            }
        }
    }

    private void onImageBack() {
        // Order matters: a full list has no placeholder, so one is appended before removing. E.g.
        // [A,B,C] with type 1 becomes [A,B,C,P] then [A,C,P]; [A,B,P] with type 0 becomes [B,P].
        if (mList.get(mList.size() - 1).getFile() != null) {
            mList.add(new ImageModel());
        }
        mList.remove(type);
        imageAdapter.setData(mList);
        showAddIcon = true;
    }

    private void compressResult(File path) {
        ImageModel model = new ImageModel();
        model.setFile(path);
        // Inserts before the placeholder; the third picture pushes the size to 4, so the
        // placeholder is dropped and adding stops. E.g. [A,B,P] plus C gives [A,B,C,P], then
        // [A,B,C] with showAddIcon false.
        mList.add(mList.size() - 1, model);
        if (mList.size() > 3) {
            mList.remove(mList.size() - 1);
            showAddIcon = false;
        }
        imageAdapter.setData(mList);
    }

    /**
     * 压缩图片并加入图片列表
     *
     * @param uri 选中的图片
     */
    private void setPic(Uri uri) {

        File file = new File(uri.getPath());
        // Luban skips files under 100 KB and returns them as they are, so those stay outside the
        // temp directory and survive onDestroy. Success adds the result through compressResult; an
        // error only logs and leaves mList unchanged.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(PictureUtil.getTempFilePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                LogUtils.e("start");
            }

            @Override
            public void onSuccess(File file) {
                LogUtils.e("success:" + file.getAbsolutePath() + file.getName());
                compressResult(file);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).launch();
    }


    /**
     * Builds the drop-down groups. Show type "0" entries are kept only if their feedback type
     * equals one of the presenter's devices, keyed by device so a repeated type keeps the last
     * entry; show type "1" entries all go to the second group, except in English mode, where those
     * without an English name are dropped. Other show types are ignored. The device group, if any,
     * comes first; order within it follows HashMap iteration. The dialog is created even when both
     * groups are empty.
     */
    public void getFeedBackTypeSuccess(List<FeedBackTypeResult.DataBean> list) {
        //我的设备
        List<FeedBackTypeResult.DataBean> deviceList = new ArrayList<>();
        Map<String, FeedBackTypeResult.DataBean> deviceMap = new HashMap<>();
        //更多
        List<FeedBackTypeResult.DataBean> moreList = new ArrayList<>();

        //我的设备
        List<String> devices = getP().getDevices();
        if (list.size() > 0) {
            for (FeedBackTypeResult.DataBean bean : list) {
                //获取条目
                if ("0".equals(bean.getShowType()) && null != devices) {
                    for (String itemDevice : devices) {
                        if (itemDevice.equals(bean.getFeedbackType())) {
                            deviceMap.put(itemDevice, bean);
                        }
                    }
                } else if ("1".equals(bean.getShowType())) {
                    if (isEnglish) {
                        if (!TextUtils.isEmpty(bean.getTypeEnName())) {
                            moreList.add(bean);
                        }
                    } else {
                        moreList.add(bean);
                    }
                }
            }
        }

        //处理设备
        if (deviceMap.size() > 0) {
            deviceList.clear();
            for (Map.Entry<String, FeedBackTypeResult.DataBean> entry : deviceMap.entrySet()) {
                deviceList.add(entry.getValue());
            }
            if (deviceList.size() > 0) {
                HelpFaceModel helpFaceModel = new HelpFaceModel();
                helpFaceModel.setName(getString(R.string.help_face_product_my_device));
                helpFaceModel.setData(deviceList);
                mTypeList.add(helpFaceModel);
            }
        }
        if (moreList.size() > 0) {
            HelpFaceModel helpFaceModel = new HelpFaceModel();
            helpFaceModel.setName(getString(R.string.help_face_product_more));
            helpFaceModel.setData(moreList);
            mTypeList.add(helpFaceModel);
        }
        mProductDialog = new HelpFaceProductView(HelpFeedBackActivity.this, mTypeList, HelpFeedBackActivity.this, isEnglish);
    }

    /**
     * Stores the type code sent on submit and shows its display name in the selector.
     */
    @Override
    public void onClickItemListener(String uploadFeedbackName, String uploadFeedbackType) {
        this.uploadFeedbackType = uploadFeedbackType;
        mProductName.setText(uploadFeedbackName);
    }

    public void getConfigureSuccess(List<AboutResult.DataBean> list) {
        // Takes the first entry matching the current language, Feedback_400Phone when not English
        // and AppEnVersion_400Phone when English, and formats its value into help_face_tel; with
        // no match the text is left unchanged.
        for (AboutResult.DataBean bean : list) {
            if ("Feedback_400Phone".equals(bean.getConfigKey()) && !isEnglish) {
                mTelPhone.setText(String.format(getString(R.string.help_face_tel), bean.getConfigValue()));
                break;
            } else if ("AppEnVersion_400Phone".equals(bean.getConfigKey()) && isEnglish) {
                mTelPhone.setText(String.format(getString(R.string.help_face_tel), bean.getConfigValue()));
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because onResume resets startClickTime, each visible stretch of the page is reported
        // separately.
        MailPoint.savePageData(1, "Page_Feedback", "", "My", startClickTime, System.currentTimeMillis());
    }
}
