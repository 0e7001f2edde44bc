/*
 * Payload of a device control response. It holds a status string, one ShadowMainBean snapshot of
 * switch, wind, filter and sensor values, and three lists: function switches, device modules and
 * free-form typeName and parameterValue pairs. It extends BaseResult, so besides the code, reqid
 * and message of the enclosing CAPSControlResult it carries its own set. Every member is a stored
 * field with plain accessors, nothing is derived or validated, and any reference that is never set
 * stays null.
 */
package com.brinetra.all.model;

import java.util.List;

public class CAPSControlBean extends BaseResult {

    /**
     * Status is stored as free text, and no accepted values are checked here.
     */
    private String status;
    /**
     * A single snapshot that stays null until setShadowMain runs.
     */
    private ShadowMainBean shadowMain;

    /**
     * Each list may be null, empty or hold several entries. Nothing replaces null with an empty
     * list, so callers must check before iterating.
     */
    private List<FunctionSwitchBean> functionSwitch;
    private List<DeviceModuleBean> deviceModule;

    /**
     * Each entry is a pair of strings, so any numeric meaning in parameterValue must be parsed by
     * the reader.
     */
    private List<AlmightyModule> almightyModule;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AlmightyModule> getAlmightyModule() {
        return almightyModule;
    }

    public void setAlmightyModule(List<AlmightyModule> almightyModule) {
        this.almightyModule = almightyModule;
    }

    public ShadowMainBean getShadowMain() {
        return shadowMain;
    }

    public void setShadowMain(ShadowMainBean shadowMain) {
        this.shadowMain = shadowMain;
    }

    public List<FunctionSwitchBean> getFunctionSwitch() {
        return functionSwitch;
    }

    public void setFunctionSwitch(List<FunctionSwitchBean> functionSwitch) {
        this.functionSwitch = functionSwitch;
    }

    public List<DeviceModuleBean> getDeviceModule() {
        return deviceModule;
    }

    public void setDeviceModule(List<DeviceModuleBean> deviceModule) {
        this.deviceModule = deviceModule;
    }



    /**
     * Flat state record. Note that devicename appears here and again in each FunctionSwitchBean
     * and DeviceModuleBean entry, rather than once on the outer bean.
     */
    public static class ShadowMainBean {

        private String devicename;
        /**
         * The switch and state flags are ints, not booleans, so values other than 0 and 1 can be
         * stored unchanged.
         */
        private int equipmentSwitch;
        private int airState;
        /**
         * windType and windTime are strings while windValue is an int. Neither string's format is
         * checked here.
         */
        private String windType;
        private int windValue;
        private String windTime;
        /**
         * filterLife and purify are plain ints, and no range is enforced on either.
         */
        private int filterLife;
        private int purify;
        /**
         * pm is an int while pm10 and pm25 below are doubles, so these readings are held at
         * different precision.
         */
        private int pm;
        private double tvoc;
        private double methanal;
        private double temperature;
        private double humidity;
        private double pm10;
        private double pm25;
        private double co2;
        /**
         * Unlike the double readings around it, co is a String, so it must be parsed before any
         * numeric use.
         */
        private String co;

        private String version;

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public int getEquipmentSwitch() {
            return equipmentSwitch;
        }

        public void setEquipmentSwitch(int equipmentSwitch) {
            this.equipmentSwitch = equipmentSwitch;
        }

        public int getAirState() {
            return airState;
        }

        public void setAirState(int airState) {
            this.airState = airState;
        }

        public String getWindType() {
            return windType;
        }

        public void setWindType(String windType) {
            this.windType = windType;
        }

        public int getWindValue() {
            return windValue;
        }

        public void setWindValue(int windValue) {
            this.windValue = windValue;
        }

        public String getWindTime() {
            return windTime;
        }

        public void setWindTime(String windTime) {
            this.windTime = windTime;
        }

        public int getFilterLife() {
            return filterLife;
        }

        public void setFilterLife(int filterLife) {
            this.filterLife = filterLife;
        }

        public int getPurify() {
            return purify;
        }

        public void setPurify(int purify) {
            this.purify = purify;
        }

        public int getPm() {
            return pm;
        }

        public void setPm(int pm) {
            this.pm = pm;
        }

        public double getTvoc() {
            return tvoc;
        }

        public void setTvoc(double tvoc) {
            this.tvoc = tvoc;
        }

        public double getMethanal() {
            return methanal;
        }

        public void setMethanal(double methanal) {
            this.methanal = methanal;
        }

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public double getHumidity() {
            return humidity;
        }

        public void setHumidity(double humidity) {
            this.humidity = humidity;
        }

        public double getPm10() {
            return pm10;
        }

        public void setPm10(double pm10) {
            this.pm10 = pm10;
        }

        public double getPm25() {
            return pm25;
        }

        public void setPm25(double pm25) {
            this.pm25 = pm25;
        }

        public double getCo2() {
            return co2;
        }

        public void setCo2(double co2) {
            this.co2 = co2;
        }

        public String getCo() {
            return co;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Open-ended pair of strings. Both fields start null and neither is checked.
     */
    public static class AlmightyModule {

        private String typeName;
        private String parameterValue;



        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getParameterValue() {
            return parameterValue;
        }

        public void setParameterValue(String parameterValue) {
            this.parameterValue = parameterValue;
        }
    }

    /**
     * One function entry, with funType and funSwitch as ints and funTime as a string. The
     * accessors are declared in a different order from the fields.
     */
    public static class FunctionSwitchBean {

        private String devicename;
        private int funType;
        private int funSwitch;
        private String funTime;

        public int getFunType() {
            return funType;
        }

        public void setFunType(int funType) {
            this.funType = funType;
        }

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public int getFunSwitch() {
            return funSwitch;
        }

        public void setFunSwitch(int funSwitch) {
            this.funSwitch = funSwitch;
        }

        public String getFunTime() {
            return funTime;
        }

        public void setFunTime(String funTime) {
            this.funTime = funTime;
        }
    }

    /**
     * One module per entry. moduleType, state, strength and life are all plain ints that default
     * to 0 when unset.
     */
    public static class DeviceModuleBean {

        private String devicename;
        private int moduleType;
        private int state;
        private int strength;
        private int life;

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStrength() {
            return strength;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public int getLife() {
            return life;
        }

        public void setLife(int life) {
            this.life = life;
        }
    }

}
