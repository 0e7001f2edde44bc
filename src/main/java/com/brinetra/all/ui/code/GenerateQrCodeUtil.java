package com.brinetra.all.ui.code;

import android.graphics.Bitmap;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 生成二维码的工具类
 */
public class GenerateQrCodeUtil {

    /**
     * 生成二维码
     *
     * @param content 内容
     * @param size    二维码图片大小
     * @return 二维码
     */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        // Each overload only forwards its arguments to the QRCodeEncoder overload of the same
        // shape. The Bitmap is returned directly, so the calling thread waits while the code is
        // built.
        return QRCodeEncoder.syncEncodeQRCode(content, size);
    }

    /**
     * 生成带颜色和 Logo 的二维码
     *
     * @param content   内容
     * @param size      二维码图片大小
     * @param fillColor 二维码的填充色
     * @param logo      Logo
     * @return 带颜色和 Logo 的二维码
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int fillColor, Bitmap logo) {
        return QRCodeEncoder.syncEncodeQRCode(content, size, fillColor, logo);
    }

    /**
     * 生成带填充色、背景色和 Logo 的二维码
     *
     * @param content         内容
     * @param size            二维码图片大小
     * @param fillColor       二维码的填充色
     * @param backgroundColor 二维码的背景色
     * @param logo            Logo
     * @return 带颜色和 Logo 的二维码
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int fillColor, int backgroundColor, Bitmap logo) {
        // This is the only overload that takes a background colour; the others pass none to the
        // encoder.
        return QRCodeEncoder.syncEncodeQRCode(content, size, fillColor, backgroundColor, logo);
    }

    /**
     * 生成带颜色的二维码
     *
     * @param content   内容
     * @param size      二维码图片大小
     * @param fillColor 二维码的填充色
     * @return 带颜色的二维码
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int fillColor) {
        return QRCodeEncoder.syncEncodeQRCode(content, size, fillColor);
    }

}
