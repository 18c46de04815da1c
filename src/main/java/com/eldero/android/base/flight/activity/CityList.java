/*
 * Lists cities fetched by a CityDataLoader, with a SideBar letter index and a section overlay.
 * onCreate binds the views and reads the "from" and "title" extras. initLoader then starts the
 * city request with a CityHandler and installs the back and item-click listeners. buildSections
 * turns the loaded cities into copies tagged with an uppercase initial. The SectionIndexer methods
 * map between those initials, handled as char codes, and positions in sortedCities.
 */
package com.eldero.android.base.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldero.android.base.flight.adapter.CityListAdapter;
import com.eldero.android.base.flight.data.CityDataLoader;
import com.eldero.android.base.flight.data.CityItem;

import java.util.ArrayList;

public class CityList extends Activity implements SectionIndexer {

	private Button backButton;
	private TextView titleView;
	ListView listView;
	SideBar sideBar;
	private TextView sectionText;
	RelativeLayout overlayLayout;
	TextView overlayText;
	private PinyinHelper pinyinHelper;
	ProgressBar progressBar;
	
    /**
     * cities holds the loaded records. sortedCities holds the letter-tagged copies that
     * buildSections appends and that the SectionIndexer methods read.
     */
    ArrayList<CityItem> cities = new ArrayList<CityItem>();
    ArrayList<CityItem> sortedCities= new ArrayList<CityItem>();
	CityComparator comparator;
	CityListAdapter adapter;
	private CityDataLoader loader;
	private Handler handler;
	private String title;
	String from;
	
	/**
	 * 重载滚动监听
	 */
	int selectedIndex = -1;
	AbsListView.OnScrollListener scrollListener = new CityScrollListener(this);

	/**
	 * 绑定widget
	 */
	private void findViews() {
		sideBar = (SideBar) findViewById(R.id.sider_bar);
		sectionText =(TextView) findViewById(R.id.section_text);
		sideBar.setTextView(sectionText);
		backButton = (Button) findViewById(R.id.detail_backbtn);
		titleView = (TextView)findViewById(R.id.wz_content_title);
		listView = (ListView) findViewById(R.id.city_lits);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay);
		overlayText = (TextView) findViewById(R.id.overlay_text);
		progressBar = (ProgressBar) findViewById(R.id.news_layout_loading);
		progressBar.setVisibility(View.VISIBLE);
		
		from = getIntent().getStringExtra("from");
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
	}

	@SuppressLint("HandlerLeak")
	private void initLoader() {
		// pinyinHelper must be set before buildSections runs, because buildSections passes every
		// city name through it.
		pinyinHelper = PinyinHelper.getInstance();
		comparator = new CityComparator();
		
        handler = new CityHandler(this);
        loader = new CityDataLoader(this,handler);
        loader.requestCities();
       
        // 回退按钮
        backButton.setOnClickListener(new BackClickListener(this));

		// 城市点击事件
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}
	
	/**
	 * Each city becomes a new CityItem with the same name and code. The first pinyin character,
	 * uppercased, is kept if it is A–Z and is otherwise replaced by '#'. For example, a name whose
	 * pinyin starts with 'b' is tagged "B". An empty pinyin string makes substring(0, 1) throw.
	 */
	public void buildSections(){
		for (int i = 0; i < cities.size(); i++) {
			CityItem city = new CityItem();
			city.setName(cities.get(i).getName());
			city.setCode(cities.get(i).getCode());
			String initial = pinyinHelper.toPinyin(cities.get(i).getName()).substring(0, 1);
			String letter = initial.toUpperCase();
			if (letter.matches("[A-Z]")) {
				city.setSortLetter(letter.toUpperCase());
			} else {
				city.setSortLetter("#");
			}
			sortedCities.add(city);
		}
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < sortedCities.size(); i++) {
			// sectionIndex is compared as a char code, so 66 finds the first entry tagged "B" in
			// list order; -1 means no entry has that letter.
			if (sortedCities.get(i).getSortLetter().toUpperCase().charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the tag's char code, for example 67 for "C" or 35 for "#". A position outside
		// sortedCities throws.
		return sortedCities.get(position).getSortLetter().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_content);

		// 绑定widget
		findViews();
		// initLoader uses backButton and listView from findViews, so it must run second.
		initLoader();
	}
}
