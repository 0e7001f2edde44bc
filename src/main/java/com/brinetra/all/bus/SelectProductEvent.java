package com.brinetra.all.bus;

import com.brinetra.all.database.entity.Product;

import cn.droidlover.xdroidmvp.event.IBus;

public class SelectProductEvent implements IBus.IEvent {

    private Product product;

    public SelectProductEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
