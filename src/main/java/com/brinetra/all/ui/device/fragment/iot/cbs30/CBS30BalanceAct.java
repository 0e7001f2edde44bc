/*
 * Shows a live left/right foot balance display for one scale, fed by its Bluetooth LE
 * advertisements. onResume starts the scan and resets sendTime. Each record whose hex text starts
 * with 10FFC0 and carries the expected MAC refreshes sendTime, and the first such record starts a
 * 250 ms Handler loop. Parsing writes the left and right readings into point and balanceList, and
 * the loop draws point into CBS30View until data goes stale or the page stops. onStop, the back
 * arrow and the back key all call recyclingResources, which stops the scan, the view thread and
 * the loop.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseImageWrapperActivity;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LeScanCallbackClassUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.cbs30.CBS30View;

import java.util.ArrayList;
import java.util.List;

public class CBS30BalanceAct extends BaseImageWrapperActivity {
    /**
     * Log tag passed to LogUtils.e when a device record is recognised.
     */
    private String TAG = CBS30BalanceAct.class.getSimpleName();
    @BindView(R.id.cbs30View)
    CBS30View cbs30View;
    @BindView(R.id.ivSJ)
    ImageView ivSJ;
    @BindView(R.id.tvValue)
    TextView tvValue;
    private LeScanCallbackClassUtil leScanCallbackClassUtil;
    /**
     * 扫描的Mac
     */
    private String macAddress;
    /**
     * 设备超时断开的时间
     */
    private long DISCONNECT_TIME;
    /**
     * 方差
     */
    private String varianceValue;
    /**
     * 发送数据的时间
     */
    private long sendTime;
    /**
     * Set in onResume and cleared in onStop; the drawing loop stops reposting once it is false.
     */
    private boolean isShow = true;
    //是否已连接
    private boolean isConnect;
    /**
     * Help dialog opened from the right title button, kept so a second tap while it shows opens no
     * other.
     */
    private Dialog dialog;
    /**
     * Divisor that scales each right-minus-left difference; the local of the same name in
     * getDevicesData shadows it, so parsed weights never change it.
     */
    private float weight = 100.0f;//重量
    /**
     * Every parsed (left, right) sample in arrival order; the 16-sample average reads only its
     * tail.
     */
    private List<Point> balanceList;
    /**
     * Latest sample, overwritten in place by each record and read by the loop once per tick, so
     * records arriving between ticks are never drawn.
     */
    private Point point;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText("平衡感知");
        setIvRightBtnRes(R.mipmap.cbs_wen_balance);
        getIvRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWenDialog();
            }
        });

        //创建字体对象  设置字体
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Bertha-Bold.otf");
        tvValue.setTypeface(typeFace);
        //接收上个页面传入的Mac地址
        macAddress = getIntent().getStringExtra("macAddress");
        //接收超过时间断开连接的时间
        DISCONNECT_TIME = Long.parseLong(getIntent().getStringExtra("DISCONNECT_TIME"));
        //方差
        varianceValue = getIntent().getStringExtra("varianceValue");
        //初始化数值
        tvValue.setText(varianceValue);

        balanceList = new ArrayList<>();
        point = new Point(0, 0);

        leScanCallbackClassUtil = LeScanCallbackClassUtil.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before scanning so a loop started after returning from onStop can keep reposting.
        isShow = true;
        //开启扫描
        scanBle();
        // initView sets sendTime to now, so a loop started by the first record does not time out
        // at once.
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //获取发送数据时间
        sendTime = System.currentTimeMillis();
        //监听CBS30View的具体位置
        cbs30View.setBalanceCallBack(new CBS30View.BalanceCallBack() {
            @Override
            public void callBack(float srcX, float mDispX) {
                // ivSJ is placed at the view's x plus the offset; with an offset of 0 both
                // branches give srcX.
                if (mDispX != 0) {
                    ivSJ.setX(srcX + mDispX);
                } else {
                    ivSJ.setX(srcX);
                }
            }
        });
    }

    /**
     * 开启搜索
     */
    private void scanBle() {
        // Dismissed by the first matching record, or by the loop when it times out.
        showDialog("数据初始中...");
        leScanCallbackClassUtil.startLeScan(new LeScanCallbackClassUtil.CallBack() {
            @Override
            public void onLeScan(final byte[] scanRecord) {
                //蓝牙接收的数据
                String byteToString = ByteUtils.byteToString(scanRecord);
                //过滤出当前设备发送的数据
                if (byteToString.substring(0, "10FFC0".length()).equals("10FFC0")) {
                    LogUtils.e(TAG, "已获取到数据");
                    // Splits the hex text into two-character pieces, so strList index n is byte n
                    // of the record.
                    List<String> strList = StringUtil.getStrList(byteToString, 2);
                    //对比蓝牙设备Mac
                    String macByte = strList.subList(11, 17).toString();

                    LogUtils.e("onLeScan = " + (macAddress.equals(macByte)) + "              mac = " + macAddress);
                    // The MAC is bytes 11 to 16 rendered by the list's toString, e.g. "[AA, BB,
                    // CC, DD, EE, FF]", so the macAddress extra must be in that exact form for any
                    // record to pass.
                    if (!macAddress.equals(macByte)) {
                        return;
                    }
                    //保存接收数据的时间
                    sendTime = System.currentTimeMillis();

                    //是否已连接
                    if (!isConnect) {
                        // Only the first matching record after a start, a timeout or a cleanup
                        // gets here, so the loop is posted once and never stacked.
                        isConnect = true;
                        dissDialog();
                        //开启绘制任务
                        handler.post(runnable);
                    }
                    //获取到的第9个字节
                    String byte9 = StringUtil.byteToBit(scanRecord[9]);
                    //解析设备数据
                    getDevicesData(strList, byte9);

                    LogUtils.e("getDevicesData   byte9 = " + byte9
                            + "  || bit(0-3) = " + byte9.substring(0, 4)
                            + "  || bit(4) = " + byte9.charAt(4)
                            + "   ||  bit(5) = " + byte9.charAt(5)
                            + "   || bit(6-7)" + byte9.substring(4, 8));
                }
            }
        }, true);
    }

    /**
     * 获取设备数据
     */
    private void getDevicesData(List<String> strList, String byte9) {
        //版本
        String version = "";
        // 重量
        int weight;
        //左重量
        int lefrtW;
        //右重量
        int rigthW;
        //电阻
        int resistance;
        //平衡字节
        byte balanceByte[];
        //平衡方差
        String varianceValue = "";

        // Byte 2 is the version, bytes 3-4 and 7-8 are two-byte values joined by getIbsHexData,
        // and bytes 5 and 6 are the left and right readings; only these two and the byte 10
        // variance leave this method.
        version += (ConnectUtil.getHexDataInteger(strList.get(2)));
        weight = ConnectUtil.getIbsHexData(strList.get(3), strList.get(4));
        lefrtW = ConnectUtil.getHexDataInteger(strList.get(5));
        rigthW = ConnectUtil.getHexDataInteger(strList.get(6));
        resistance = ConnectUtil.getIbsHexData(strList.get(7), strList.get(8));
        balanceByte = strList.get(9).getBytes();
        varianceValue += (ConnectUtil.getHexDataInteger(strList.get(10)));
        // The same pair goes to point, which the loop draws, and to balanceList, which feeds the
        // 16-sample average.
        point.set(lefrtW, rigthW);
        balanceList.add(new Point(lefrtW, rigthW));

        // Replaces the variance that initData took from the intent.
        tvValue.setText(varianceValue);

        LogUtils.e("getDevicesData = version = " + version + "    || weight = " + weight + "    || lefrtW = " + lefrtW + "    || rightW = " + rigthW + "    || resistance = " + resistance + "    || " +
                "balanceByte = " + balanceByte + "    || varianceValue = " + varianceValue);
    }

    /**
     * 计算最近16条数据左右称重差值的平均值，并换算为CBS30View中的横坐标
     */
    private float getFourSecondBalanceValue() {
        //重量差
        float balanceValue = 0;
        //最近16条数据
        List<Point> fourSecondList;
        // With 20 samples the sublist covers indexes 4 to 19; with 16 or fewer the whole list is
        // used.
        if (balanceList.size() > 16) {
            fourSecondList = balanceList.subList(balanceList.size() - 16, balanceList.size());
        } else {
            fourSecondList = balanceList;
        }
        //计算右减左的平均值
        for (int x = 0; x < fourSecondList.size(); x++) {
            Point pointBalance = fourSecondList.get(x);
            // Example: left 40 and right 60 give (60 - 40) / 100 = 0.2; positive means more weight
            // on the right.
            balanceValue += (pointBalance.y - pointBalance.x) / weight;
        }

        // The list never holds more than 16 here, so both branches divide by its size; an empty
        // list gives 0 / 0, which is NaN.
        if (fourSecondList.size() >= 16) {
            balanceValue /= 16.0f;
        } else {
            balanceValue /= fourSecondList.size() * 1.0f;
        }
        // CBS30View turns the average into a horizontal coordinate.
        return cbs30View.getBalanceXvalue(balanceValue);
    }

    /**
     * 定时将最新数据绘制到CBS30View，超时或页面不可见时停止
     */
    private Handler handler = new Handler();
    /**
     * Each tick pushes the latest point to the view, then reposts itself only while the last
     * record is newer than DISCONNECT_TIME and the page is visible.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            cbs30View.addData(point.x,point.y);

            //当前时间 - 接收数据的时间 < 连接断开超时时间
            if (System.currentTimeMillis() - sendTime < DISCONNECT_TIME && isShow) {
                // Example: with DISCONNECT_TIME 5000 and the last record 4900 ms old the loop runs
                // again; at 5000 ms it stops.
                handler.postDelayed(this, 250);
            } else {
                if (isConnect) {
                    // Clearing isConnect lets the next matching record restart the loop.
                    isConnect = false;
                    dissDialog();
                }
                if (cbs30View!= null){
                    cbs30View.stopThread();
                }
            }
        }
    };

    /**
     * 显示问号提示语
     */
    private void showWenDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        } else {
            dialog = DialogUtil.showInfo1(context, "两脚间实时重量差值越大，相应曲线越大。实" +
                            "时重量差值越小，相应曲线越小。三角形所示坐标为时间段内（5秒）" +
                            "重量差值的平均值，中间线表示双脚平衡点。"
                    , "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShow = false;
        // Scanning stops on each onStop, and onResume starts it again, so coming back to the page
        // resumes drawing.
        recyclingResources();
    }

    @Override
    @OnClick({R.id.ll_left})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_left) {
            // The loading dialog is dismissed and resources freed before leaving; onStop calls
            // recyclingResources again afterwards.
            dissDialog();
            recyclingResources();
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cleanup runs but super's result is returned, so the default back handling still
            // happens.
            recyclingResources();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回收资源
     */
    private void recyclingResources() {
        // Cleared so a matching record after the next onResume restarts the loop.
        isConnect = false;

        if (cbs30View != null) {
            cbs30View.stopThread();
        }

        if (leScanCallbackClassUtil != null) {
            leScanCallbackClassUtil.stopLeScan(false, true);
        }
        // removeCallbacks drops a queued tick; the second call removes only items posted with the
        // activity as token.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(CBS30BalanceAct.this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.act_cbs30_balance;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }
}
