/*
 * Static helpers that turn scale readings and profile data into display values: unit conversions,
 * BMI text, age from a birth date, clamping of height, age, resistance and weight into fixed
 * ranges, and lists of health hints. The two hint builders walk the same seven indicators in the
 * same order and differ only in input type and output form, so a threshold change in one must be
 * copied to the other. Each indicator is classified by IbsUtil, and the hint text comes from a
 * caller-supplied array read at indices 0 to 11.
 */
package com.brinetra.all.util;

import chipsea.bias.v235.CSBiasAPI;

import com.brinetra.all.R;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.TypeModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class IbsUtils {

    /** Orders number strings by value, the largest first, so "100" comes before "95". */
    public static final Comparator<String> NUMBERS_DESCENDING = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Swapping the arguments gives descending order, and Integer.compare avoids the
            // overflow a plain b - a could hit; a string that is not an integer throws
            // NumberFormatException.
            return Integer.compare(Integer.parseInt(b), Integer.parseInt(a));
        }
    };

    /**
     * Returns a double in [minNumber, maxNber + 1), not a whole number; e.g. 1 and 3 give values
     * from 1.0 up to but not including 4.0.
     */
    public static double randomNumber(int minNumber, int maxNber) {
        return Math.random() * (maxNber - minNumber + 1) + minNumber;
    }

    /**
     * Multiplies by 2.2046 in double, narrows to float and returns whatever text
     * NumberUtils.floatToStringOne makes of it; e.g. 10 gives about 22.046 before formatting.
     */
    public static String getLbWeight(float kgWeight) {
        double v = kgWeight * 2.2046;
        float i = (float) (v);
        return NumberUtils.floatToStringOne(Float.valueOf(i));
    }

    // 磅转千克
    public static float getKgWeight(float lb) {
        // Uses the factor 0.4535924; the product is formatted by NumberUtils.floatToStringOne and
        // parsed back, so the returned float keeps only the precision that formatting kept.
        double v = lb * 0.4535924;
        float i = (float) (v);
        return Float.parseFloat(NumberUtils.floatToStringOne(Float.valueOf(i)));
    }

    /**
     * 获取健康提示
     *
     * @param bean
     * @param sex
     * @param age
     * @param height
     * @param weight
     * @return
     */
    public static List<TypeModel> getHintMessage(CSBiasAPI.CSBiasDataV235 bean, int sex, int age, int height, float weight, String[] msg) {
        // A null reading yields an empty list, not null. Otherwise msg needs at least 12 entries,
        // because each branch reads a fixed index; a shorter array throws
        // ArrayIndexOutOfBoundsException only when a branch reading a missing index fires.
        if (bean == null) {
            return new ArrayList<>();
        }

        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.clear();
        // The checks run as 0 to 6 in order, so hints land in the list as BMI, BFP, BWP, VFR, SLM,
        // BMC, then PP.
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    // BMI below 18.5 adds msg[0] and msg[1] as type 1; 24 or more adds msg[2] and
                    // msg[3] as type 2; from 18.5 up to just under 24 nothing is added. E.g. BMI
                    // 26.1 adds two type-2 entries.
                    if (bean.BMI < 18.5) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[0]);
                        typeModel.setType(1);
                        typeModels.add(typeModel);
                        TypeModel typeModel1 = new TypeModel();
                        typeModel1.setName(msg[1]);
                        typeModel1.setType(1);
                        typeModels.add(typeModel1);
                    } else if (bean.BMI >= 24) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[2]);
                        typeModel.setType(2);
                        typeModels.add(typeModel);
                        TypeModel typeModel1 = new TypeModel();
                        typeModel1.setName(msg[3]);
                        typeModel1.setType(2);
                        typeModels.add(typeModel1);
                    }
                    break;
                case 1:
                    // Code 0 adds msg[4] as type 1, codes 2 and 3 add msg[5] as type 2, and any
                    // other code adds nothing.
                    int bfp = IbsUtil.getBFP_Type(bean.BFP, sex, age);
                    if (bfp == 0) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[4]);
                        typeModel.setType(1);
                        typeModels.add(typeModel);
                    } else if (bfp == 2 || bfp == 3) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[5]);
                        typeModel.setType(2);
                        typeModels.add(typeModel);
                    }
                    break;
                case 2:
                    // Only code 0 adds a hint, msg[6] as type 1.
                    int bwp = IbsUtil.getBWP_Type(bean.BWP, sex);
                    if (bwp == 0) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[6]);
                        typeModel.setType(1);
                        typeModels.add(typeModel);
                    }
                    break;
                case 3:
                    // VFR is classified without sex or age; codes 1 and 2 add msg[7] as type 2.
                    int vfr = IbsUtil.getVFR_Type(bean.VFR);
                    if (vfr == 1 || vfr == 2) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[7]);
                        typeModel.setType(2);
                        typeModels.add(typeModel);
                    }
                    break;
                case 4:
                    // Judged with sex and height; code 0 adds msg[8] as type 1.
                    int slm = IbsUtil.getSLM_Type(bean.SLM, sex, height);
                    if (slm == 0) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[8]);
                        typeModel.setType(1);
                        typeModels.add(typeModel);
                    }
                    break;
                case 5:
                    // Judged with sex and the weight argument rather than a field of bean; code 0
                    // adds msg[9] as type 1.
                    int bmc = IbsUtil.getBMC_Type(bean.BMC, sex, weight);
                    if (bmc == 0) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[9]);
                        typeModel.setType(1);
                        typeModels.add(typeModel);
                    }
                    break;
                case 6:
                    // Code 0 adds msg[10] as type 1 and code 2 adds msg[11] as type 2.
                    int pp = IbsUtil.getPP_Type(bean.PP);
                    if (pp == 0) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[10]);
                        typeModel.setType(1);
                        typeModels.add(typeModel);
                    } else if (pp == 2) {
                        TypeModel typeModel = new TypeModel();
                        typeModel.setName(msg[11]);
                        typeModel.setType(2);
                        typeModels.add(typeModel);
                    }
                    break;
            }
        }
        return typeModels;
    }

    /**
     * 获取ibs健康提示
     *
     * @param bean
     * @param sex
     * @param age
     * @param height
     * @param weight
     * @return
     */
    public static List<String> getHealthyHintMessage(IBSHistoricalEntitiy.DataBean.ListBean bean, int sex, int age, int height, float weight, String[] msg) {
        // Same checks, thresholds, msg indices and order as getHintMessage, applied to a history
        // record's fields and returning bare strings without a type; keep both builders in step so
        // live and history hints agree.
        if (bean == null) {
            return new ArrayList<>();
        }

        List<String> listString = new ArrayList<>();
        listString.clear();
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    if (bean.bodyMassIndex < 18.5) {
                        listString.add(msg[0]);
                        listString.add(msg[1]);
                    } else if (bean.bodyMassIndex >= 24) {
                        listString.add(msg[2]);
                        listString.add(msg[3]);
                    }
                    break;
                case 1:
                    int bfp = IbsUtil.getBFP_Type(bean.bodyFatPercentage, sex, age);
                    if (bfp == 0) {
                        listString.add(msg[4]);
                    } else if (bfp == 2 || bfp == 3) {
                        listString.add(msg[5]);
                    }
                    break;
                case 2:
                    int bwp = IbsUtil.getBWP_Type(bean.bodyWaterRate, sex);
                    if (bwp == 0) {
                        listString.add(msg[6]);
                    }
                    break;
                case 3:
                    int vfr = IbsUtil.getVFR_Type(bean.visceralFatGrade);
                    if (vfr == 1 || vfr == 2) {
                        listString.add(msg[7]);
                    }
                    break;
                case 4:
                    int slm = IbsUtil.getSLM_Type(bean.muscleMass, sex, height);
                    if (slm == 0) {
                        listString.add(msg[8]);
                    }
                    break;
                case 5:
                    int bmc = IbsUtil.getBMC_Type(bean.boneSaltContent, sex, weight);
                    if (bmc == 0) {
                        listString.add(msg[9]);
                    }
                    break;
                case 6:
                    int pp = IbsUtil.getPP_Type(bean.protein);
                    if (pp == 0) {
                        listString.add(msg[10]);
                    } else if (pp == 2) {
                        listString.add(msg[11]);
                    }
                    break;
            }
        }
        return listString;
    }

    /**
     * Divides height by 100 before squaring; e.g. weight 70 and height 175 give 70 / (1.75 * 1.75)
     * ≈ 22.86 before formatting. If either value is zero or negative the string "0" is returned.
     */
    public static String getBMI(float weight, float height) {
        String bmi = "0";
        if (weight > 0 && height > 0) {
            float h = height / 100;
            bmi = NumberUtils.floatToStringOne(Float.valueOf(weight / (h * h)));
        }
        return bmi;
    }

    public static int getIbsAge(String date) {
        // Clamps the computed age into 18..99, e.g. 15 becomes 18 and 104 becomes 99; a malformed
        // date string throws from getAgeFromBirthTime.
        int age = getAgeFromBirthTime(date);

        if (age < 18) {
            age = 18;
        } else if (age > 99) {
            age = 99;
        }
        return age;
    }

    /**
     * 根据生日获取年龄
     *
     * @param time
     * @return
     */
    public static int getAgeFromBirthTime(long time) {
        // The factor 1000 means time is read as seconds since the epoch; the date is formatted in
        // the default time zone and then parsed again by the string overload.
        Date date = new Date(time * 1000);
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return getAgeFromBirthTime(dateStr);
    }

    /**
     * 根据生日2017-08-02获取年龄
     *
     * @param birthTimeString
     * @return
     */
    public static int getAgeFromBirthTime(String birthTimeString) {
        int age = 0;
        // The string needs at least three dash-separated integers, year, month, day; fewer parts
        // throw ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
        String date[] = birthTimeString.trim().split("-");
        int birthYear = Integer.parseInt(date[0]);
        int birthMonth = Integer.parseInt(date[1]);
        int birthDay = Integer.parseInt(date[2]);
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the + 1 lines it up with the one-based month parsed
        // from the string.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DATE);
        int subYear = yearNow - birthYear;
        int subMonth = monthNow - birthMonth;
        int subDay = dayNow - birthDay;
        // Net effect: a birth year equal to or later than the current year gives 0; otherwise the
        // year difference, minus one when the current month is before the birth month, or is the
        // same month with an earlier day. E.g. born on the 2nd and checked on the 1st of the same
        // month forty years on: subYear 40, subMonth 0, subDay -1, age 39.
        if (subYear >= 0) {
            if (subYear == 0) {
                if (subMonth < 0) {
                    age = 0;
                } else if (subMonth == 0) {
                    if (subDay < 0) {
                        age = 0;
                    } else if (subDay >= 0) {
                        age = 0;
                    }
                } else if (subMonth > 0) {
                    age = 0;
                }
            } else {
                if (subYear > 0) {
                    if (subMonth >= 0) {
                        if (subMonth == 0) {
                            if (subDay >= 0) {
                                if (subDay >= 0) {
                                    age = subYear;
                                } else {
                                    age = subYear;
                                }

                            } else {
                                age = subYear - 1;
                            }
                        } else if (subMonth > 0) {
                            age = subYear;
                        } else {
                            age = subYear;
                        }
                    } else {
                        age = subYear - 1;
                    }
                } else {
                    age = subYear;
                }
            }
        }
        return age;
    }

    /**
     * 判断设备设置的单位是否是公斤
     *
     * @param isKgOrLb
     * @return
     */
    public static boolean deviceIsKg(int isKgOrLb) {
        // True when bit 0x10 is clear and false when it is set, whatever the other bits: 0x02
        // gives true, 0x12 gives false.
        return (isKgOrLb & 0x10) != 16;
    }

    /**
     * 获取首页列表分数图标
     *
     * @param score
     * @return
     */
    public static int getBodyScoreResource(int score) {
        // Four score bands: below 50, 50 to 69, 70 to 89, and 90 or more in the else; e.g. 70
        // takes the third icon.
        if (score < 50) {
            return R.mipmap.zhuye_icon_chaobiao;
        } else if (score >= 50 && score < 70) {
            return R.mipmap.zhuye_icon_piandi_copy;
        } else if (score >= 70 && score < 90) {
            return R.mipmap.zhuye_icon_piangao;
        } else {
            return R.mipmap.zhuye_icon_zhengchang;
        }
    }

    /**
     * Clamps into 99..220 inclusive; e.g. 250 becomes 220.
     */
    public static int getIbsHeight(int height) {
        if (height < 99) {
            height = 99;
        } else if (height > 220) {
            height = 220;
        }
        return height;
    }

    /**
     * Clamps into 2000..15000 inclusive; e.g. 1500 becomes 2000.
     */
    public static int getIbsResistance(int resistance) {
        if (resistance < 2000) {
            resistance = 2000;
        } else if (resistance > 15000) {
            resistance = 15000;
        }
        return resistance;
    }

    /**
     * Clamps into 200..1500 inclusive; e.g. 180 becomes 200.
     */
    public static int getIbsWeight(int weight) {
        if (weight < 200) {
            weight = 200;
        } else if (weight > 1500) {
            weight = 1500;
        }
        return weight;
    }

}
