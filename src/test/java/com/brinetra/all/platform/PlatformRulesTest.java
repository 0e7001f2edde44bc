package com.brinetra.all.platform;

import com.brinetra.all.model.FangData;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.RegularUtil;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the platform classes that every request and form rests on. */
public class PlatformRulesTest {

    @Test
    public void eachRequestIsSignedOverItsSortedTimestampAndNonce() {
        Map<String, Object> a = SignalUtils.getSignal();
        String expected = MD5.getMD5("nonce=" + a.get("nonce") + "&timestamp=" + a.get("timestamp")).toUpperCase(Locale.US);
        assertEquals(expected, a.get("signature"));
        assertEquals(32, expected.length());
        assertNotEquals(a.get("nonce"), SignalUtils.getSignal().get("nonce"));
        a.put("account", "x"); // callers add their own fields to the map they get
        assertEquals("x", a.get("account"));
    }

    @Test
    public void answersDeclaredSerializableSerializeWithEveryPartSet() throws Exception {
        FangData questionnaire = new Gson().fromJson("{\"code\":200,\"data\":{\"programList\":[{\"programId\":1}],"
                + "\"evaluation\":{\"evaluationId\":2},\"answerLogEntity\":{\"answerId\":3}}}", FangData.class);
        MexWifiDeviceArgs deviceArgs = new Gson().fromJson("{\"lightArgs\":{\"bright\":50},\"deviceArgs\":{\"silence\":1},"
                + "\"sensorArgs\":{\"ch2o\":8},\"alarmArgs\":{\"comp\":3}}", MexWifiDeviceArgs.class);
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(questionnaire);
        out.writeObject(deviceArgs);
    }

    @Test
    public void datesFormatParseAndFallBack() {
        long day = DateUtils.getLongTime("2024-02-29");
        assertEquals("2024-02-29 00:00", DateUtils.getFormatTimeFromTimestamp(day, "yyyy-MM-dd HH:mm"));
        assertEquals(0, DateUtils.getLongTime("29.02.2024"));
        assertEquals("2024-02-29", DateUtils.format(String.valueOf(day)));
        assertEquals("2024-02-29", DateUtils.format("2024-02-29"));
        assertEquals("01:05", DateUtils.generateTime(65_000));
        assertEquals("01:00:01", DateUtils.generateTime(3_601_000));
    }

    @Test
    public void formFieldsAreCheckedByTheirRules() {
        assertTrue(RegularUtil.isEmail("a.b+c@mail.example.com"));
        assertFalse(RegularUtil.isEmail("a@b"));
        assertTrue(RegularUtil.isUnitedPhone("^1\\d{10}$", "13800000000"));
        assertFalse(RegularUtil.isUnitedPhone("^1\\d{10}$", "2380000000"));
        assertFalse(RegularUtil.isUnitedPhone("[", "1"));
        assertTrue(RegularUtil.isPasswordNumberAndChar("abc123"));
        assertFalse(RegularUtil.isPasswordNumberAndChar("abcdef"));
        assertFalse(RegularUtil.isPassword("pass word"));
        assertEquals("{0=hi, 6=lo}", RegularUtil.getStringToPosition("hi:a, lo:b", "hi", "lo").toString());
    }
}
