/*
 * Builds the byte frames written to several BLE devices and turns hex strings read back from them
 * into numbers. Each builder appends two-digit hex fields to a StringBuffer, pads to a fixed
 * length with zero bytes where needed, and passes the string to ByteUtils.stringToBytes. Several
 * frames end with an additive sum of their fields, the SAR21 frames carry no check, and the
 * FA-prefixed IBS builders that take an argument end with an XOR check. Frames that carry the time
 * read the clock at call time, so two calls can differ. The parsers join hex byte strings high
 * byte first.
 */
package com.brinetra.all.bluetooth;

import com.inuker.bluetooth.library.utils.ByteUtils;

import java.util.Calendar;

public class ConnectUtil {
    private static String TAG = ConnectUtil.class.getSimpleName();

    //读写的uuid
    public static final String UUID_1 = "0000fff1";
    public static final String UUID_2 = "0000fff2";
    public static final String UUID_3 = "0000fff3";
    public static final String UUID_4 = "0000fff4";
    public static final String UUID_5 = "0000fff5";

    //uuid控制id
    public static final int CONTROL_TYPE_1 = 0;
    /**
     * The control ids are zero-based: CONTROL_TYPE_n holds n - 1.
     */
    public static final int CONTROL_TYPE_2 = 1;
    public static final int CONTROL_TYPE_3 = 2;
    public static final int CONTROL_TYPE_4 = 3;
    public static final int CONTROL_TYPE_5 = 4;

    /**
     * Sends type, id and their 16-bit sum, high byte first. Example: type 3 and id 5 give 03 05 00
     * 08. type and id must each be 0 to 255 to stay one byte.
     */
    public static byte[] getSuccessState(int type, int id) {
        StringBuffer str = new StringBuffer();
        int sum = type + id;
        str.append(String.format("%02x", type))
                .append(String.format("%02x", id))
                .append(String.format("%02x", sum >> 8))
                .append(String.format("%02x", sum & 0xFF));

        return ByteUtils.stringToBytes(str.toString());
    }


