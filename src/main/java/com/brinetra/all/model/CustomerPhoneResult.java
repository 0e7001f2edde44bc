/*
 * Wraps a list of configuration entries on top of BaseResult. Each DataBean carries a key, its
 * value and a remark as public fields, with no accessors.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class CustomerPhoneResult extends BaseResult implements Serializable {

    public List<DataBean> data;
    public static class DataBean implements Serializable{
        /**
         * configKey : iot_people_name
         * configValue : 张三
         * remark : POS机施工人员
         */

        public String configKey;
        public String configValue;
        public String remark;
    }
}
