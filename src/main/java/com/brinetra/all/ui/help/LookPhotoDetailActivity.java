/*
 * Full-screen image viewer. The "data" extra is a path, and the "type" extra chooses how it is
 * read. Type 0 loads the path as a local file and shows the delete button, and any other type
 * hands the string straight to Glide and hides the button. Tapping the image or the container
 * closes the screen, and delete sends result code 200 with "data" set to 1 back to the caller.
 */
package com.brinetra.all.ui.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.widget.photo.PhotoView;
import com.brinetra.all.widget.photo.PhotoViewAttacher;

import java.io.File;

public class LookPhotoDetailActivity extends Activity implements View.OnClickListener {


    private String path;
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_act_lookphoto);
        initView();
    }

    public void initView() {
        Intent mIntent = getIntent();
        path = mIntent.getStringExtra("data");
        // launch puts only "data", so screens opened through it get type 0, which is the
        // local-file mode.
        type= mIntent.getIntExtra("type",0);
        LogUtils.e("LookPhotoDetailActivity", "-------------------" + path);
        PhotoView imageView=(PhotoView)findViewById(R.id.gallery01);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ImageView left=(ImageView)findViewById(R.id.iv_left);
        // The left button is hidden here, so the listener attached to it below cannot be reached
        // by a tap.
        left.setVisibility(View.GONE);
        ImageView right=(ImageView)findViewById(R.id.iv_delete);

        LinearLayout llContainer=(LinearLayout) findViewById(R.id.container);
        llContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(type==0){
            right.setVisibility(View.VISIBLE);
        }else{
            right.setVisibility(View.GONE);
        }

        imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        if(type==0) {
            File file = new File(path);
            Glide.with(this).load(file).into(imageView);
        }else{
            Glide.with(this).load(path).into(imageView);
        }
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }else if(v.getId() == R.id.iv_delete){
            // The caller sees 200 as the result code, not RESULT_OK, so it must check for 200 to
            // notice the delete.
            setResult(200,new Intent().putExtra("data",1));
            finish();
        }
    }

    public static void launch(Activity activity,String path) {
        Router.newIntent(activity)
                .to(LookPhotoDetailActivity.class)
                .putString("data",path)
                .launch();
    }

}
