/*
 * Device activation response: BaseResult plus an IotActive payload of device credentials, with
 * public int constants naming the result codes a caller compares against. Nothing in this class
 * checks those codes; they are values only.
 */
package com.brinetra.all.model;

public class IotActiveResult extends BaseResult {

    /**
     * The codes are not contiguous: success is 200, the failure codes run from 102 to 111, and 103
     * and 107 have no constant.
     */
    public static final int RESULT_DEVICE_ACTIVE_SUCCEED = 200;
    public static final int RESULT_DEVICE_NOT_FOUND = 102;
    public static final int RESULT_DEVICE_ALREADY_ACTIVE = 104;
//    设备已经被激活

    public static final int RESULT_DEVICE_ACCOUNT_APPLY_FAILED = 109;
//    设备Secret信息申请失败

    public static final int RESULT_DEVICE_ACTIVE_ERROR = 106;
//    激活码错误

    public static final int RESULT_DEVICE_OTHER_BIND = 105;

    public static final int RESULT_DEVICE_ACTIVE_FAILED = 108;
//    设备激活失败

    public static final int RESULT_OTHER_BIND = 111;

    public static final int RESULT_DEVICE_REACTIVE_FAILED = 110;
//    设备重新激活失败

    private IotActive data;

    public IotActive getData() {
        return data;
    }

    public void setData(IotActive data) {
        this.data = data;
    }


    /**
     * Holds the device name, secret and product key returned on activation; isHaveDeviceName is an
     * int kept as received.
     */
    public static class IotActive {

        private String devicename;
        private String devicesecret;
        private String productkey;
        private int isHaveDeviceName;

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public String getDevicesecret() {
            return devicesecret;
        }

        public void setDevicesecret(String devicesecret) {
            this.devicesecret = devicesecret;
        }

        public String getProductkey() {
            return productkey;
        }

        public void setProductkey(String productkey) {
            this.productkey = productkey;
        }

        public int getIsHaveDeviceName() {
            return isHaveDeviceName;
        }

        public void setIsHaveDeviceName(int isHaveDeviceName) {
            this.isHaveDeviceName = isHaveDeviceName;
        }
    }

}
