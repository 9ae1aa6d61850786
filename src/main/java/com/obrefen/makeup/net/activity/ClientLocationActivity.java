/*
 * Lets the user pick a city, stores the choice in Constans.CITY, returns result code 200 and
 * finishes. The main list shows every city from a bundled database, sorted by PinyinComparator,
 * with a letter title row inserted before each group. A head view above the list shows the city
 * from a one-shot AMap location fix and a grid of hot cities. A letter side bar jumps the list
 * using the index map, which is filled while the title rows are built. Typing in the search box
 * re-queries the database into city_result, which a private adapter renders.
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientAllCityAdapter;
import com.obrefen.makeup.net.adapter.ClientHotCityAdapter;
import com.obrefen.makeup.net.adapter.MRecyclerViewAdapter;
import com.obrefen.makeup.net.model.CityItem;
import com.obrefen.makeup.net.util.Constans;
import com.obrefen.makeup.net.util.DBHelper;
import com.obrefen.makeup.net.util.DatabaseHelper;
import com.obrefen.makeup.net.util.InputMethodUtils;
import com.obrefen.makeup.net.widget.MyLetterListView;
import com.obrefen.makeup.net.widget.PinyinComparator;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ClientLocationActivity extends MBaseActivity implements MyLetterListView.OnTouchingLetterChangedListener, AMapLocationListener {
    @Bind(R.id.client_location_edit)
    EditText mClientLocationEdit;
    @Bind(R.id.cancel_location)
    TextView mCancelLocation;
    @Bind(R.id.pinnedSectionListView)
    PinnedSectionListView mAllCity;
    @Bind(R.id.search_result)
    ListView mSearchResult;
    @Bind(R.id.tv_noresult)
    TextView mTvNoresult;
    @Bind(R.id.showText)
    TextView showText;
    @Bind(R.id.sideBar)
    MyLetterListView mSideBar;

    TextView mCurLocation;
    TextView mStartLocation;
    RecyclerView mHotCity;
    private ArrayList<String> city_history;

    private String[] mStrings = {"长沙", "株洲", "湘潭", "岳阳"};
    private DatabaseHelper helper;
    private List<CityItem> mAllCityData;
    private HashMap<String, Integer> index;
    private ResultListAdapter resultListAdapter;
    private List<CityItem> city_result = new ArrayList<CityItem>();

    private AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private ClientAllCityAdapter mClientAllCityAdapter;
    private ClientHotCityAdapter mClientHotCityAdapter;

    /**
     * Launches with request code 0. Every pick path sets result 200; cancel finishes without
     * setting a result.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ClientLocationActivity.class);
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected void onPause() {
        InputMethodUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The client is created by location() during onCreate and released here.
        mlocationClient.onDestroy();
        mlocationClient = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_location);
        // Binding must precede initView, which uses the bound fields. index must exist before the
        // city-list task writes title positions into it.
        ButterKnife.bind(this);
        index = new HashMap<String, Integer>();
        city_history = new ArrayList<String>();
        initView();
        // Runs after initView because onLocationChanged writes to mCurLocation, which initView
        // assigns.
        location();
    }

    /**
     * Appends column 1 of up to three recentcity rows, newest date first, to city_history. helper
     * must already be set by initView.
     */
    private void hisCityInit() {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select * from recentcity order by date desc limit 0, 3";
        Cursor cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()){
            city_history.add(cursor.getString(1));
        }
        cursor.close();
        db.close();
    }

    /**
     * createDataBase prepares the bundled database before it is opened. Every city row becomes
     * CityItem(column 1, column 2). On IOException the trace is printed and an empty list is
     * sorted and returned.
     */
    private ArrayList<CityItem> getCityList(){
        DBHelper dbHelper = new DBHelper(this);
        ArrayList<CityItem> arrayList = new ArrayList<CityItem>();
        try {
            dbHelper.createDataBase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "select * from city";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()){
                CityItem cityItem = new CityItem(cursor.getString(1), cursor.getString(2));
                arrayList.add(cityItem);
            }
            cursor.close();
            db.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // 排序
        Collections.sort(arrayList, new PinyinComparator());
        return arrayList;
    }

    /**
     * Deleting any existing row with the same name before inserting keeps one row per city. The
     * fresh millisecond timestamp moves it to the top of the date-descending query in hisCityInit.
     */
    public void InsertCity(String cityname){
        SQLiteDatabase db = helper.getReadableDatabase();
        String select = "select * from recentcity where name = ?";
        Cursor cursor = db.rawQuery(select, new String[] { String.valueOf(cityname) });
        if (cursor.getCount() > 0){
            db.delete("recentcity", "name = ?", new String[] { cityname });
        }

        long added = System.currentTimeMillis();
        String insert = "insert into recentcity(name, date) values(?, ?)";
        db.execSQL(insert, new Object[] { String.valueOf(cityname), added });
        db.close();
    }

    private void initView() {
        helper = new DatabaseHelper(this);

        // The head view becomes position 0 of mAllCity, so data index = list position - 1 in the
        // click handler and side-bar jumps.
        View headView = View.inflate(context, R.layout.client_location_head_view, null);
        mSideBar.setShowView(showText);
        mSideBar.setOnTouchingLetterChangedListener(this);
        mCurLocation = (TextView) headView.findViewById(R.id.cur_location);
        mStartLocation = (TextView) headView.findViewById(R.id.start_location);
        mHotCity = (RecyclerView) headView.findViewById(R.id.hot_city);

        mAllCity.addHeaderView(headView);

        // Picks whatever text mCurLocation shows, which is the located city only after a
        // successful fix.
        mStartLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constans.CITY = mCurLocation.getText().toString();
                setResult(200);
                finish();
            }
        });

        // 全部城市
        Observable.create(new Observable.OnSubscribe<List<CityItem>>() {
            // Builds the sorted city list with title rows (type 0), then hands it to the
            // subscriber below. The work runs in the Observable passed through applySchedulers().
            @Override
            public void call(Subscriber<? super List<CityItem>> subscriber) {

                List<CityItem> cityList = getCityList();
                // Iterating the clone keeps i stable while title rows are inserted into cityList.
                // After the first title, n - 1 titles precede copy[i], so copy[i] sits at i + n -
                // 1 and the next city at i + n. Trace: cities a1, a2 (A) and b1 (B). At i=0, A is
                // inserted at 0 and n becomes 2. At i=1, cur a differs from next b, so B is
                // inserted at 1+2=3, giving A a1 a2 B b1. Each letter must be non-empty for
                // substring(0, 1). An empty list inserts nothing and leaves index empty.
                List<CityItem> copy = (ArrayList<CityItem>) ((ArrayList<CityItem>)cityList).clone();

                // 在每组首字母前插入分组标题项
                int n = 1;
                for (int i = 0; i < copy.size() ; i++) {
                    CityItem item = copy.get(i);
                    String cur = item.getLetter().substring(0, 1);
                    // For the last item next equals cur, so no title row is added after the list
                    // ends.
                    String next = i < copy.size() - 1 ? copy.get(i+1).getLetter().substring(0, 1) : cur;

                    if (i == 0){
                        CityItem header = new CityItem(null, cur.toUpperCase());
                        header.setType(0);
                        // Keys are upper-case first letters mapped to data positions.
                        // onTouchingLetterChanged adds 1 to skip the head view.
                        index.put(header.getLetter(), i);
                        cityList.add(i, header);
                        n++;
                    }
                    if (!cur.equals(next)){
                        CityItem header = new CityItem(null, next.toUpperCase());
                        header.setType(0);
                        index.put(header.getLetter(), i+n);
                        cityList.add(i+n, header);
                        n++;
                    }
                }


                subscriber.onNext(cityList);
                subscriber.onCompleted();
            }
        }).compose(applySchedulers())
                .subscribe(new Action1<List<CityItem>>() {
            @Override
            public void call(List<CityItem> cities) {
                // The adapter and mAllCityData share the same list that holds the title rows, so
                // click positions line up with adapter rows.
                mClientAllCityAdapter = new ClientAllCityAdapter(context);
                mAllCityData = cities;
                mClientAllCityAdapter.setDatas(mAllCityData);
                mAllCity.setAdapter(mClientAllCityAdapter);

                mAllCity.setOnItemClickListener((parent, view, position, id) -> {
                    // Position 0 is the list's header view, so data index = position - 1. The head
                    // view and the letter rows (type 0) pick no city.
                    if (position == 0 || mAllCityData.get(position - 1).getType() == 0) {
                        return;
                    }
                    Constans.CITY = mAllCityData.get(position - 1).getFullName();
                    setResult(200);
                    finish();
                });
            }
        });


        // 热门城市
        mHotCity.setLayoutManager(new GridLayoutManager(this, 3));
        mClientHotCityAdapter = new ClientHotCityAdapter(this);
        mClientHotCityAdapter.setOnItemClick(new MRecyclerViewAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                Constans.CITY = mStrings[position];
                setResult(200);
                finish();
            }
        });
        mHotCity.setAdapter(mClientHotCityAdapter);

        mCancelLocation.setOnClickListener(v -> finish());

        resultListAdapter = new ResultListAdapter();
        mSearchResult.setAdapter(resultListAdapter);
        // mSearchResult has no header view, so the position indexes city_result directly.
        mSearchResult.setOnItemClickListener((parent, view, position, id) -> {
            Constans.CITY = city_result.get(position).getFullName();
            setResult(200);
            finish();
        });
        // Fires for each text change. Empty text restores the side bar and full list and hides
        // both search views. Other text clears the previous results first, because
        // getResultCityList only appends.
        RxTextView.textChanges(mClientLocationEdit)
                .subscribe(charSequence -> {
                    if (charSequence.toString() == null || "".equals(charSequence.toString())) {
                        mSideBar.setVisibility(View.VISIBLE);
                        mAllCity.setVisibility(View.VISIBLE);
                        mSearchResult.setVisibility(View.GONE);
                        mTvNoresult.setVisibility(View.GONE);
                    } else {
                        city_result.clear();
                        getResultCityList(charSequence.toString());
                    }
                });
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a successful fix updates mCurLocation. On an error the code and message are logged
        // and the shown text is unchanged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                mCurLocation.setText(amapLocation.getCity());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Matches the keyword anywhere in the name or pinyin column. For example, 长 becomes the
     * pattern %长%. SQLite LIKE treats a typed % or _ as a wildcard. Results are sorted, and an
     * empty result shows the no-result text beside the search list.
     */
    private void getResultCityList(String keyword) {
        DBHelper dbHelper = new DBHelper(this);
        try {
            dbHelper.createDataBase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "select * from city where name like ? or pinyin like ?";
            String pattern = "%" + keyword + "%";
            Cursor cursor = db.rawQuery(sql, new String[] { pattern, pattern });
            while (cursor.moveToNext()){
                CityItem cityItem = new CityItem(cursor.getString(1), cursor.getString(2));
                city_result.add(cityItem);
            }
            cursor.close();
            db.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // 排序
        Collections.sort(city_result, new PinyinComparator());

        if (city_result.size() <= 0){
            mSearchResult.setVisibility(View.VISIBLE);
            mTvNoresult.setVisibility(View.VISIBLE);
        } else {
            mSearchResult.setVisibility(View.VISIBLE);
            mTvNoresult.setVisibility(View.GONE);
        }
        // city_result was refilled in place, so the adapter only needs to be told to redraw.
        resultListAdapter.notifyDataSetChanged();
    }

    //定位
    public void location(){
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(0);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        // Options must be applied before startLocation for one-shot mode to take effect.
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();//启动定位
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // A letter jumps to its title row: data position + 1 for the head view. For example, B at
        // data position 3 selects list position 4. The four non-letter labels scroll to the head
        // view. A letter with no cities does nothing.
        if(index.containsKey(s)){
            mAllCity.setSelection(index.get(s) + 1);
        } else if (s.equals("最近") || s.equals("定位") || s.equals("热门") || s.equals("全部")){
            mAllCity.setSelection(0);
        }
    }

    @Override
    public void onTouchUp() {

    }

    /**
     * Reads city_result directly. getItem returns the position rather than the CityItem, so
     * callers read city_result themselves.
     */
    private class ResultListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return city_result.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the ViewHolder stored in its tag, and a new row inflates the
            // layout and stores one. Either way only the name text is rebound.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(ClientLocationActivity.this, R.layout.adapter_seach_city_result, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.name.setText(city_result.get(position).getFullName());
            return convertView;
        }

        class ViewHolder {
            TextView name;
        }
    }
}
