/*
 * Shows the currency notes of one country as a list, each row with front and back images, a value
 * and a date. The country name arrives in the "Country" intent extra and also becomes the title.
 * onCreate runs three steps in a fixed order: helpers are built, then the ad SDK is started and
 * the views are wired, then the list is filled. ManageList needs the countryText that AcessViews
 * sets. A row tap hands the chosen CurrencyObject to SessionManager and opens the detail screen,
 * and the top and tab buttons go to the converter or the country grid.
 */
package com.mivorio.currency.notes.converter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

public class CurrencyListActivity extends Activity implements View.OnClickListener {

	private AppManager appManager;
	private SessionManager sessionManager;

	private View converter_btn;
	private TextView topbarNametext;

	private ListView currencyListview;
	private View home_btn;

	private String countryText;
	/**
	 * Filled once in ManageList; the adapter and the item click listener both index into this same
	 * list by position.
	 */
	private ArrayList<CurrencyObject> cuArrayList;


	private StartAppAd startApp;
	private String StartApp_DeveloperID="YOUR_STARTAPP_DEVELOPER_ID";
	private String StartApp_AppID="YOUR_STARTAPP_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currencylistscreen);

		CreateObjects();
		AcessViews();
		ManageList();
	}

	private void CreateObjects() {

		sessionManager = new SessionManager();
		appManager = new AppManager();

	}

	private void AcessViews() {
		

		// init runs before the ad object is built. startApp must be set here because onResume,
		// onPause and onBackPressed call it with no null check.
		StartAppAd.init(this, StartApp_DeveloperID, StartApp_AppID);
		
		this.startApp = new StartAppAd(this);
		this.startApp.showAd();
		this.startApp.loadAd();


		converter_btn = findViewById(R.id.converter_top_btn);
		home_btn = findViewById(R.id.home_tab_btn);
		home_btn.setOnClickListener(this);
		converter_btn.setOnClickListener(this);

		// If the caller sent no extra this is null, and it is then passed unchanged to
		// GetCurrencyDetail and the image loaders.
		countryText = getIntent().getStringExtra("Country");
		topbarNametext = (TextView) findViewById(R.id.topbartextview);
		topbarNametext.setText(countryText);
	}

	private void ManageList() {

		currencyListview = (ListView) findViewById(R.id.currency_listview);
		
		// Depends on countryText, so this must stay after AcessViews in onCreate.
		cuArrayList = appManager.GetCurrencyDetail(CurrencyListActivity.this, countryText);
		
		// The footer can't be selected, so a tap on it never reaches mItemclicked.
		View footer = LayoutInflater.from(this).inflate(R.layout.currencylist_footer, currencyListview, false);
		// Added before setAdapter, which older platform versions require for list footers.
		currencyListview.addFooterView(footer, null, false);
		// The footer's button shares onClick with the top and tab buttons, and its id selects the
		// footer_btn case.
		footer.findViewById(R.id.footer_btn).setOnClickListener(this);

		CurrencyListadapter adapter = new CurrencyListadapter(
				CurrencyListActivity.this, cuArrayList);
		currencyListview.setAdapter(adapter);
		currencyListview.setOnItemClickListener(mItemclicked);
		currencyListview.setOnScrollListener(listscrollistener);

	}

	
	AbsListView.OnScrollListener listscrollistener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			//At the bottom
			if(currencyListview.getLastVisiblePosition()== currencyListview.getAdapter().getCount()-1
					&& currencyListview.getChildCount() > 0)
			{
				
				
				View v = currencyListview.getChildAt(currencyListview.getChildCount()-1);
				
				int distanceToEnd = v.getBottom();

				int hight = currencyListview.getHeight();

			}


		}
	};



	AdapterView.OnItemClickListener mItemclicked = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> listview, View convertview,
				int position, long id) {
			
			
			// With no header views, position is the index into cuArrayList. The chosen note
			// travels through SessionManager, and the intent carries only the country.
			sessionManager.setCurrencyobject(cuArrayList.get(position));
			
			Intent cyintent = new Intent(CurrencyListActivity.this, CurrencyDetailActivity.class);
			// CLEAR_TOP: if a CurrencyDetailActivity is already in the task, the activities above
			// it are closed and that instance is reused instead of stacking another.
			cyintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			cyintent.putExtra("Country", countryText);
			startActivity(cyintent);

		}
	};

	
	@Override
	public void onClick(View v) {

		// The top button, the tab button and the footer button all route here, told apart by view
		// id.
		switch (v.getId()) {
		case R.id.converter_top_btn:

			Intent converterintent = new Intent(CurrencyListActivity.this,
					CurrencyConverter.class);
			converterintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(converterintent);
			break;
		case R.id.home_tab_btn:

			Intent hintent = new Intent(CurrencyListActivity.this,
					CountryGridActivity.class);
			hintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(hintent);
			break;

		case R.id.footer_btn:
			Toast.makeText(CurrencyListActivity.this, "Download more clicked",
					Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}

	}

	
	
    @Override
	protected void onResume() {
		super.onResume();
        this.startApp.onResume();
	}

	@Override
	public void onBackPressed() {
		
		// The ad SDK gets the back event before the activity handles it.
		this.startApp.onBackPressed();
		super.onBackPressed();
	}
	
	@Override
    protected void onPause() {
       super.onPause();
       this.startApp.onPause();
    }


	/**
	 * Reuses row views through RowViewHolder, so the child lookups run only once per inflated row.
	 * getCount and the text come from currency_list, while the images come from the outer
	 * cuArrayList, which is the same list passed in from ManageList.
	 */
	private class CurrencyListadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<CurrencyObject> currency_list;
		private Context mcContext;

		public CurrencyListadapter(Context mContext,
				ArrayList<CurrencyObject> currencyarray) {
			currency_list = currencyarray;
			mcContext = mContext;

			mInflater = LayoutInflater.from(mContext);

		}

		@Override
		public int getCount() {
			return currency_list.size();
		}

		@Override
		public Object getItem(int pos) {
			return currency_list.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		public View getView(int position, View cnvtView, ViewGroup prnt) {
			RowViewHolder mHolder;

			if (cnvtView == null) 
			{
				mHolder = new RowViewHolder();

				// Inflated with a null parent, so layout params on the row's root element are not
				// applied.
				cnvtView = mInflater.inflate(R.layout.currencylist_row, null);

				mHolder.cur_front_imgview = (ImageView)cnvtView.findViewById(R.id.list_front_img);
				mHolder.cur_back_imgview = (ImageView) cnvtView.findViewById(R.id.list_back_img);

				mHolder.cur_value_txtview = (TextView) cnvtView
						.findViewById(R.id.list_value_textview);
				mHolder.cur_date_txtview = (TextView) cnvtView
						.findViewById(R.id.list_date_textview);
				
				
				cnvtView.setTag(mHolder);
				
				
			} 
			else
			{
				mHolder = (RowViewHolder) cnvtView.getTag();
			}

			
			// Bitmaps are loaded and resized from assets on every bind, on the UI thread, using
			// countryText and the note's image name.
			mHolder.cur_back_imgview.setImageBitmap(appManager.getRsizeBitmapFromAssets(mcContext,countryText, cuArrayList.get(position).getCurbackimage()));
			mHolder.cur_front_imgview.setImageBitmap(appManager.getRsizeBitmapFromAssets(mcContext,countryText, cuArrayList.get(position).getCurfrontimag()));

			
			mHolder.cur_value_txtview.setText(currency_list.get(position).getCurvalue());
			mHolder.cur_date_txtview.setText(currency_list.get(position).getCurdate());



			return cnvtView;
		}
	}
	/**
	 * Holds one row's child views and is stored as that row's tag.
	 */
	private class RowViewHolder {
		ImageView cur_front_imgview ,cur_back_imgview;
		TextView cur_value_txtview;
		TextView cur_date_txtview;
	}
}
