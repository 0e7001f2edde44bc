/*
 * Loads product categories from the server, shows them on the fragment and mirrors them into the
 * local Realm store, so later keyword searches can run offline against that copy. getProductList
 * fetches data and hands it to saveProductsToRealm, while filterProductList queries the stored
 * products and regroups the matches by type through composeCategoryProduct. Every Realm step uses
 * the shared mRealmUtil and mRealm fields, so initRealm has to run before any of them, and
 * closeRealm afterwards releases the same instance.
 */
package com.brinetra.all.present.add.fragment;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.Product;
import com.brinetra.all.database.entity.ProductCategory;
import com.brinetra.all.model.ProductResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.add.fragment.AddProductFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class AddProductFP extends XPresent<AddProductFragment> {

    private static final String TAG = "AddProductFP";
    /**
     * Both Realm fields stay null until initRealm runs, and the save, filter and type-name lookups
     * dereference them directly.
     */
    private RealmUtil mRealmUtil;
    private Realm mRealm;

    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    /**
     * Hands back the instance opened in initRealm, so it must only be called after initRealm.
     */
    public void closeRealm() {
        mRealmUtil.closeRealm(mRealm);
    }

    /**
     * Checks connectivity first. Only a 200 response with a non-empty category list updates the
     * view and replaces the stored copy, and network failures leave the screen unchanged.
     */
    public void getProductList() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);

        // Binding to the view's lifecycle lets the view dispose the request, so onNext does not
        // run against a view that is gone.
        Api.getApiService()
                .getProductList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProductResult>() {

                    // Left empty, so a failed request gives the user no feedback here.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(ProductResult productResult) {
                        int code = productResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // Any code other than 200 skips the view update and the storage step but
                        // still reaches super.onNext below.
                        if (code == 200) {
                            List<ProductCategory> productEntityList = productResult.getData();
                            if (!Kits.Empty.check(productEntityList)) {
                                getV().setProductListData(productEntityList);
                                getV().setProductCategoryAntiFakeCode(productEntityList);
                                // The view is filled before the store is rewritten, so a failing
                                // write does not affect what is already displayed.
                                saveProductsToRealm(productEntityList);
                            }
                        }
                        super.onNext(productResult);
                    }
                });
    }

    /**
     * Groups the given products by product type, keeping first-seen order, and shows the categories.
     */
    private void composeCategoryProduct(List<Product> realmResults) {
        Map<String, ProductCategory> productMap = new LinkedHashMap<>();
        List<ProductCategory> productListData = new ArrayList<>();
        // With products typed A, B, A in that order, the result is two categories: A holding two
        // products, then B holding one.
        for (Product product : realmResults) {
            String productType = product.getProductType();
            if (productMap.containsKey(productType)) {
                productMap.get(productType).getProductEntityList().add(product);
            } else {
                ProductCategory productCategory = new ProductCategory();
                productCategory.setProductType(productType);
                // The display name comes from the categories already stored in Realm, so a type
                // with no stored category gets an empty name.
                productCategory.setProductTypeName(getProductTypeName(productType));
                RealmList<Product> realmList = new RealmList<Product>();
                realmList.add(product);
                productCategory.setProductEntityList(realmList);
                productMap.put(productType, productCategory);
            }
        }
        // Iterating the LinkedHashMap's keys gives the categories back in the order each type was
        // first met.
        for (String key : productMap.keySet()) {
            productListData.add(productMap.get(key));
        }
        getV().setProductListData(productListData);
    }

    /**
     * Replaces the stored categories and products in Realm with the given list.
     */
    private void saveProductsToRealm(final List<ProductCategory> productEntityList) {
        final RealmResults<ProductCategory> productRealmResults = mRealmUtil.query(mRealmUtil.getRealmQuery(mRealm, ProductCategory.class));
        final RealmResults<Product> products = mRealmUtil.query(mRealmUtil.getRealmQuery(mRealm, Product.class));

        // The wipe depends only on the category table, so stored products are cleared only when at
        // least one category is also stored.
        if (productRealmResults != null && productRealmResults.size() > 0) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm bgRealm) {
                    // Products and categories are deleted inside one transaction, so both go
                    // together or neither does.
                    products.deleteAllFromRealm();
                    productRealmResults.deleteAllFromRealm();
                }
            });
        }
        // Errors from the add call are printed and swallowed. By then the deletion above has
        // already been committed.
        try {
            mRealmUtil.add(mRealm, productEntityList, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches products whose productName or productEnName contains the search string, ignoring
     * case. When nothing matches, the view keeps its previous list because composeCategoryProduct
     * is not called.
     */
    public void filterProductList(String searchString) {
        RealmResults<Product> realmResults = mRealmUtil.query(mRealmUtil.getRealmQuery(mRealm, Product.class).contains("productName", searchString, Case.INSENSITIVE).or().contains("productEnName", searchString, Case.INSENSITIVE));
        // The copies are detached from Realm, so composeCategoryProduct can put them into fresh
        // unmanaged lists.
        List<Product> products = mRealm.copyFromRealm(realmResults);
        if (!Kits.Empty.check(products))
            composeCategoryProduct(products);
    }

    /**
     * Returns the name of the first stored category whose type equals productType ignoring case,
     * or an empty string when there is none.
     */
    private String getProductTypeName(String productType) {
        ProductCategory productCategory = mRealmUtil.queryFirst(mRealmUtil.getRealmQuery(mRealm, ProductCategory.class).equalTo("productType", productType, Case.INSENSITIVE));
        return productCategory == null ? "" : productCategory.getProductTypeName();
    }
}
