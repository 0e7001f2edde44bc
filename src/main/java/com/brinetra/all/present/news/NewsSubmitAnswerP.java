/*
 * Sends a new or edited question with pictures, and asks for the permissions needed before picking
 * a picture from the camera or the album. addQuestion and editQuestion put each text field in a
 * map of text/plain bodies and turn each picture file into a "questionPics" multipart part. On an
 * ok code they post a NewsRefreshEvent, show the success string and finish the activity. The two
 * permission methods ask through the view's RxPermissions and call PictureUtil only when the
 * result is true.
 */
package com.brinetra.all.present.news;

import android.Manifest;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.ImageModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.news.NewsSubmitAnswerActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.PictureUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewsSubmitAnswerP extends XPresent<NewsSubmitAnswerActivity> {
    public void addQuestion(String title,String content, List<ImageModel> list) {
        // Unlike NewsPersonAccountP, nothing here checks getV() for null before the network check.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        // Each value is wrapped as a text/plain RequestBody so the map can be sent as separate
        // multipart form fields next to the picture parts.
        Map<String,RequestBody> map=new HashMap<>();
        MediaType textType=MediaType.parse("text/plain");
        RequestBody token = RequestBody.create(textType,ConfigUtil.SERVER_TOKEN);
        RequestBody os=RequestBody.create(textType,"Android");
        RequestBody questionTitle=RequestBody.create(textType,title);
        RequestBody questionContent=RequestBody.create(textType,content);
        // A languageType of 1 sends "EN", and any other value sends "CHS".
        RequestBody requestLanguage = RequestBody.create(textType, SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        map.put("token",token);
        map.put("os",os);
        map.put("language",requestLanguage);
        map.put("questionTitle",questionTitle);
        map.put("questionContent",questionContent);

        // The array has one slot per list item, and slot i matches item i. An item whose getFile()
        // is null leaves its slot null. An empty list gives a zero-length array, so only the text
        // fields are sent.
        MultipartBody.Part[] parts = new MultipartBody.Part[list.size()];
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ImageModel model = list.get(i);
                if (model.getFile() != null) {
                    RequestBody file = RequestBody.create(
                            MediaType.parse("application/octet-stream"), model.getFile());
                    // Every picture goes out under the same field name as
                    // application/octet-stream, keeping the file's own name as the part's
                    // filename.
                    parts[i] = MultipartBody.Part.createFormData("questionPics", model.getFile().getName(), file);
                }
            }
        }

        Api.getApiService().addQuestion(map,parts)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure's own message is shown; this fixed message is used only when it has none.
                        String message = error.getMessage();
                        getV().showTs(TextUtils.isEmpty(message) ? "\u6587\u4ef6\u4e0d\u80fd\u5927\u4e8e10M" : message);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // super.onNext runs last, after the view may already have called finish().
                        // A code other than ok with an empty message gives no feedback at all.
                        if (baseResult.getCode() == ConfigUtil.ok) {
                            BusProvider.getBus().post(new NewsRefreshEvent(true));
                            getV().showTs(getV().getString(R.string.help_face_submit_success));
                            getV().finish();
                        }else if (!TextUtils.isEmpty(baseResult.getMessage())){
                            getV().showTs(baseResult.getMessage());
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    /**
     * 编辑问题
     */
    public void editQuestion(String questionTitle,String questionContent,List<ImageModel> list,int questionId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        Map<String,RequestBody> map=new HashMap<>();
        MediaType textType=MediaType.parse("text/plain");
        RequestBody token = RequestBody.create(textType,ConfigUtil.SERVER_TOKEN);
        RequestBody os=RequestBody.create(textType,"Android");
        RequestBody title=RequestBody.create(textType,questionTitle);
        RequestBody content=RequestBody.create(textType,questionContent);
        RequestBody requestLanguage = RequestBody.create(textType, SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        // questionId is sent as decimal text, so 42 becomes "42". This field is the only addition
        // to the fields that addQuestion sends.
        RequestBody id = RequestBody.create(textType,String.valueOf(questionId));
        map.put("token",token);
        map.put("os",os);
        map.put("language",requestLanguage);
        map.put("questionTitle",title);
        map.put("questionContent",content);
        map.put("questionId",id);

        // Pictures are built exactly as in addQuestion, with one slot per item in the same order.
        MultipartBody.Part[] parts = new MultipartBody.Part[list.size()];
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ImageModel model = list.get(i);
                if (model.getFile() != null) {
                    RequestBody file = RequestBody.create(
                            MediaType.parse("application/octet-stream"), model.getFile());
                    parts[i] = MultipartBody.Part.createFormData("questionPics", model.getFile().getName(), file);
                }
            }
        }

        // The chain matches addQuestion: API transformer, scheduler, DialogTransformer and
        // lifecycle binding, in that order.
        Api.getApiService().editQuestion(map,parts)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        String message = error.getMessage();
                        // The error's own message is used when present. Otherwise the same fixed
                        // string as in addQuestion is shown.
                        getV().showTs(TextUtils.isEmpty(message) ? "\u6587\u4ef6\u4e0d\u80fd\u5927\u4e8e10M" : message);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getCode() == ConfigUtil.ok) {
                            BusProvider.getBus().post(new NewsRefreshEvent(true));
                            getV().showTs(getV().getString(R.string.help_face_submit_success));
                            getV().finish();
                        }else if (!TextUtils.isEmpty(baseResult.getMessage())){
                            getV().showTs(baseResult.getMessage());
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    public void requestCameraPermit() {
        // Camera and storage-write permission are asked for in one request, and the single Boolean
        // it emits covers both. A true result opens the camera through PictureUtil on the view.
        getV().getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {//进入到这里代表权限被授予
                            PictureUtil.getImageFromCamera(getV());
                        } else {//只要有一个权限被拒绝，就会执行
                            getV().showTs(getV().getString(R.string.help_face_sure_permission_camera));
                        }
                    }
                });
    }

    public void requestLocalStoragePermit() {
        // Only storage-write permission is asked for before opening the album. A refusal shows the
        // read-permission hint string, not the camera one.
        getV().getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {//进入到这里代表权限被授予
                            PictureUtil.getImageFromAlbum(getV());
                        } else {//只要有一个权限被拒绝，就会执行
                            getV().showTs(getV().getString(R.string.help_face_sure_permission_read));
                        }
                    }
                });
    }
}
