/*
 * Lets the user type a place name, pick one of the Baidu map SDK's suggestions, and return that
 * place's coordinates to the caller. Each text change requests suggestions for the current city.
 * onGetSuggestionResult rebuilds mData and mSuggestAddressLatlng together and installs a new
 * adapter on the AutoCompleteTextView. Picking a row maps it back to an index in mData, reads the
 * matching LatLng, and finishes with RESULT_OK and the "select_latlng" extra.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSSuggestSearchActivity extends BaseTitleActivity implements OnGetSuggestionResultListener {
    private static final String TAG = GPSSuggestSearchActivity.class.getSimpleName();

    @BindView(R.id.suggest_search)
    AutoCompleteTextView mSuggestSearch;
    @BindView(R.id.text)
    TextView mText;

    private SuggestionSearch mSuggestionSearch;
    /**
     * Holds one row per suggestion, with the keys "key" and "address" that match the
     * SimpleAdapter's from array.
     */
    private List<Map<String, String>> mData;
    private SimpleAdapter mSimpleAdapter;
    private String mCity;
    private List<LatLng> mSuggestAddressLatlng;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Mirrors the text into mText even when it is empty, but an empty query sends no
            // request.
            mText.setText(editable.toString());

            if (editable.length() <= 0) {
                return;
            }
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                    .keyword(editable.toString()).city(mCity));
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_poi_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hideTitleBar();

        mSuggestAddressLatlng = new ArrayList<>();

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        mSuggestSearch.addTextChangedListener(mTextWatcher);
        // One typed character is enough for the dropdown to appear.
        mSuggestSearch.setThreshold(1);
        mSuggestSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dropdown may show a filtered list, so the clicked position is mapped back to
                // mData by map equality. Two suggestions with identical key and address both
                // resolve to the first one.
                int index = mData.indexOf(adapterView.getItemAtPosition(i));
                mSuggestSearch.setText(mData.get(index).get("key"));
                mSuggestSearch.setSelection(mSuggestSearch.getText().length());
                setIntentToAddFenceActivity(index);
            }
        });

        mCity = getIntent().getStringExtra("city");
        // Falls back to the shanghai string resource when the "city" extra is absent or empty, so
        // every search carries a city.
        mCity = Kits.Empty.check(mCity) ? getString(R.string.shanghai) : mCity;
    }

    private void setIntentToAddFenceActivity(int position) {
        Intent intent = new Intent();
        // The result is set before finish so the caller receives the chosen LatLng under
        // "select_latlng".
        intent.putExtra("select_latlng", mSuggestAddressLatlng.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.cancel, R.id.clear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;

            case R.id.clear:
                mSuggestSearch.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result or a null list leaves the previous suggestions and adapter in place.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }

        createData(suggestionResult.getAllSuggestions());
        // A new adapter is built each time because createData replaces mData with a new list
        // rather than refilling it.
        mSimpleAdapter = new SimpleAdapter(context, mData, R.layout.layout_gps_suggest_search_item,
                new String[]{"key", "address"},
                new int[]{R.id.key, R.id.address});

        mSuggestSearch.setAdapter(mSimpleAdapter);
        mSimpleAdapter.notifyDataSetChanged();
    }

    private void createData(List<SuggestionResult.SuggestionInfo> suggestions) {
        mData = new ArrayList<>();
        // keep coordinates index-aligned with mData
        mSuggestAddressLatlng.clear();
        for (SuggestionResult.SuggestionInfo info : suggestions) {
            Map<String, String> map = new HashMap<>();
            map.put("key", info.key);
            // The parts are joined with no separator: city "A", district "B" and address "C" give
            // "ABC".
            map.put("address", info.city + info.district + info.address);
            mData.add(map);
            mSuggestAddressLatlng.add(info.pt);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the search object and detaches the watcher before the base teardown, so no
        // further request starts from this screen.
        mSuggestionSearch.destroy();
        mSuggestSearch.removeTextChangedListener(mTextWatcher);
        super.onDestroy();
    }
}