    /**
     * 设置报警阀值
     *
     * @param isOpen 报警阀值分为两种类型（开启、关闭）
     */
    public static byte[] setAlarmValues(boolean isOpen) {

        StringBuffer str = new StringBuffer();

        // Both frames are fixed, and the last byte is the sum of the four before it: open sends 07
        // 00 00 00 07, closed sends 07 00 01 00 08.
        if (isOpen) {
            str.append("07");
            str.append("00");
            str.append("00");
            str.append("00");
            str.append("07");
        } else {
            str.append("07");
            str.append("00");
            str.append("01");
            str.append("00");
            str.append("08");
        }

        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 开始脂肪配对
     */
    public static byte[] startAutomaticCal() {
        // Same five-byte layout as setAlarmValues; the last byte again equals the sum of the
        // others.
        StringBuffer str = new StringBuffer();
        str.append("01");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("01");
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 该数据是用来发送蓝牙sar21-ibs脂肪（脂肪值、小时分钟秒）
     */
    public static byte[] getSAR21Fat(int fat) {
        StringBuffer str = new StringBuffer();
        // Hour (0 to 23), minute and second come from the device clock in the default time zone.
        // The frame is eight bytes; at 14:05:09 with fat 20 it is 05 14 0e 05 09 00 00 00. fat
        // must be 0 to 255.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        System.out.println("base--sar--->小时:" + hour + " 分钟:" + minute + " 秒:" + second);
        str.append("05");
        str.append(String.format("%02x", fat));
        str.append(String.format("%02x", hour));
        str.append(String.format("%02x", minute));
        str.append(String.format("%02x", second));
        str.append("00");
        str.append("00");
        str.append("00");
        System.out.println("base--sar--发送--喷香机同步时间---->" + str.toString());
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 该数据是用来发送蓝牙sar21（长度及以字符编码的时、分、秒）
     */
    public static byte[] getSAR21upName(int versionLength) {
        StringBuffer str = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Unlike getSAR21Fat, the time goes out as character codes from getAvaule rather than raw
        // numbers: 14:05:09 becomes 0x45, 0x35, 0x39 after the fixed 02, versionLength and 2d
        // bytes.
        int hourAscii = getAvaule(hour);
        int minuteAscii = getAvaule(minute);
        int secondAscii = getAvaule(second);
        System.out.println("base--sar--->小时:" + hour + " 分钟:" + minute + " 秒:" + second);
        System.out.println("base--sar--->小时asco:" + hourAscii + " 分钟:" + minuteAscii + " 秒:" + secondAscii);
        str.append("02");
        str.append(String.format("%02x", versionLength));
        str.append("2d");
        str.append(String.format("%02x", hourAscii));
        str.append(String.format("%02x", minuteAscii));
        str.append(String.format("%02x", secondAscii));
        str.append("00");
        str.append("00");
        System.out.println("base--sar--发送--喷香机同步时间---->" + str.toString());
        return ByteUtils.stringToBytes(str.toString());
    }

    // 将0-60的数值映射为字符编码（0-9、A-Z、a-z）
    private static int getAvaule(int value) {
        // Each range shifts the value onto an ASCII block: 7 gives 55 ('7'), 12 gives 67 ('C'), 45
        // gives 104 ('h'). Values below 0 or above 60 return 0.
        if (value >= 0 && value < 10) {
            return value + 48;
        } else if (value >= 10 && value <= 37) {
            return value + 55;
        } else if (value >= 38 && value <= 60) {
            return value + 59;
        }
        return 0;
    }

    /**
     * 该数据是用来发送蓝牙sar21(喷香起始时间： 时、分、秒)
     */
    public static byte[] getSAR21SprayStartTime(int hour, int minute, int second) {
        // Nine bytes: 03, the raw hour, minute and second, then five zero bytes. For example,
        // 8:30:00 gives 03 08 1e 00 00 00 00 00 00. Each field must be 0 to 255.
        StringBuffer str = new StringBuffer();
        str.append("03");
        str.append(String.format("%02x", hour));
        str.append(String.format("%02x", minute));
        str.append(String.format("%02x", second));
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        System.out.println("base--sar--发送--喷香起始时间---->" + str.toString());
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 该数据是用来发送蓝牙sar21(喷香间隔： 时、分、秒)
     */
    public static byte[] getSAR21SprayInterval(int hour, int minute, int second) {
        // Same nine-byte layout as getSAR21SprayStartTime, with 04 in front.
        StringBuffer str = new StringBuffer();
        str.append("04");
        str.append(String.format("%02x", hour));
        str.append(String.format("%02x", minute));
        str.append(String.format("%02x", second));
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        return ByteUtils.stringToBytes(str.toString());
    }


    /**
     * 该数据是用来发送蓝牙测量人脂肪值
     */
    public static byte[] getSAR21CodeFat(int size, int fat) {
        // Eight bytes: 01, size, fat and five zero bytes. For example, size 2 and fat 25 give 01
        // 02 19 00 00 00 00 00.
        StringBuffer str = new StringBuffer();
        str.append("01");
        str.append(String.format("%02x", size));
        str.append(String.format("%02x", fat));
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 该数据是用来发送蓝牙计量喷头
     */
    public static byte[] getSAR21CleanCount(int count) {
        // Eight bytes: 07, count and six zero bytes. getSAR21FragrantSpray uses the same layout
        // with 06.
        StringBuffer str = new StringBuffer();
        str.append("07");
        str.append(String.format("%02x", count));
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 该数据是用来发送蓝牙sar21(测试喷香)
     */
    public static byte[] getSAR21FragrantSpray(int FragrantSpray) {
        StringBuffer str = new StringBuffer();
        str.append("06");
        str.append(String.format("%02x", FragrantSpray));
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        str.append("00");
        return ByteUtils.stringToBytes(str.toString());
    }

    //获取ibs脂肪指令
    public static byte[] getIbsFat(int fat) {
        StringBuffer str = new StringBuffer();
        System.out.println("base------原始脂肪数据值-->" + fat);
        // The low byte is masked, so every 16-bit value fits. Example: fat 300 gives high 01 and
        // low 2c.
        int fatVaule = fat & 0xFF;
        // The check byte is 0x78 XOR the high and low bytes. For fat 300, 0x78 ^ 0x01 ^ 0x2c = 0x55,
        // so the frame is FA 82 01 2c 55.
        int checksum = 0x78 ^ (fat >> 8) ^ fatVaule;//异或和校验
        System.out.println("base-----处理后-脂肪数据值-10位->>fatVaule-->" + fatVaule);
        System.out.println("base------脂肪数据值-16位->>8-->" + String.format("%02x", fat >> 8));
        System.out.println("base------处理后-脂肪数据值-16位--->" + String.format("%02x", fatVaule));
        String fatCheck = String.format("%02x", checksum);//获取脂肪发送时候异或值
        System.out.println("base----发送--脂肪数据-异或值---->" + fatCheck);
        str.append("FA");
        str.append("82");
        str.append(String.format("%02x", fat >> 8));
        str.append(String.format("%02x", fatVaule));
        str.append(fatCheck);
        System.out.println("base----发送--脂肪数据---->" + str.toString());
        return ByteUtils.stringToBytes(str.toString());
    }

    //ibs 发送单位 kg / lb
    public static byte[] getIBSkgLb(boolean type) {
        StringBuffer str = new StringBuffer();
        // true sends 01 with check 0x7a ^ 0x01 = 0x7b (FA 80 01 00 7b). false sends 04 with check
        // 0x7e (FA 80 04 00 7e).
        String hexData = type ? "01" : "04";
        int sum = type ? 0x7a ^ 0x01 : 0x7a ^ 0x04;
        String hex = String.format("%02x", sum);
        str.append("FA");
        str.append("80");
        str.append(hexData);
        str.append("00");
        str.append(hex);
        System.out.println("base----发送单位---->" + str.toString());
        System.out.println("base----发送单位--异或值---->" + hex);
        return ByteUtils.stringToBytes(str.toString());
    }

    //ibs 发送手机移动距离
    public static byte[] getIBSDistanceData(int second) {
        System.out.println("base----发送移动距离-真实值---second-秒->" + second);
        StringBuffer str = new StringBuffer();
        // XOR with the zero fourth byte changes nothing, so the check is 0x7b ^ second. second 10
        // gives 0x71 and the frame FA 81 0a 00 71. second must be 0 to 255.
        int sum = 0x7b ^ second ^ 0;
        String checksumHex = String.format("%02x", sum);
        String hex = String.format("%02x", second);
        System.out.println("base----发送移动距离-16进制值---second-秒->" + second);
        str.append("FA");
        str.append("81");
        str.append(hex);
        str.append("00");
        str.append(checksumHex);
        System.out.println("base----发送移动距离---->" + str.toString());
        System.out.println("base----发送移动距离--异或值---->" + checksumHex);
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * ibs 开机发送 fa 80 00 00 D2
     */
    public static byte[] getIBSdata() {
        // Same FA 80 layout as getIBSkgLb, with a zero payload and a fixed last byte.
        StringBuffer str = new StringBuffer();
        str.append("FA");
        str.append("80");
        str.append("00");
        str.append("00");
        str.append("D2");
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 设置危险气体灯的状态
     *
     * @param state 00 关闭、01 黄灯、02 红灯
     */
    public static byte[] setDangerLight(int state) {
        StringBuffer str = new StringBuffer();
        // Only 0 and 1 are matched exactly; any other state, negative included, sends the red
        // frame. In each frame the last byte is the sum of the others, for example 02+00+02+00 =
        // 04.
        if (state == 0) {
            str.append("02");
            str.append("00");
            str.append("00");
            str.append("00");
            str.append("02");
        } else if (state == 1) {
            str.append("02");
            str.append("00");
            str.append("01");
            str.append("00");
            str.append("03");
        } else {
            str.append("02");
            str.append("00");
            str.append("02");
            str.append("00");
            str.append("04");
        }
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 设置报警阀值 hcho
     */
    public static byte[] setAlarmThresholdHcho(int hcho) {
        StringBuffer str = new StringBuffer();

        int hight = hcho >> 8;
        // The sum adds the whole value, not only its low byte, to 0x08 and the high byte, and it
        // is sent as two bytes. Example: hcho 300 gives high 01, low 2c and sum 8+1+300 = 309 =
        // 0x135, so the frame is 08 01 2c 01 35.
        int sum = 0x08 + hight + hcho;


        str.append(String.format("%02x", 8))
                .append(String.format("%02x", hight))
                .append(String.format("%02x", Math.abs(hcho % 256)))
                .append(String.format("%02x", sum >> 8))
                .append(String.format("%02x", Math.abs(sum % 256)));
        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 设置报警阀值 tvoc
     */
    public static byte[] setAlarmThresholdTvoc(int tvoc) {
        StringBuffer str = new StringBuffer();

        int hight = tvoc >> 8;
        // Same layout as setAlarmThresholdHcho with a leading 09. For example, tvoc 100 gives 09
        // 00 64 00 6d, since 9+0+100 = 109.
        int sum = 0x09 + hight + tvoc;


        str.append(String.format("%02x", 9))
                .append(String.format("%02x", hight))
                .append(String.format("%02x", Math.abs(tvoc % 256)))
                .append(String.format("%02x", sum >> 8))
                .append(String.format("%02x", Math.abs(sum % 256)));

        return ByteUtils.stringToBytes(str.toString());
    }

    /**
     * 设置传感器校准
     *
     * @param type  类型id
     * @param value 校准值 （按16位计算）
     */
    public static byte[] setSensorCalibration(int type, int value) {
        StringBuffer str = new StringBuffer();

        int hight = value >> 8;
        // value >> 8 is an arithmetic shift, so a negative value gives a negative high part: -5
        // gives -1 and -300 gives -2. These feed into the sum.
        int sum = type + hight + value;

        str.append(String.format("%02x", type));

        // Any value of 256 or more writes its high byte.
        if (hight >= 1) {
            str.append(String.format("%02x", hight));
            str.append(String.format("%02x", value % 256));
        } else if (value >= 0) {
            // Values from 0 to 255 get a zero high byte. For example, type 2 and value 100 give 02
            // 00 64, and the sum 102 then adds 00 66.
            str.append("00");
            str.append(String.format("%02x", value));
        } else {
            // Examples: -5 keeps the last two digits of fffffffb, giving FF fb; -300 gives (65536
            // - 300) % 256 = 212, giving FE d4.
            if (value < -255) {
                str.append("FE");
                str.append(String.format("%02x", (65536 + value) % 256));
            } else {
                str.append("FF");
                String hex = Integer.toHexString(value);
                str.append(hex, hex.length() - 2, hex.length());
            }

        }


        // A sum of 0 also takes FF. A positive sum is sent high byte first; a negative |sum| must
        // stay below 256 to print as two digits.
        String high = sum > 0 ? String.format("%02x", (sum >> 8) & 0xFF) : "FF";
        // For type 3 and value -5 the sum is 3 - 1 - 5 = -3, so FF 03 follows and the whole frame
        // is 03 FF fb FF 03.
        str.append(high)
                .append(String.format("%02x", sum > 0 ? sum & 0xFF : Math.abs(sum)));

        return ByteUtils.stringToBytes(str.toString());
    }


    /**
     * 获取十六进制转换成十进制后保留3位的数据（如甲醛）
     */
    public static float getHexData(String hight, String big) {
        // Joins the two hex bytes high first and divides by 1000: "01" and "2c" give 300, returned
        // as 0.3. Input that is not hex throws NumberFormatException.
        return ((Integer.valueOf(hight, 16) << 8) + Integer.parseInt(big, 16)) * 1.f / 1000;
    }

    /**
     * 获取十六进制转换成十进制后的数据
     */
    public static int getHexDataInteger(String hight, String big) {
        return (Integer.valueOf(hight, 16) << 8) + Integer.parseInt(big, 16);
    }


    /**
     * ibs获取十六进制转换成十进制后的数据
     */
    public static int getIbsHexData(String hight) {
        return Integer.valueOf(hight, 16);
    }


    /**
     * ibs获取十六进制转换成十进制后的数据
     */
    public static int getIbsHexData(String hight, String big) {
        // Gives the same result as getHexDataInteger(String, String).
        return (Integer.valueOf(hight, 16) << 8) + Integer.parseInt(big, 16);
    }

    /**
     * 获取十六进制转换成十进制后保留小数的数据
     */
    public static float getHexData(String hight, String big, int result) {
        // The division is done in float arithmetic, so a result of 0 yields Infinity, or NaN when
        // the joined value is 0, instead of throwing.
        return ((Integer.valueOf(hight, 16) << 8) + Integer.parseInt(big, 16)) * 1.f / result;
    }

    /**
     * 获取时间戳的进制数据
     */
    public static int getHexDataInteger(String oneHex, String two, String threeHex, String four) {
        // Joins four bytes high first into an int. A first byte of 80 or above reaches the sign
        // bit, so "80","00","00","00" gives Integer.MIN_VALUE.
        return (Integer.valueOf(oneHex, 16) << 24) + (Integer.valueOf(two, 16) << 16) + (Integer.valueOf(threeHex, 16) << 8) + Integer.parseInt(four, 16);
    }


    /**
     * 获取时间戳的进制数据
     */
    public static long getHexDataLong(String oneHex, String two, String threeHex, String four) {
        // The same join in long arithmetic, so "80","00","00","00" stays positive at 2147483648.
        return (Long.valueOf(oneHex, 16) << 24) + (Long.valueOf(two, 16) << 16) + (Long.valueOf(threeHex, 16) << 8) + Long.parseLong(four, 16);
    }

    /**
     * 获取十六进制转换成十进制后的数据
     */
    public static float getHexData(String hight) {
        return Integer.parseInt(hight, 16) * 1.f;
    }

    public static int getHexDataInteger(String hight) {
        return Integer.parseInt(hight, 16);
    }


    /**
     * 获取倒计时
     */
    public static int getHexTime(String one, String two) {
        // Concatenates the two strings into one 16-bit value and subtracts 65536 (0xFFFF + 1). For
        // example, "ff" and "f6" give 65526 - 65536 = -10.
        return getHexDataInteger(one + two) - getHexDataInteger("FFFF") - 1;
    }


    /**
     * 将十进制转成十六进制数据
     */
    public static String getHex(int adc) {
        // Non-negative input is padded to at least two digits: 5 gives "05" and 300 stays "12c".
        // Negative input keeps the last two of its eight two's-complement digits, so -5 gives
        // "fb".
        String hexData = String.format("%s", Integer.toHexString(adc));
        if (adc >= 0) {
            if (hexData.length() > 1) {
                return hexData;
            } else {
                return "0" + hexData;
            }
        } else {
            if (hexData.length() > 6) {
                return hexData.substring(hexData.length() - 2, hexData.length());
            } else {
                return "";
            }
        }

    }
}
