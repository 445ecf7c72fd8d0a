/*
 * Shows a picker for a country or area dialing code. initToolbar loads the list from the bundled
 * city.json asset and builds the adapters. The presenter's hot-country data is handled in
 * showHotCountries, which may add a hot-countries header group and then calls setupIndexBar to
 * attach the adapter, the sticky group titles and the side index bar. Tapping any row, in the main
 * list or in the header, returns that row's code in a RESULT_OK extra named code and finishes.
 * cityList, indexList and hotHeadList are shared between these steps, and indexList holds both the
 * header group and the cities for the index bar.
 */
package com.ixnolin.heji.module.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CityBo;
import com.ixnolin.heji.entity.bo.CityHeadBo;
import com.ixnolin.heji.entity.bo.HotCountryBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.LogUtils;
import com.ixnolin.heji.view.CommonTitleView;
import com.ixnolin.heji.view.indexbar.bean.BaseIndexPinyinBean;
import com.ixnolin.heji.view.indexbar.suspension.SuspensionDecoration;
import com.ixnolin.heji.view.indexbar.widget.IndexBar;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.view.recycleview.CustomLinearLayoutManager;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.recycleview.headerrecycle.HeaderRecyclerAndFooterWrapperAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/CitySelect")
public class ActCitySelect extends BaseActivityNew<LoginContract.ICitySelectPresenter> implements LoginContract.ICitySelectView {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.indexBar)
    public IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    public TextView tvSideBarHint;

    /**
     * Receives the hot-country group when showHotCountries has data; while it is empty,
     * setupIndexBar removes the header.
     */
    public ArrayList<CityHeadBo> hotHeadList;
    /**
     * Entries for the index bar and the sticky titles: all cities, with the hot group inserted at
     * the front when there is one.
     */
    public List<BaseIndexPinyinBean> indexList;
    public CommonAdapter<CityBo> adapter = null;
    /**
     * Wraps adapter so that a header view can sit above the city rows.
     */
    public HeaderRecyclerAndFooterWrapperAdapter headerAdapter;
    public LinearLayoutManager layoutManager;
    public SuspensionDecoration suspensionDecoration;
    public List<CityBo> cityList;

    /**
     * Static forwarder that both anonymous adapters use to reach fillCityItem.
     */
    public static void bindCityItem(ActCitySelect select, ViewHolder holder, CityBo bo) {
        select.fillCityItem(holder, bo);
    }

    @Override
    public void initToolbar() {
        new CommonTitleView(ActCitySelect.this, getString(R.string.choose_country_area));
        // Starts empty, so a missing or unreadable asset, which makes loadCitiesFromAssets return
        // null, still leaves an empty list that can be used.
        cityList = new ArrayList<>();
        final List<CityBo> citys = loadCitiesFromAssets();

        if (citys != null && citys.size() > 0) {
            cityList.addAll(citys);
        }

        indexList = new ArrayList<>();
        hotHeadList = new ArrayList<>();

        indexList.addAll(cityList);

        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // Each city row is filled by fillCityItem.
        adapter = new CommonAdapter<CityBo>(this, R.layout.item_city, cityList) {
            @Override
            public void convert(ViewHolder holder, final CityBo bo, int childAdapterPosition) {
                ActCitySelect.bindCityItem(ActCitySelect.this, holder, bo);
            }
        };
        // Built here but attached to rv only in setupIndexBar, which is called only from
        // showHotCountries, so the list shows nothing until that callback runs.
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            public void onBindHeaderHolder(ViewHolder holder,
                          int groupPosition, int childPosition, Object t) {
                // t is expected to be a CityHeadBo; its cities go into a nested list whose layout
                // manager is created with scrolling turned off.
                CityHeadBo cityBean = (CityHeadBo) t;
                if (cityBean != null) {
                    // Skips binding when the group's city list holds null at groupPosition.
                    if (cityBean.getCityList().get(groupPosition) == null) {
                        return;
                    }

                    RecyclerView rvItem = (RecyclerView) holder.getView(R.id.rv);
                    // A new layout manager and a new adapter are created on each bind, and they
                    // use the same row binding as the main list.
                    CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(ActCitySelect.this);
                    layoutManager.setScrollEnabled(false);
                    rvItem.setLayoutManager(layoutManager);
                    rvItem.setAdapter(new CommonAdapter<CityBo>(ActCitySelect.this, R.layout.item_city, cityBean.getCityList()) {

                        @Override
                        public void convert(ViewHolder holder, final CityBo bo, int childAdapterPosition) {
                            ActCitySelect.bindCityItem(ActCitySelect.this, holder, bo);
                        }
                    });
                }
            }
        };
    }

    @Override
    public void initData2() {
        super.initData2();
        getPresenter().loadHotCountries();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cityselect;
    }

    /**
     * Reads city.json line by line into one string, dropping the line breaks, parses it as a JSON
     * array and converts each element to a CityBo with the shared Gson. An IOException is printed
     * and gives null, and the stream is closed in the finally block.
     */
    public final List<CityBo> loadCitiesFromAssets() {
        AssetManager assetManager = this.getAssets();
        InputStream is = null;

        try {
            is = assetManager.open("city.json");
            if (is != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer buffer = new StringBuffer();
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                JsonParser jsonParser = new JsonParser();
                JsonArray jArray = jsonParser.parse(buffer.toString()).getAsJsonArray();

                List<CityBo> citys = new ArrayList<>();
                for (JsonElement item : jArray) {
                    citys.add(GsonUtils.getGson().fromJson(item, CityBo.class));
                }

                return citys;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Nullable
    @Override
    public LoginContract.ICitySelectPresenter createPresenter() {
        return new CitySelectPresenter(this);
    }

    /**
     * Shows the name and the code with a leading plus, so code 86 becomes +86; a tap puts the code
     * in the code extra, sets RESULT_OK and closes the picker.
     */
    public final void fillCityItem(final @NonNull ViewHolder holder, final @NonNull CityBo city) {
        holder.setText(R.id.item_tv_cityName, city.getCity());
        holder.setText(R.id.item_tv_code, "+" + city.getCode());
        holder.setOnClickListener(R.id.content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String desc = "cityName=" + city.getCity() + "区号=" + city.getCode();
                Intent intent = new Intent();
                intent.putExtra("code", city.getCode());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Clears the header when no hot group was added, attaches the adapter, then adds a
     * SuspensionDecoration over indexList for the sticky titles, using 16 dp text converted with
     * TypedValue and 15 dp padding.
     */
    public final void setupIndexBar() {
        if (hotHeadList.isEmpty()) {
            headerAdapter.clearHeaderView();
        }

        rv.setAdapter(headerAdapter);
        rv.addItemDecoration(suspensionDecoration = new SuspensionDecoration(this, indexList));
        suspensionDecoration.setTitleFontColor(ContextCompat.getColor(this, R.color.color_212121));
        suspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        suspensionDecoration.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.color_F5F5F9));
        suspensionDecoration.setTitlePadding(PhoneUtils.dip2px(this, 15));
        indexBar.setVisibility(View.VISIBLE);
        // The data helper sorts cityList, then the adapters are notified so the rows are redrawn
        // in that order; the header is notified only when a hot group exists.
        indexBar.setNeedRealIndex(true);
        indexBar.setLayoutManager(layoutManager);
        indexBar.getDataHelper().sortSourceData(cityList);
        adapter.notifyDataSetChanged();
        if (hotHeadList != null && !hotHeadList.isEmpty()) {
            headerAdapter.notifyDataSetChanged();
        }
        // The bar and the decoration both get indexList, so the hot group, placed first, heads
        // both.
        indexBar.setSourceData(indexList);
        indexBar.invalidate();
        suspensionDecoration.setData(indexList);
    }

    @Override
    public void showHotCountries(HotCountryBo data) {
        try {
            List<CityBo> hotCities = new ArrayList<>();

            if (data != null && data.getData() != null && !data.getData().getHotCountry().isEmpty()) {
                for (HotCountryBo.DataBean.HotCountryBean item : data.getData().getHotCountry()) {
                    hotCities.add(new CityBo(item.getCountry(), item.getCode()));
                }

                hotHeadList.add(new CityHeadBo(hotCities, "热门", "热门"));
                indexList.addAll(0, hotHeadList);
                headerAdapter.setHeaderView(0, R.layout.rv, hotHeadList.get(0));
                setupIndexBar();
            }else {
                setupIndexBar();
            }
        } catch (Exception e) {
            setupIndexBar();
            e.printStackTrace();
            LogUtils.printThrowable(e);
        }
    }

}
