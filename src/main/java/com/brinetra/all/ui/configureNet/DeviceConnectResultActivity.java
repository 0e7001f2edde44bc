/*
 * Shows the outcome of connecting a device to the network, with a result icon, a title, a
 * description and one action button bound by ButterKnife. The four constants are the possible
 * outcome codes. initData only sets the header title, and no presenter is created.
 */
package com.brinetra.all.ui.configureNet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

public class DeviceConnectResultActivity extends BaseTitleActivity {
    //设备连接结果：1成功，2设备连接配网失败，3联系后台，4已经被添加过了
    public static final int CONNECT_RESULT_SUCCESS = 1;
    public static final int CONNECT_RESULT_FAILURE = 2;
    public static final int CONNECT_RESULT_CONTACT_BRINETRA = 3;
    public static final int CONNECT_RESULT_HAVE_ADDED = 4;

    @BindView(R.id.iv_connect_result)
    ImageView mConnectResult;
    @BindView(R.id.tv_connect_result_title)
    TextView mConnectResultTitle;
    @BindView(R.id.tv_connect_result_content)
    TextView mConnectResultContent;
    @BindView(R.id.btn_operator)
    Button mBtnOperator;

    private static final String TAG = "DeviceConnectResultActivity";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The header text is the same for every outcome.
        getTitleTextView().setText(R.string.active_device_net);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_connect_result;
    }

    @Override
    public Object newP() {
        // Returning null leaves the screen without a presenter.
        return null;
    }

    /**
     * Runs when btn_operator is tapped, through the matching binding class.
     */
    @OnClick(R.id.btn_operator)
    public void onOperator() {

    }

}
