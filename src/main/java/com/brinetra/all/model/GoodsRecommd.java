/*
 * One recommendation group: a type id, a name and its list of PageGoods items, all Serializable.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class GoodsRecommd implements Serializable {
    public int recommendTypeId;
    public String typeName;
    public List<PageGoods> productRecommendList;
    /**
     * Builds the text by string concatenation. The list part relies on the list's own toString,
     * and a null list prints as "null".
     */
    @Override
    public String toString() {
        return "GoodsRecommd{" +
                "recommendTypeId=" + recommendTypeId +
                ", typeName='" + typeName + '\'' +
                ", productRecommendList=" + productRecommendList +
                '}';
    }
}
