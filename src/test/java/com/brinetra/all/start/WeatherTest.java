package com.brinetra.all.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinetra.all.R;
import com.brinetra.all.ui.start.WeatherChoosePlaceActivity;
import com.brinetra.all.ui.start.WeatherDetailActivity;
import com.brinetra.all.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weather of the places the user shows (nothing starts this screen), its per-place values and the place picker. */
public class WeatherTest extends StartTestBase {
    static final String SCENES = "{\"scene\":[{\"id\":3,\"name\":\"Home\",\"address\":\"No.1\"},{\"id\":7,\"name\":\"Office\",\"address\":\"No.9\"}]}";
    static final String ITEM = "{\"value\":35.0,\"time\":0}";
    static final String NONE = "{\"value\":-1000.0,\"time\":0}";

    @Before
    public void places() {
        ConfigUtil.SERVER_TOKEN = "tk";
        answer("/javaApis/user/getSceneList", 200, "", SCENES);
        answer("/v1/scene/getdisplay", 200, "", "{\"scene_set\":[\"3\",\"7\"]}");
        answer("/v1/scene/getsceneweather", 200, "", "{\"condition\":{\"temp\":\"21\",\"condition\":\"晴\",\"icon\":1},\"tianqi\":{\"aqi\":80}}");
        answer("/v1/scene/getshowparams", 200, "", "{\"param\":{\"ch2o\":0,\"tvoc\":0,\"pm25\":1,\"pm1\":0,\"pm10\":0,\"hum\":0},"
                + "\"value\":{\"ch2o\":" + NONE + ",\"tvoc\":" + ITEM + ",\"pm25\":" + ITEM + ",\"pm1\":" + ITEM + ",\"pm10\":" + ITEM + ",\"hum\":" + ITEM + "}}");
    }

    private WeatherDetailActivity detail() {
        WeatherDetailActivity detail = start(WeatherDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity.class));
        await();
        return detail;
    }

    private static View page(WeatherDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getView();
        throw new AssertionError("no weather page");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void shownPlacesGetAPageEachWithWeatherAndTheChosenValues() {
        WeatherDetailActivity detail = detail();
        assertEquals("Home", text(detail, R.id.tv_titlebar_text));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_content)).getChildCount());
        View page = page(detail);
        assertEquals("3", sent("/v1/scene/getsceneweather").get("scene_id"));
        assertEquals("21°", text(page, R.id.tv_temp));
        assertEquals("晴", text(page, R.id.tv_weather));
        assertEquals("空气质量 良", text(page, R.id.tv_air_condition));
        View pm25 = page.findViewById(R.id.v_pm25);
        assertEquals(View.VISIBLE, pm25.getVisibility());
        assertEquals("PM2.5浓度", text(pm25, R.id.tv_name));
        assertEquals("35", text(pm25, R.id.tv_value));
        assertEquals(View.GONE, page.findViewById(R.id.v_tvoc).getVisibility());

        tap(page.findViewById(R.id.cb_pm25));
        await();
        assertEquals(View.GONE, pm25.getVisibility());
        Map<String, String> p = sent("/v1/scene/setshowparams");
        assertEquals("3", p.get("id"));
        assertEquals("pm25", p.get("param"));
        assertEquals("2", p.get("action"));

        // no formaldehyde sensor in this place (-1000): offer to buy one instead of showing it
        server.clearRequests();
        tap(page.findViewById(R.id.cb_ch20));
        await();
        assertEquals("设备暂无", dialogText(R.id.tv_title));
        assertNull(lastRequest("/v1/scene/setshowparams"));
    }

    @Test
    public void placePickerSendsTheChosenPlacesAndTheDetailShowsThem() {
        WeatherDetailActivity detail = detail();
        click(detail, R.id.iv_more);
        WeatherChoosePlaceActivity pick = follow(detail, WeatherChoosePlaceActivity.class);
        ViewGroup labels = pick.findViewById(R.id.lineBreakLayout);
        assertEquals(2, labels.getChildCount());
        assertTrue(labels.getChildAt(0).isSelected());

        tap(labels.getChildAt(0));
        tap(labels.getChildAt(1));
        tap(pick.getRightTextView());
        await();
        assertEquals("至少要选择1个场所", toast());

        answer("/v1/scene/showdisplay", 200, "", "{\"scene_set\":[\"7\"]}");
        tap(labels.getChildAt(1));
        tap(pick.getRightTextView());
        await();
        assertEquals("[7]", sent("/v1/scene/showdisplay").get("group"));
        assertTrue(pick.isFinishing());
        assertEquals(200, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Arrays.asList("7"), result.getStringArrayListExtra("data"));

        shadowOf((Activity) detail).receiveResult(pick.getIntent(), 200, result);
        await();
        assertEquals("Office", text(detail, R.id.tv_titlebar_text));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_content)).getChildCount());
    }
}
