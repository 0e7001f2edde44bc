package com.brinetra.all.model;

import com.brinetra.all.database.entity.ProductCategory;
import java.util.List;

public class ProductResult extends BaseResult {
    private List<ProductCategory> data;

    public List<ProductCategory> getData() {
        return data;
    }

    public void setData(List<ProductCategory> data) {
        this.data = data;
    }
}
