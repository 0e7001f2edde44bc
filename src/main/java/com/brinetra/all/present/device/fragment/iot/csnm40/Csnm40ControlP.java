/*
 * Presenter for the CSNM40 control fragment that only holds state and has no methods of its own.
 * It keeps public, mutable alarm thresholds, the latest HCHO, TVOC, temperature and humidity
 * readings, two TVOC text values and a calibration value, plus private scoring constants.
 */
package com.brinetra.all.present.device.fragment.iot.csnm40;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40ControlFragment;

public class Csnm40ControlP extends XPresent<CSNM40ControlFragment> {

    public float CHANGE_UNIT = 1.29f;

    public float THRESHOLD_HCHO = 0.5f;
    public float THRESHOLD_TVOC = 0.5f;

    /**
     * Both derived thresholds are computed once, when the presenter is constructed, from the
     * starting values: 0.5 × 1.29 = 0.645. Assigning THRESHOLD_HCHO or THRESHOLD_TVOC later does
     * not update them.
     */
    public float THRESHOLD_HCHO_CHANGER = THRESHOLD_HCHO * CHANGE_UNIT;
    public float THRESHOLD_TVOC_CHANGER = THRESHOLD_TVOC * CHANGE_UNIT;

    /**
     * 1000f * 100 evaluates to 100000f.
     */
    public float THRESHOLD_TEMP = 1000f * 100;
    public float THRESHOLD_HUIM = 1000f * 100;

    public float currHcho = 0f;
    public float currTvoc = 0f;
    public float currTemp = 0f;
    public float currHumi = 0f;
 
    public String mTvocLow;
    public String mTvocHigh;

    public int currCalibration = 0;

    private static final double TOTAL_K = 60. * 1.;

    private static final double CH2O_PN = 0.23f;
    private static final double TVOC_PN = 0.2f;
    private static final double PM25_PN = 0.92f;

    private static final double CH2O_SAFE = 10.;
    private static final double TVOC_SAFE = 45.;
    private static final double PM25_SAFE = 100.;

}
