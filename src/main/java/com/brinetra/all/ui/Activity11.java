/*
 * Only shows the fragment_welcome_video layout; extending RxAppCompatActivity lets Rx streams be
 * bound to this activity's lifecycle.
 */
package com.brinetra.all.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brinetra.all.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

public class Activity11 extends RxAppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_welcome_video);
    }

}
