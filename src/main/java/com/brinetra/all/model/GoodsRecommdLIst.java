/*
 * Wraps a list of GoodsRecommd groups as the public data field of a BaseResult.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class GoodsRecommdLIst extends BaseResult implements  Serializable {
    public List<GoodsRecommd> data;
}
