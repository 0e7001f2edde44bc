// Stand-in for the Chipsea body-fat algorithm library (not served by any registry): only the members this app calls.
package chipsea.bias.v235;

import java.io.Serializable;

/**
 * Body composition from sex, age, height, weight and impedance with published formulas: BMI = kg/m^2,
 * body fat = mean of Deurenberg (BMI, age, sex) and the impedance-based fat-free mass of Sun et al. (2003),
 * skeletal muscle by Janssen et al. (2000), BMR by Mifflin-St Jeor, water as 73.2 % of fat-free mass.
 */
public class CSBiasAPI {
    public static final int OK = 0, ERR_SEX = 1, ERR_AGE = 2, ERR_HEIGHT = 3, ERR_WEIGHT = 4, ERR_IMPEDANCE = 5;

    public static class CSBiasDataV235 implements Serializable {
        /** Body fat %, bone mineral kg, BMI, water %, protein %, standard weight kg, soft lean kg, skeletal muscle kg, visceral fat rating. */
        public double BFP, BMC, BMI, BWP, PP, SBW, SLM, SMM, VFR;
        /** Fat, muscle and weight change (kg) towards the standard; negative means lose. */
        public double FC, MC, WC;
        /** Basal metabolic rate kcal/day, metabolic age, score 0..100. */
        public int BMR, MA, SBC;
    }

    public static class CSBiasV235Resp {
        public int result;
        public CSBiasDataV235 data;
    }

    /**
     * @param mode      reserved, 0
     * @param sex       1 male, 0 female
     * @param age       years (6..99)
     * @param height    cm (90..220)
     * @param weight    0.1 kg (100..2500)
     * @param impedance ohm (100..1500)
     * @param version   algorithm revision, unused
     */
    public static CSBiasV235Resp cs_bias_v235(int mode, int sex, int age, int height, int weight, int impedance, int version) {
        CSBiasV235Resp resp = new CSBiasV235Resp();
        resp.result = sex != 0 && sex != 1 ? ERR_SEX : age < 6 || age > 99 ? ERR_AGE : height < 90 || height > 220 ? ERR_HEIGHT
                : weight < 100 || weight > 2500 ? ERR_WEIGHT : impedance < 100 || impedance > 1500 ? ERR_IMPEDANCE : OK;
        if (resp.result != OK) return resp;

        double kg = weight / 10.0, m = height / 100.0, hr = height * height / (double) impedance;
        double bmi = kg / (m * m);
        double deurenberg = 1.2 * bmi + 0.23 * age - 10.8 * sex - 5.4;
        double ffmBia = sex == 1 ? -10.68 + 0.65 * hr + 0.26 * kg + 0.02 * impedance
                : -9.53 + 0.69 * hr + 0.17 * kg + 0.02 * impedance;
        double bfp = clamp((deurenberg + (kg - ffmBia) / kg * 100) / 2, 3, 60);
        double fat = kg * bfp / 100, ffm = kg - fat;
        double water = 0.732 * ffm, bone = 0.052 * ffm;
        double smm = clamp(0.401 * hr + 3.825 * sex - 0.071 * age + 5.102, 0, ffm);
        double targetBfp = sex == 1 ? 15 : 22, sbw = 22 * m * m;
        double stdBfp = (sex == 1 ? 12 : 20) + Math.max(0, age - 20) * 0.15;

        CSBiasDataV235 d = new CSBiasDataV235();
        d.BMI = round(bmi);
        d.BFP = round(bfp);
        d.BWP = round(water / kg * 100);
        d.BMC = round(bone);
        d.SLM = round(ffm - bone);
        d.SMM = round(smm);
        d.PP = round(Math.max(0, ffm - water - bone) / kg * 100);
        d.BMR = (int) Math.round(10 * kg + 6.25 * height - 5 * age + (sex == 1 ? 5 : -161));
        d.VFR = Math.round(clamp(1 + (bfp - stdBfp) * 0.5 + Math.max(0, age - 30) * 0.1 + Math.max(0, bmi - 24) * 0.5, 1, 59));
        d.SBW = round(sbw);
        d.FC = round(sbw * targetBfp / 100 - fat);
        d.MC = round(sbw * (1 - targetBfp / 100) - ffm);
        d.WC = round(d.FC + d.MC);
        d.MA = (int) Math.round(clamp(age + (bfp - stdBfp) / 2, Math.max(6, age - 10), age + 10));
        d.SBC = (int) Math.round(clamp(100 - 3 * Math.abs(bmi - 22) - 1.5 * Math.max(0, bfp - stdBfp), 50, 100));
        resp.data = d;
        return resp;
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
