/*
 * Lays out products in two linked lists, with scenes on the left and the products of the selected
 * scene on the right, plus a search box that filters the right list. Results arrive in
 * getProductSuccess, which puts a synthetic "全部" scene holding every product at index 0, ahead of
 * the real scenes, and selects it. Focusing the search box jumps back to that index so that a
 * search spans all products. clearEdit empties and unfocuses the box before any selection changes.
 * Picking a product checks the type and supported-model rules and launches the add screen with
 * values taken from the model.
 */
package com.brinetra.all.ui.add.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.AddProductLeftAdapter;
import com.brinetra.all.adapter.AddProductRightAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.model.ProductSceneResult;
import com.brinetra.all.present.add.AddProductNewP;
import com.brinetra.all.ui.add.AddProductActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

public class AddProductNewFragment extends BaseFragment<AddProductNewP> {

    @BindView(R.id.et_search_content)
    EditText mSearchProduct;
    @BindView(R.id.rcvLeft)
    RecyclerView rcvLeft;
    @BindView(R.id.rcvRight)
    RecyclerView rcvRight;
    private long startclickTime;
    private AddProductLeftAdapter leftAdapter;
    private AddProductRightAdapter rightAdapter;
    /**
     * allList holds the synthetic all-products scene plus the fetched scenes; leftList gets the
     * same entries and backs the left adapter.
     */
    private List<ProductSceneResult.DataBean> allList, leftList;
    /**
     * The selected scene's products, unfiltered; searches read from it, so each keystroke filters
     * from the full list and not from the previous result.
     */
    private List<ProductSceneResult.DataBean.ProductListModel> rightList;


    @Override
    public void initData(Bundle bundle) {

        initViewListener();
        initAdapter();
        initEditTextView();
        getP().getProductList();
    }

