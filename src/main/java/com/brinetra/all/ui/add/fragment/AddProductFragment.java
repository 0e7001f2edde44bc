/*
 * Shows the product categories in a list that the search box filters through the presenter, and
 * opens the add-product screen when a product is picked. Picks arrive as SelectProductEvent on the
 * shared bus, not from a click listener in this class. The handler checks the product type and,
 * for type "A", whether the model is in the configured supported set before launching. The
 * anti-fake code passed on comes from a per-type map that setProductCategoryAntiFakeCode fills, so
 * that call must come before any pick. initData opens the presenter's Realm and subscribes to the
 * bus, and onDestoryLazy closes and unsubscribes in turn.
 */
package com.brinetra.all.ui.add.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.ProductCategoryAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.SelectProductEvent;
import com.brinetra.all.database.entity.Product;
import com.brinetra.all.database.entity.ProductCategory;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.present.add.fragment.AddProductFP;
import com.brinetra.all.ui.add.AddProductActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 废弃代码
 */
@Deprecated
public class AddProductFragment extends BaseFragment<AddProductFP> {

    private static final String TAG = "AddProductFragment";

    @BindView(R.id.et_search_content)
    EditText mSearchProduct;

    @BindView(R.id.rv_product_list)
    RecyclerView mProductList;

    private ProductCategoryAdapter mProductCategoryAdapter;

    /**
     * Maps each product type to the need-anti-fake-code value of its category; a later category
     * with the same type overwrites the earlier entry.
     */
    private Map<String, Integer> mProductCategoryAntiFakeCode;

    /**
     * Held so onDestoryLazy can dispose the bus subscription that registerSelectProductBus
     * creates.
     */
    private Disposable mSelectProductDispose;

    /**
     * Set in onResume and reported with the stop time in onStop, giving the span during which the
     * page was visible.
     */
    private long startclickTime;

    @Override
    public void initData(Bundle bundle) {
        mSearchProduct.setHint(R.string.product_list_search_hint);
        mSearchProduct.setHintTextColor(ContextCompat.getColor(context, R.color.input_text_color));
        mSearchProduct.addTextChangedListener(mTextWatcher);

        mProductCategoryAdapter = new ProductCategoryAdapter(context);
        mProductList.setLayoutManager(new LinearLayoutManager(context));
        mProductList.setNestedScrollingEnabled(false);
        mProductList.setAdapter(mProductCategoryAdapter);

        mProductCategoryAntiFakeCode = new HashMap<>();

        // initRealm is called before getProductList, and it is matched by closeRealm in
        // onDestoryLazy.
        getP().initRealm();
        getP().getProductList();

        registerSelectProductBus();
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

    @Override
    public AddProductFP newP() {
        return new AddProductFP();
    }

    @Override
    protected void onDestoryLazy() {
        // Releases what initData acquired: the Realm, the bus subscription and the text watcher.
        getP().closeRealm();
        unSubscribeRxBus(mSelectProductDispose);
        mSearchProduct.removeTextChangedListener(mTextWatcher);
        super.onDestoryLazy();
    }

    private void registerSelectProductBus() {
        mSelectProductDispose = BusProvider.getBus().toFlowable(SelectProductEvent.class)
                .subscribe(new Consumer<SelectProductEvent>() {
                    @Override
                    public void accept(SelectProductEvent selectProductEvent) throws Exception {
                        // Type "A" products also need their model listed in
                        // ConfigUtil.sIotProductValue; unlisted ones get a dialog instead of the
                        // add screen. Any other type goes straight through.
                        if (isIotDevice(selectProductEvent.getProduct().getProductType())) {
                            if (isAppSupportIotDevice(selectProductEvent.getProduct().getProductModel())) {
                                toAddProductActivity(selectProductEvent);
                            } else {
                                DialogUtil.showSupportImmediateDialog(context);
                            }
                        } else {
                            toAddProductActivity(selectProductEvent);
                        }
                    }
                });
    }

    /**
     * Each edit sends the whole current text, not just the change, to the presenter for filtering.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getP().filterProductList(s.toString());
        }
    };

    private boolean isIotDevice(String productType) {
        // Case-insensitive, so both "a" and "A" count as this type.
        return productType.equalsIgnoreCase("A");
    }

    private boolean isAppSupportIotDevice(String model) {
        return ConfigUtil.sIotProductValue.contains(model);
    }

    private void toAddProductActivity(SelectProductEvent event) {
        Product product = event.getProduct();
        String productType = product.getProductType();
        // The Integer from the map is unboxed to int here, so the product's type needs an entry
        // put by setProductCategoryAntiFakeCode beforehand.
        int antiFakeCode = mProductCategoryAntiFakeCode.get(productType);
        intentToAddProductActivity(antiFakeCode, product);
        // The pick is logged with the product model and the current time, with 0 in the end-time
        // slot.
        MailPoint.savePageData(2, "Btn_AddCertainProduct", product.getProductModel(), "Senhome",
                System.currentTimeMillis(), 0);
    }

    private void intentToAddProductActivity(int antiFakeCode, Product product) {
        // The chosen name and icon go into a static field before the launch; the intent itself
        // carries only the code, the model and the name.
        Constants.selectedProduct = new MyAllDevice.ProductEntity(product.getProductName(),
                product.getProductIcon());
        Router.newIntent(context)
                .putInt("anti_fake_code", antiFakeCode)
                .putString("product_model", product.getProductModel())
                .putString("product_name", product.getProductName())
                .to(AddProductActivity.class)
                .launch();
    }

    public void setProductListData(List<ProductCategory> categories) {
        mProductCategoryAdapter.setData(categories);
    }

    public void setProductCategoryAntiFakeCode(List<ProductCategory> categories) {
        // Example: categories of type X with code 1 and type Y with code 0 give {X=1, Y=0};
        // entries for types not in this list stay from earlier calls.
        for (ProductCategory category : categories) {
            mProductCategoryAntiFakeCode.put(category.getProductType(), category.getNeedAntiFakeCode());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_product;
    }
}
