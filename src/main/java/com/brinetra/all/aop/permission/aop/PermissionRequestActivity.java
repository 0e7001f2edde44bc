package com.brinetra.all.aop.permission.aop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.brinetra.all.aop.permission.interf.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * The aspect's request screen (translucent, no layout): asks for the permissions, waits for the
 * person's answer in onRequestPermissionsResult, reports it through IPermission and finishes.
 */
public class PermissionRequestActivity extends Activity {
    private static final String PERMISSIONS = "permissions";
    private static final String REQUEST_CODE = "requestCode";
    // The callback of the request in progress; one request screen shows at a time.
    private static IPermission callback;

    static void request(Context context, String[] permissions, int requestCode, IPermission permission) {
        callback = permission;
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(PERMISSIONS, permissions).putExtra(REQUEST_CODE, requestCode);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a screen recreated (rotation) while asking already has its request in progress
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS),
                    getIntent().getIntExtra(REQUEST_CODE, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IPermission permission = callback;
        callback = null;
        finish();
        if (permission == null) return;
        List<String> denyList = new ArrayList<>();
        boolean noMoreAsking = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            denyList.add(permissions[i]);
            // refused, and the system will no longer show its dialog for this one
            noMoreAsking |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
        }
        // empty results: the request was interrupted, the person gave no answer
        if (grantResults.length > 0 && denyList.isEmpty()) permission.PermissionGranted();
        else if (noMoreAsking) permission.PermissionDenied(requestCode, denyList);
        else permission.PermissionCanceled(requestCode);
    }
}