    private void initViewListener() {
        mSearchProduct.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Before any data arrives there is no index 0 to select, so focus changes are
                // ignored.
                if (allList == null || allList.isEmpty())
                    return;
                // Only gaining focus resets the selection; losing it, as clearEdit causes, leaves
                // the current scene selected.
                if (b) {
                    leftAdapter.setSelIndex(0);
                    leftAdapter.notifyDataSetChanged();
                    // Replaces rightList itself, so later searches filter every product rather
                    // than the products of one scene.
                    rightList = leftList.get(0).getProductList();
                    rightAdapter.setNewData(rightList);
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initEditTextView() {
        mSearchProduct.setHint(R.string.product_list_search_hint);
        Log.d("激活","查找设备");
        mSearchProduct.setHintTextColor(ContextCompat.getColor(context, R.color.input_text_color));
        mSearchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchDevices(s.toString());

            }
        });

    }

    private void initAdapter() {
        allList = new ArrayList<>();
        leftList = new ArrayList<>();
        leftAdapter = new AddProductLeftAdapter(leftList, getContext());
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing first fires the text watcher with an empty string, which restores the
                // old unfiltered list before the new scene's list replaces it.
                clearEdit();
                leftAdapter.setSelIndex(position);
                leftAdapter.notifyDataSetChanged();
                rightList = leftList.get(position).getProductList();
                rightAdapter.setNewData(rightList);
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightList = new ArrayList<>();
        rightAdapter = new AddProductRightAdapter(rightList, getContext());
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's current data, which after a search is the filtered list,
                // so the position matches the row that was tapped.
                ProductSceneResult.DataBean.ProductListModel model =
                        (ProductSceneResult.DataBean.ProductListModel) adapter.getData().get(position);
                clearEdit();
                // The tap is logged before the type check, so taps on unsupported devices are
                // counted too.
                MailPoint.savePageData(2, "Btn_AddCertainProduct", model.getProductModel(), "Senhome",
                        System.currentTimeMillis(), 0);
                // Type "A" needs its model in the supported set or a dialog is shown instead;
                // other types launch directly.
                if (isIotDevice(model.getProductType())) {
                    if (isAppSupportIotDevice(model.getProductModel())) {
                        Log.d("第一步","第二部");
                        toAddProductActivity(model);
                    } else {
                        DialogUtil.showSupportImmediateDialog(context);
                    }
                } else {
                    Log.d("第一步","第二3部");
                    toAddProductActivity(model);
                }
            }
        });

        rcvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvLeft.setAdapter(leftAdapter);
        rcvRight.setAdapter(rightAdapter);

    }

    @Override
    public AddProductNewP newP() {
        return new AddProductNewP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_add_product;
    }


    @Override
    public void onResume() {
        super.onResume();
        startclickTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_AddProduct", "", "Senhome", startclickTime, System.currentTimeMillis());
    }

    public void getProductSuccess(List<ProductSceneResult.DataBean> beans) {
        pingAll(beans);
    }

    /**
     * Example: scene S1 with 3 products and scene S2 with 2 give allList = [全部 with 5, S1, S2].
     * leftList gets the same three entries, and the right list starts with the 5 products. Each
     * call appends to the existing lists rather than replacing them.
     */
    private void pingAll(List<ProductSceneResult.DataBean> beans) {
        ProductSceneResult.DataBean allBean = new ProductSceneResult.DataBean();
        List<ProductSceneResult.DataBean.ProductListModel> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            list.addAll(beans.get(i).getProductList());
        }
        allBean.setSceneName("全部");
        allBean.setProductList(list);
        allList.add(allBean);
        allList.addAll(beans);
        leftList.addAll(allList);

        leftAdapter.setSelIndex(0);
        leftAdapter.notifyDataSetChanged();

        // Fills the list the right adapter was constructed with, instead of calling setNewData.
        rightList.addAll(leftList.get(0).getProductList());
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Matches case-insensitively on name or model. Example: "ab" keeps a product named "Tab" or
     * one with model "AB-1". An empty keyword keeps every item, which is how clearEdit restores
     * the list.
     */
    private void searchDevices(String keyword) {
        List<ProductSceneResult.DataBean.ProductListModel> searchList = rightList;
        List<ProductSceneResult.DataBean.ProductListModel> temp = new ArrayList<>();
        for (ProductSceneResult.DataBean.ProductListModel model : searchList) {
            if (model.getProductName().toLowerCase().contains(keyword.toLowerCase())
                    || model.getProductModel().toLowerCase().contains(keyword.toLowerCase())) {
                temp.add(model);
            }
        }
        rightAdapter.setNewData(temp);
        rightAdapter.notifyDataSetChanged();
    }

    private void toAddProductActivity(ProductSceneResult.DataBean.ProductListModel model) {
        // The need-anti-fake-code value is read as a string and parsed; a non-numeric value throws
        // NumberFormatException.
        int antiFakeCode = Integer.valueOf(model.getProductTypeEntity().getNeedAntiFakeCode());
        intentToAddProductActivity(antiFakeCode, model.getProductModel(), model.getProductName(), model.getProductSmallIcon());
    }

    private void intentToAddProductActivity(int antiFakeCode, String productModel, String productName, String productSmallIcon) {
        // The name and small icon go into a static field; the intent carries only the code, the
        // model and the name.
        Constants.selectedProduct = new MyAllDevice.ProductEntity(productName,
                productSmallIcon);
        Router.newIntent(context)
                .putInt("anti_fake_code", antiFakeCode)
                .putString("product_model", productModel)
                .putString("product_name", productName)
                .to(AddProductActivity.class)
                .launch();
    }


    private boolean isIotDevice(String productType) {
        return productType.equalsIgnoreCase("A");
    }

    private boolean isAppSupportIotDevice(String model) {
        return ConfigUtil.sIotProductValue.contains(model);
    }

    /**
     * Called before every selection so the right list is not left filtered and the keyboard
     * closes.
     */
    private void clearEdit() {
        mSearchProduct.setText("");
        mSearchProduct.clearFocus();
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchProduct.getWindowToken(), 0);

    }
}
