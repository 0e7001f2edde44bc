package com.brinetra.all.util;

/**
 * @FileName RequestCode.java
 * @Description Activity请求码
 */

public class RequestCode {

    //连接WIFI
    public final static int REQUEST_CONNECT_WIFI = 1001;

}
