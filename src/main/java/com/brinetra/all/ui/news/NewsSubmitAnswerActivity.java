/*
 * Form for creating or editing a question: a title, a description and up to nine images in a
 * three-column grid, submitted through NewsSubmitAnswerP. mList holds the chosen images followed
 * by one empty ImageModel that serves as the add tile while showAddIcon is true. New images come
 * from the camera or gallery through the presenter's permission requests and onActivityResult, and
 * Luban compresses them into the temp directory. In edit mode the existing pictures are downloaded
 * one after another with Glide, copied to capturePath, and shown in a single refresh posted
 * through mHandler.
 */
package com.brinetra.all.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NewsAnswerSubmitAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.ImageModel;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.present.news.NewsSubmitAnswerP;
import com.brinetra.all.ui.help.LookPhotoDetailActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.PictureUtil;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class NewsSubmitAnswerActivity extends BaseTitleActivity<NewsSubmitAnswerP> {

    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;

    @BindView(R.id.questionTitle)
    public LimitNewsAnswerEditText mQuestionTitle;

    @BindView(R.id.questionContent)
    public LimitNewsAnswerEditText mQuestionContent;

    private Dialog dialog;

    private NewsAnswerSubmitAdapter mAdapter;

    private List<ImageModel> mList = new ArrayList<>();

    private boolean showAddIcon = true;

    private int type;

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_sumbit_answer;
    }

    @Override
    public NewsSubmitAnswerP newP() {
        return new NewsSubmitAnswerP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_submit_answer_title));
        // The default is -1 when the extra is missing; only 1 selects edit mode and the
        // editQuestion call.
        isEdit = getIntent().getIntExtra("isEdit", -1);
        if (isEdit == 1) {
            NewsAnswerListResult.DataBean.AnswerInfo info = (NewsAnswerListResult.DataBean.AnswerInfo) getIntent().getSerializableExtra("AnswerInfo");
            if (info != null) {
                questionId = info.getQuestionId();
                mQuestionTitle.setText(info.getQuestionTitle());
                mQuestionContent.setText(info.getQuestionContent());
                try {
                    // Pictures are stored as one semicolon-separated string, for example
                    // "a.jpg;b.jpg" splits into two URLs. A value without any semicolon is not
                    // loaded.
                    if (!TextUtils.isEmpty(info.getQuestionPics()) && info.getQuestionPics().contains(";")) {
                        split = info.getQuestionPics().split(";");
                        if (split.length > 0) {
                            // Starts the download chain at index 0; each successful download
                            // fetches the next URL.
                            downUrl(split[downIndex]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getRightView();

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new NewsAnswerSubmitAdapter(context);
        mRecyclerView.setAdapter(mAdapter);

        // The trailing empty model is the add tile; compressResult inserts real images in front of
        // it.
        mList.add(new ImageModel());
        mAdapter.setData(mList);
        initListener();
    }

    private int isEdit;

    /**
     * Carried from AnswerInfo and sent with editQuestion so the server updates that question.
     */
    private int questionId;

    private String[] split;

    /**
     * Position in split of the next URL to download; it advances only after a successful copy.
     */
    private int downIndex = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != mAdapter) {
                mAdapter.setData(mList);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the image files still in mList that the app wrote, downloaded copies and
        // camera shots beside capturePath and compressed files in the temp directory; album
        // originals left uncompressed are kept. Exceptions are caught so teardown continues.
        try {
            if (dialog != null) {
                dialog.cancel();
            }

            if (mList != null && mList.size() > 0) {
                for (ImageModel imageModel : mList) {
                    // Only files whose folder matches a folder the app writes to are deleted.
                    File parent = null != imageModel.getFile() ? imageModel.getFile().getAbsoluteFile().getParentFile() : null;
                    if (null != parent && (parent.equals(new File(PictureUtil.getTempFilePath()).getAbsoluteFile())
                            || null != PictureUtil.capturePath && parent.equals(new File(PictureUtil.capturePath).getAbsoluteFile().getParentFile()))) {
                        imageModel.getFile().delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downUrl(String url) {
        try {
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    // Glide's get() blocks until the file is on disk, which is why this runs on
                    // the io scheduler; Integer.MIN_VALUE asks Glide for the original size.
                    emitter.onNext(Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    // capturePath is read after this call; if it is null, nothing is added and no
                    // further URL is fetched.
                    PictureUtil.createImagePath(context);
                    if (PictureUtil.capturePath != null) {
                        File captureFile = new File(PictureUtil.capturePath);
                        PictureUtil.copy(file, captureFile);

                        // This runs on a background thread, so the list is only updated here; the
                        // adapter is refreshed once, through mHandler, at the end.
                        compressResultEdit(captureFile);

                        downIndex++;
                        // With three URLs, indices 0, 1 and 2 are fetched in turn; when downIndex
                        // reaches 3, the refresh message is sent.
                        if (downIndex < split.length) {
                            downUrl(split[downIndex]);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed download ends the chain and shows the images already added.
                    throwable.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRightView() {
        // Adds a text button to the title bar that validates the form and submits it.
        getmRightLayout().setVisibility(View.VISIBLE);
        final TextView mRightP = new TextView(context);
        mRightP.setTextColor(getResources().getColor(R.color.btn_blue));
        mRightP.setText(getString(R.string.news_submit_answer_submit));
        mRightP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked before the description, so only the first missing field's
                // hint is shown.
                if (TextUtils.isEmpty(mQuestionTitle.getText())) {
                    showTs(getString(R.string.news_submit_answer_problem_hint));
                } else if (TextUtils.isEmpty(mQuestionContent.getText())) {
                    showTs(getString(R.string.news_submit_answer_desc_hint));
                } else {
                    if (isEdit == 1) {
                        // mList is passed as it stands, including the empty add tile when it is
                        // present.
                        getP().editQuestion(mQuestionTitle.getText(), mQuestionContent.getText(), mList, questionId);
                    } else {
                        getP().addQuestion(mQuestionTitle.getText(), mQuestionContent.getText(), mList);
                    }
                }
            }
        });
        getmRightLayout().addView(mRightP);
    }

    private void initListener() {
        mAdapter.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                // Tapping the last tile while it is the add tile opens the picker. Any other tile
                // opens the preview with request code 100, and its position is remembered in type
                // for onImageBack.
                if (position == mList.size() - 1 && showAddIcon) {
                    dialogSHow();
                } else {
                    type = position;
                    Router.newIntent(context).to(LookPhotoDetailActivity.class).putString("data", mList.get(position).getFile().getPath()).requestCode(100).launch();
                }
            }
        });
    }

    private void dialogSHow() {
        // The top button asks for camera permission and the middle one for storage permission; any
        // click closes the dialog.
        dialog = DialogUtil.selectPic(context, null, null, null, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // A preview returning 200 removes the image that was opened, at index type.
        if ((requestCode == 100) && resultCode == 200) {
            onImageBack();
        } else if (data != null && requestCode == 1) {
            // request code 1: picked from gallery
            switch (requestCode) {
                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        // Gallery picks arrive with data. Camera shots arrive with null or empty
                        // data and are read from capturePath below.
                        Uri uri = data.getData();
                        LogUtils.e(uri.getPath());
                        // Turns the picked content Uri into a file path, so the image can be
                        // compressed like a camera shot.
                        String imgPath = PictureUtil.getPath(context, uri);
                        File file = new File(imgPath);
                        setPic(Uri.fromFile(file));
                    }
                    break;
            }
        } else if (null != PictureUtil.capturePath) {
            // request code 0: taken with the camera
            switch (requestCode) {
                // This branch is reached when the result carries no data or its code is not 1. The
                // camera wrote to capturePath, so the image is read from that path.
                case 0:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri url = Uri.fromFile(new File(PictureUtil.capturePath));
                        if (url != null) {
                            setPic(url);
                        }
                    }
                    break;
            }
        }
    }

    private void onImageBack() {
        // A real image in the last slot means the list is full and has no add tile, so one is
        // added back first. For example, nine images and a removal leave eight images plus the
        // tile.
        if (mList.get(mList.size() - 1).getFile() != null) {
            mList.add(new ImageModel());
        }
        mList.remove(type);
        mAdapter.setData(mList);
        showAddIcon = true;
    }

    private void compressResult(File file) {
        ImageModel mImageModel = new ImageModel();
        mImageModel.setFile(file);
        // Inserts in front of the add tile. For example, eight images plus the tile make nine
        // entries, a new image makes ten, and the tile is dropped, leaving nine images and hiding
        // the add icon.
        mList.add(mList.size() - 1, mImageModel);
        if (mList.size() > 9) {
            mList.remove(mList.size() - 1);
            showAddIcon = false;
        }
        mAdapter.setData(mList);
    }

    /**
     * Same insertion and nine-image cap as compressResult, but the adapter is not refreshed,
     * because the download chain calls it off the main thread.
     */
    private void compressResultEdit(File file) {
        ImageModel mImageModel = new ImageModel();
        mImageModel.setFile(file);
        mList.add(mList.size() - 1, mImageModel);
        if (mList.size() > 9) {
            mList.remove(mList.size() - 1);
            showAddIcon = false;
        }
    }

    private void setPic(Uri uri) {
        File file = new File(uri.getPath());
        // Luban returns files under about 100 KB as they are. Compressed output goes to the temp
        // directory, which onDestroy clears.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(PictureUtil.getTempFilePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                LogUtils.e("start");
            }

            @Override
            public void onSuccess(File file) {
                LogUtils.e("success:" + file.getAbsolutePath() + file.getName());
                // Only successful compressions reach the grid; on an error the image is dropped
                // and only the stack trace is printed.
                compressResult(file);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).launch();
    }
}
