/*
 * Collects a cash rebate application: phone, the edAlipay account, a cash code, an order number
 * and up to three compressed photos, all handed to the presenter on submit. Images live in mList,
 * whose last entry is an empty ImageModel acting as the add slot while showAddIcon is true.
 * Tapping the slot opens a camera or gallery chooser, and tapping a picture opens a preview under
 * request 100. Picked images return through onActivityResult, are compressed by Luban, and
 * compressResult inserts them before the add slot. The presenter is expected to call
 * showSuccessDialog after a submit succeeds.
 */
package com.brinetra.all.ui.returncash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.ImageAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.CashEnvelopesRsp;
import com.brinetra.all.model.ImageModel;
import com.brinetra.all.present.returncash.ReturnCashP;
import com.brinetra.all.ui.help.LookPhotoDetailActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReturnCashAct extends BaseTitleActivity<ReturnCashP> {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Pictures in order, followed by the empty add slot while fewer than three pictures are held.
     */
    private List<ImageModel> mList = new ArrayList<>();
    private ImageAdapter imageAdapter;

    /**
     * Label texts paired with tvs by index in initView.
     */
    @BindArray(R.array.red_packet_strs)
    public String[] mArray;
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3})
    TextView[] tvs;
    private Dialog dialog;
    private Dialog nowDialog;

    /**
     * Index of the picture opened for preview, removed by onImageBack.
     */
    private int type;

    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.edAlipay)
    EditText edAlipay;
    @BindView(R.id.edCashCode)
    EditText edCashCode;
    @BindView(R.id.edOrderNum)
    EditText edOrderNum;

    private CashEnvelopesRsp.DataBean cashBean;
    /**
     * True while the last entry of mList is the empty add slot; set to false once a third picture
     * fills the list.
     */
    private boolean showAddIcon=true;
    @Override
    protected int getContentResId() {
        return R.layout.act_return_cash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initRcv();
        initListener();
    }

    private void initView() {
        getTitleTextView().setText("申请返现");
        for (int i = 0; i < tvs.length; i ++) {
            Spannable spannableString = new SpannableString(mArray[i]);
            // Colours only the first character red; the loop indexes mArray by the position in
            // tvs, so the array needs at least three entries.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvs[i].setText(spannableString);
        }
        // The "cashBean" extra may be missing, so each use below checks it for null.
        cashBean = (CashEnvelopesRsp.DataBean) getIntent().getSerializableExtra("cashBean");
        //自动填充
        if (cashBean != null && !TextUtils.isEmpty(cashBean.getPhone())) {
            edPhone.setText(cashBean.getPhone());
        } else {
            // Falls back to the phone number saved in shared preferences.
            String telephone = SharedPref.getInstance(this).getString("telephone", "");
            if (!TextUtils.isEmpty(telephone)) {
                edPhone.setText(telephone);
            }
        }
        if (cashBean != null && !TextUtils.isEmpty(cashBean.getReturnAccount())) {
            edAlipay.setText(cashBean.getReturnAccount());
        }
    }
    private void initRcv() {
        // Fits three thumbnails across: on a 1080 px screen at density 3, (1080 - 255) / 3 gives
        // 275 px each.
        int itemWidth = (ActivityUtil.getScreenWidthMetrics(this) - Kits.Dimens.dpToPxInt(this, 85)) / 3;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(imageAdapter = new ImageAdapter(context));
        imageAdapter.setItemWidth(itemWidth);
        // Seeds the single empty add slot.
        mList.add(new ImageModel());
        imageAdapter.setData(mList);
    }
    private void initListener() {
        if (imageAdapter != null) {
            imageAdapter.setListener(new OnCustomListener() {
                @Override
                public void onCustomerListener(View view, int position) {
                    // Only the last position, and only while showAddIcon is true, is the add slot;
                    // with three pictures the last one is a picture and opens the preview.
                    if (position == mList.size() - 1 && showAddIcon) {
                        dialogSHow();
                    } else {
                        type = position;
                        // The preview gets the file path; result 200 on request 100 is handled by
                        // onImageBack, which removes this picture.
                        Router.newIntent(context)
                                .to(LookPhotoDetailActivity.class)
                                .putString("data", mList.get(position).getFile().getPath())
                                .requestCode(100)
                                .launch();
                    }
                }
            });
        }

    }
    private void dialogSHow() {
        dialog = DialogUtil.selectPic(context, null, null, null, true,
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // btn_top asks for camera permission and btn_mid for storage permission;
                        // any button closes the dialog.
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
    public ReturnCashP newP() {
        return new ReturnCashP();
    }
    @OnClick({R.id.ll_left, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // Passes the trimmed texts and the whole mList, including any empty add slot, with
                // no check here.
                getP().submit(getEditContent(edPhone), getEditContent(edAlipay), getEditContent(edCashCode),
                        getEditContent(edOrderNum), mList);
                break;
        }
    }
    private String getEditContent(EditText editText) {
        return editText.getText().toString().trim();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the preview with 200 takes priority over the image-pick branches below.
        if (requestCode == 100 && resultCode == 200) {
            //点击图片放大跳转回来的监听
            onImageBack();
            return;
        }
        // The gallery (request 1) returns its Uri in the intent. The camera (request 0) returns
        // no intent or an empty one, and its file is read from PictureUtil.capturePath.
        if (data != null && requestCode == 1) {
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                Uri dataUri = data.getData();
                if (dataUri != null) {
                    LogUtils.e(dataUri.getPath());
                    // Resolves the gallery Uri to a file path before compressing.
                    String path = PictureUtil.getPath(context, dataUri);
                    setPic(Uri.fromFile(new File(path)));
                }
            }
        } else {
            // Any other result falls here, including a gallery pick with null data, but only
            // request 0 with RESULT_OK uses the capture path.
            if (PictureUtil.capturePath != null) {
                if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                    Uri captureUri = Uri.fromFile(new File(PictureUtil.capturePath));
                    if (captureUri != null) {
                        setPic(captureUri);
                    }
                }
            }
        }
    }
    /**
     * 点击图片放大跳转回来的监听
     */
    private void onImageBack() {
        // When the list is full, the last entry holds a file, so an add slot is appended first;
        // for example [A,B,C] becomes [A,B,C,+], and removing type 1 leaves [A,C,+].
        if (mList.get(mList.size() - 1).getFile() != null) {
            mList.add(new ImageModel());
        }
        mList.remove(type);
        imageAdapter.setData(mList);
        showAddIcon = true;
    }
    private void setPic(Uri dataUri) {
        File file = new File(dataUri.getPath());
        // Files under 100 KB are left uncompressed; output goes to the temp folder and arrives in
        // onSuccess.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(PictureUtil.getTempFilePath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        LogUtils.e("start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtils.e("success:" + file.getAbsolutePath() + file.getName());
                        compressResult(file);
                    }

                    // Failures are only printed, and the picture is not added.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        e.printStackTrace();
                    }
                }).launch();    //启动压缩

    }
    private void compressResult(File file) {
        ImageModel imageModel = new ImageModel();
        imageModel.setFile(file);

        // Inserts before the add slot; if that makes four entries, the trailing slot is dropped
        // and the icon hidden, so [A,B,+] plus C becomes [A,B,C,+] and then [A,B,C].
        mList.add(mList.size() - 1, imageModel);
        if (mList.size() > 3) {
            mList.remove(mList.size() - 1);
            showAddIcon = false;
        }
        imageAdapter.setData(mList);
    }
    public void showSuccessDialog() {
        // The button also leaves the screen through onBackPressed before dismissing.
        nowDialog = DialogUtil.showInfo1(this, "客服将在24小时内处理您的返现申请,请耐心等待。", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                nowDialog.dismiss();
            }
        });
    }

}
