/*
 * Shows a paged list of wishes with pull-to-refresh and load-more, a horizontal row of wish types
 * and an inline box for posting a wish. initData wires the views and asks the presenter for the
 * types. Once wishType receives them, it sets the type flag, gives the types to the list adapter,
 * selects the first type and loads page 1. Refresh and load-more request pages of pageSize through
 * the presenter, and showList either replaces or appends depending on pageNum. Each entry also
 * increments a stored visit counter, and the time between onResume and onStop is recorded as page
 * data.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.WishPoolAdapter;
import com.brinetra.all.adapter.WishTypeAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ContactListNewResult;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.WishPoolResult;
import com.brinetra.all.model.WishTypeResult;
import com.brinetra.all.present.my.WishPoolP;
import com.brinetra.all.ui.add.AddContactActivity;
import com.brinetra.all.ui.contact.ContactPersonalActivityNew;
import com.brinetra.all.util.MailPoint;

import java.util.List;

import org.litepal.crud.DataSupport;

public class WishPoolActivity extends BaseTitleActivity<WishPoolP>{

    private static final String TAG = "WishPoolActivity";
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    @BindView(R.id.iv_wish_publish)
    ImageView iv_wish_publish;
    @BindView(R.id.edit_wish)
    EditText mEditWish;
    @BindView(R.id.wish_type_list)
    RecyclerView mWishTypeList;

    WishPoolAdapter adapter;
    /**
     * Set only in wishType; until then a refresh asks for the types again instead of a list page.
     */
    boolean hasGetType;
    /**
     * Current page index: starts at 0, is set to 1 by a refresh and is raised by each load-more;
     * showList reads it to choose between replacing and appending.
     */
    int pageNum;
    int pageSize=10;
    private WishTypeAdapter mWishTypeAdapter;
    /**
     * Type code sent with an inline post. It is null until wishType selects the first type, and a
     * tap on a type chip changes it.
     */
    private String mWishType;
    private long startClickTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("心愿池");


        setListenerAndAdapter();
        initWishTypeList();
        getP().wishType();
        // Keeps a single MyData row as a visit counter, creating it on first entry, then adds one
        // to pageNum and saves it each time the screen is opened.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null){
            MyData data = new MyData();
            data.pageNum ++;
            data.save();
        }else {
            myData.pageNum ++;
            myData.save();
        }
    }

    private void setListenerAndAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter=new WishPoolAdapter(context));
        springView.setRefreshHeader(new ClassicsHeader(this));
        springView.setRefreshFooter(new ClassicsFooter(this));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData();
                // Closes the header after one second whether or not the presenter's request has
                // returned.
                refreshlayout.finishRefresh(1000);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer is likewise closed after one second while the next page loads.
                onLoadmoreData();
                refreshlayout.finishLoadmore(1000);
            }
        });

        springView.setEnableAutoLoadmore(true);
        //点击事件
        adapter.setRecItemClick(new RecyclerItemCallback<WishPoolResult.DataBean.ListBean, WishPoolAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, WishPoolResult.DataBean.ListBean model, int tag, WishPoolAdapter.ViewHolder holder) {
                // A tap on a wish looks up its poster by the user's serial number, passed as a
                // string.
                getP().searchContact(String.valueOf(model.getUsersEntity().getUser_sn()));
            }
        });

        iv_wish_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WishPublishActivity.launch(context);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the visible period; onStop sends it with the current time, so each
        // resume-to-stop span is logged once.
        startClickTime = System.currentTimeMillis();
    }
    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1,"Page_WishPool","","My",startClickTime,System.currentTimeMillis());
    }
    private void initWishTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWishTypeList.setLayoutManager(layoutManager);
        mWishTypeAdapter = new WishTypeAdapter(context);
        mWishTypeList.setAdapter(mWishTypeAdapter);
        mWishTypeAdapter.setRecItemClick(new RecyclerItemCallback<WishTypeResult.DataBean, WishTypeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, WishTypeResult.DataBean model, int tag, WishTypeAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                mWishType = model.getMsgType();
            }
        });
    }

    @Override
    public WishPoolP newP() {
        return new WishPoolP();
    }

    @OnClick(R.id.publish_wish)
    public void onPublishWish(){
        String wishContent = mEditWish.getText().toString().trim();
        // The trimmed length must be at least 10, so "  hi there  " (8 characters after trimming)
        // only shows a toast and sends nothing.
        if (wishContent.length() < 10){
            showTs(getString(R.string.wish_publish_least_length));
        }else {
            // If the types have not arrived yet, mWishType is still null and is passed on as null.
            getP().publishWish(wishContent,mWishType);
        }
    }

    /**
     * After a successful post, clears the box, hides the keyboard and shows a toast; the list
     * itself is not reloaded here.
     */
    public void publishWishSuccess(){
        mEditWish.setText("");
        hideSoftInputWindow();
        showTs(getString(R.string.wish_publish_success));
    }

    private void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(mEditWish.getWindowToken(), 0);
        }
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WishPoolActivity.class)
                .data(new Bundle())
                .launch();
    }

    /**
     * Before the types have loaded, a refresh requests the types again; wishType then comes back
     * here and loads page 1.
     */
    public void onRefreshData() {
        if (hasGetType){
            pageNum=1;
            getP().wishPool(pageNum,pageSize);
        }else {
            getP().wishType();
        }
    }
    public void onLoadmoreData() {
        // The counter rises before the request. If no refresh has run yet it goes from 0 to 1, and
        // showList then replaces the list instead of appending.
        pageNum++;
        getP().wishPool(pageNum,pageSize);
    }

    public void showList(List<WishPoolResult.DataBean.ListBean> data){
        // Page 1 clears and replaces the adapter's data; later pages append, so results must
        // arrive in page order.
        if (pageNum==1){
            adapter.clearData();

            adapter.setData(data);
        }else {
            adapter.addData(data);
        }
        adapter.notifyDataSetChanged();
    }


    public void intentToAddContactActivity(ContactResult.DataBean contactResult){
        Router.newIntent(context)
                .to(AddContactActivity.class)
                .putSerializable("contact_result",contactResult)
                .launch();
    }

    public void intentToContactPersonalActivity(ContactListNewResult.DataBean contact){
        Router.newIntent(context)
                .to(ContactPersonalActivityNew.class)
                .putSerializable("contact",contact)
                .launch();
    }

    public void intentToPersonalActivity(){
        Router.newIntent(context)
                .to(PersonalHomepageActivity.class)
                .launch();
    }

    /**
     * The flag must be set before onRefreshData, otherwise the refresh would request the types
     * again instead of loading page 1.
     */
    public void wishType(List<WishTypeResult.DataBean> data) {
        // 心愿池类型
        hasGetType = true;
        adapter.setTypeData(data);
        onRefreshData();
        // 心愿类型
        setWishTypeAdapter(data);
    }

    private void setWishTypeAdapter(List<WishTypeResult.DataBean> data) {
        // Expects at least one type. The first one becomes the default for posting and the
        // highlighted chip.
        mWishType = data.get(0).getMsgType();
        mWishTypeAdapter.setData(data);
        // Clears any earlier highlight first, so that only index 0 ends up selected.
        mWishTypeAdapter.resetIsSelect();
        mWishTypeAdapter.setSelect(0);
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_wish_pool;
    }

}
