/*
 * Shows one user's avatar, name, signature and a QR code for the account passed in the intent
 * extra "NewsUserInfoResult". initData reads that extra and closes the screen if it is missing. It
 * loads the avatar twice: once into the header, and once as a Bitmap whose callback builds a small
 * JSON payload and encodes it on an io thread with the avatar as the logo, posting the result to
 * mQrCode on the main thread. It also increments pageNum on the first stored MyData row, creating
 * the row if none exists. onResume stamps a start time that onStop reports through MailPoint.
 */
package com.brinetra.all.ui.news;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.NewsUserInfoResult;
import com.brinetra.all.ui.code.GenerateQrCodeUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.widget.MyImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.litepal.crud.DataSupport;

public class NewsPersonQrActivity extends BaseTitleActivity {

    @BindView(R.id.header)
    public MyImageView mHeader;

    @BindView(R.id.name)
    public TextView mName;

    @BindView(R.id.nameSub)
    public TextView mNameSub;

    @BindView(R.id.qr_code)
    public MyImageView mQrCode;

    /**
     * Set only in initData; if the extra is absent, the activity finishes before any view is
     * filled.
     */
    private NewsUserInfoResult.DataBean mModel;

    @Override
    protected int getContentResId() {
        // 设置内容
        return R.layout.activity_news_person_qr;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_person_qr_title));
        mModel = (NewsUserInfoResult.DataBean) getIntent().getSerializableExtra("NewsUserInfoResult");
        if (mModel == null) {
            finish();
            // Returning here keeps the lines below from dereferencing the null model.
            return;
        }
        ImageUtil.loadCircleImage(context, mModel.getImage(), R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, mHeader);
        mName.setText(mModel.getUsername());
        mNameSub.setText(mModel.getPersonalSign());
        ImageUtil.loadCircleImageBitmap(context, mModel.getImage(), R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, new ImageUtil.OnGlideBitmap() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                // QR generation starts only from this callback, so the code is always built with
                // the loaded avatar as its logo.
                getQrData(mModel.getUser_sn(), bitmap);
            }
        });
        // Keeps one stored MyData row as a page counter: the first visit creates and saves it, and
        // later visits increment and save the same row.
        MyData data = DataSupport.findFirst(MyData.class);
        if (data == null) {
            MyData data1 = new MyData();
            data1.pageNum++;
            data1.save();
        } else {
            data.pageNum++;
            data.save();
        }
    }

    /**
     * Reset on every onResume, so each stretch of visibility is measured from the latest resume,
     * not from creation.
     */
    private long startClickTime;

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports this page's visible span, from the last resume to now, under the key
        // "Page_QRcode".
        MailPoint.savePageData(1, "Page_QRcode", "", "My", startClickTime, System.currentTimeMillis());
    }

    private void getQrData(String data, Bitmap logo) {
        // For a user_sn of abc the encoded text is {"type":"user","account":"abc"}.
        String content = "{\"type\":\"user\",\"account\":\"" + data + "\"}";
        generateQrCode(content, logo);
    }

    private void generateQrCode(String content, Bitmap logo) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Encodes a 500-pixel black code on the io scheduler. Only one value is emitted
                // and onComplete is not called; bindToLifecycle ends the subscription with the
                // activity.
                emitter.onNext(GenerateQrCodeUtil.syncEncodeQRCode(content, 500, Color.BLACK, logo));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Bitmap>bindToLifecycle()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                // observeOn moved delivery to the main thread, so the view can be set here. An
                // error leaves the view unchanged, because onError is empty.
                mQrCode.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
