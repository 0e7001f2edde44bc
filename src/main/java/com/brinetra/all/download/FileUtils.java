package com.brinetra.all.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Downloaded files, kept in a folder of external storage; opens them with the app that handles their type.
 */
public class FileUtils {
    public static String foldName = "brinetra/download";
    private static FileUtils sInstance;

    public static synchronized FileUtils getInstance() {
        if (sInstance == null) sInstance = new FileUtils();
        return sInstance;
    }

    public File getFile(String fileName, String fold) {
        return new File(new File(Environment.getExternalStorageDirectory(), fold), fileName);
    }

    public boolean isFileExist(String fileName, String fold) {
        File file = getFile(fileName, fold);
        return file.isFile() && file.length() > 0;
    }

    public File createFileInSDCard(String fileName, String fold) throws IOException {
        File file = getFile(fileName, fold);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        if (!file.exists() && !file.createNewFile()) throw new IOException("cannot create " + file);
        return file;
    }

    public void openFile(Context context, File file) {
        String name = file.getName(), ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
