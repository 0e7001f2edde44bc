/*
 * Downloads the file named by the "url" extra of a start request into a fixed folder on external
 * storage, then stops itself. onStartCommand builds the target path from the URL's file name, and
 * downloadFile skips the network entirely when that file already exists. The DownloadUtil
 * callbacks stop the service on success, or delete the partial file and stop on failure. urlStr
 * and path are shared fields that each new start request overwrites.
 */
package com.brinetra.all.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.util.Constants;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.RegularUtil;

import java.io.File;

public class DownloadAdvertService extends Service {
    private String TAG = DownloadAdvertService.class.getSimpleName();
    protected String urlStr = "";
    private String path = "";
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A restart without a request has nothing to download, so the service stops.
            stopService();
            return super.onStartCommand(intent, flags, startId);
        }
        urlStr = intent.getStringExtra("url");
        LogUtils.e(TAG,"urlStr = " + urlStr);
        String httpsFileName = RegularUtil.getHttpsFileName(urlStr);
        path = getPlayVideoPath() + "/" + httpsFileName ;
        downloadFile();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG,"onDestroy");
        stopService();
        super.onDestroy();
    }

    /**
     * 获取固定的目录来存放文件
     *
     * @return 固定的目录
     */
    private String getPlayVideoPath() {
        String externalStoragePath = Environment.getExternalStorageDirectory() .toString();// 获取SD卡路径
        try {
            File dir = new File(externalStoragePath, Constants.WELCOME_VIDEO_FILE_PATH);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, and its result is not checked
                // before the path is returned.
                dir.mkdir();
            }
            return dir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取文件
     */
    protected void downloadFile() {
        // Captured as a final local so the callbacks delete the file this request wrote, even if a
        // later start request replaces path meanwhile.
        final String filePath = path;
        boolean fileExist = Kits.File.isFileExist(filePath);
        if (!fileExist) {
            DownloadUtil.getInstance().downloadVideo(urlStr, filePath, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    LogUtils.d(TAG, "onDownloadSuccess->" + savePath);
                    stopService();
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    // The partial file is removed because the existence check above would
                    // otherwise treat it as complete and skip every later download of the same
                    // URL.
                    Kits.File.deleteFile(filePath);
                    stopService();
                }
            });
        } else {
            stopService();
        }

    }
    private void stopService(){
        stopSelf();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; callers only start it.
        return null;
    }
}
