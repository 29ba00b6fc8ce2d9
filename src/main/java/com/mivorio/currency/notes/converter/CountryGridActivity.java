/*
 * Home screen listing countries with their currency and flag. Tapping a row opens
 * CurrencyListActivity for that country, and the top button opens CurrencyConverter. onCreate sets
 * the layout, then finds views, attaches listeners and fills the list, in that order because each
 * step uses fields the step before set. Country names and currency labels come from two string
 * arrays and flags from a fixed drawable table, all matched by row position. An ad object created
 * at start receives the resume, pause and back events, and back asks for confirmation before
 * finishing.
 */
package com.mivorio.currency.notes.converter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

public class CountryGridActivity extends Activity implements View.OnClickListener {
	private View home_btn,converter_btn;
	private TextView topbarTextview;
	private String[] country_list;
	private String[] currency_list;
	private ListView country_listview;
	private CountryListAdapter listAdapter;
	
	private StartAppAd startApp;
	 
	  private String StartApp_DeveloperID = "YOUR_STARTAPP_DEVELOPER_ID";
	  private String StartApp_AppID = "YOUR_STARTAPP_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countrygridscreen);
		
		AccessViews();
		setListener();
		manageGridview();
		
	}

	/**
	 * Must run before setListener, which uses the home_btn and converter_btn set here; the ad is
	 * initialised with the IDs above, shown, then loaded.
	 */
	private void AccessViews() {
	// StartApp
		StartAppAd.init(this,StartApp_DeveloperID,StartApp_AppID);
		  startApp = new StartAppAd(this);
		  startApp.showAd();
		  startApp.loadAd();
		  
		converter_btn=findViewById(R.id.converter_top_btn);
		home_btn=findViewById(R.id.home_tab_btn);
		
		topbarTextview=(TextView)findViewById(R.id.topbartextview);
		topbarTextview.setText("Countries");
		
	}
	private void setListener() {
		home_btn.setOnClickListener(this);
		converter_btn.setOnClickListener(this);
		
	}
	/**
	 * country_names and mycur_symboles are read as parallel arrays: row i shows the country and
	 * currency at index i, and the row count is the length of the country array.
	 */
	private void manageGridview() {
		country_list=getResources().getStringArray(R.array.country_names);
		currency_list=getResources().getStringArray(R.array.mycur_symboles);
		
		country_listview=(ListView)findViewById(R.id.currencyGridview);
		
		listAdapter= new CountryListAdapter(this,country_list,currency_list);
		country_listview.setAdapter(listAdapter);
		
		country_listview.setOnItemClickListener(myonitemclicklistener);
	}
	
	/**
	 * The tapped position indexes country_list, so the next screen gets the same name shown in
	 * that row under the extra key Country. CLEAR_TOP reuses an existing CurrencyListActivity in
	 * the task by removing the activities above it.
	 */
	AdapterView.OnItemClickListener myonitemclicklistener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent =new Intent(CountryGridActivity.this, CurrencyListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Country", country_list[position]);
			startActivity(intent);
		}
		
	};

	@Override
	public void onClick(View v) {
		
		// Only the converter button has a case; home_btn clicks reach default and do nothing,
		// since this screen is already home.
		switch (v.getId()) {
		case R.id.converter_top_btn:
			Intent intent =new Intent(this, CurrencyConverter.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	
	public class CountryListAdapter extends BaseAdapter{
		
		private Context context;
		private final String[] CountriesArray;
		private String[] currencyArray;
		
		public CountryListAdapter(Context context,String[] CountriesArray,String[] currencyArray) {
			this.context=context;
			this.CountriesArray=CountriesArray;
			this.currencyArray=currencyArray;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			
			// Rows are recycled: a new row is inflated and its three views looked up once and
			// stored in the tag, then reused whenever convertView comes back.
			ViewHolder holder;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.countrygridcolumview, null);
				
				holder.row_image= (ImageView) convertView.findViewById(R.id.currency_imgview);
				holder.row_country_textview=(TextView) convertView.findViewById(R.id.country_nameTextview);
				holder.row_cur_textviwe =(TextView) convertView.findViewById(R.id.currency_Textview);

				convertView.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Set Value to ViewHolder
			holder.row_country_textview.setText(CountriesArray[position]);
			holder.row_cur_textviwe.setText(currencyArray[position]);
			holder.row_image.setBackgroundResource(flagRes[position]);

			return convertView;
		}
		
		
		
		/**
		 * The flag for row i is flagRes[i], so this order must follow country_names; the table
		 * holds five entries.
		 */
		private int[] flagRes={
				R.drawable.china_flag,
				R.drawable.euro_flag,
				R.drawable.russian_flag,
				R.drawable.uae_flag,
				R.drawable.usa_flag
				};
		@Override
		public int getCount() {
			
			return CountriesArray.length;
		}

		@Override
		public Object getItem(int position) {
			// Row data is read by position straight from the arrays, so no item object or id is
			// provided.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
	}

	
	private class ViewHolder {
		TextView row_cur_textviwe,row_country_textview;
		ImageView row_image;
	
	}
	
	private void showExitDialog(){
		// The dialog cannot be cancelled: only Yes finishes the activity, and No just closes the
		// dialog.
		new AlertDialog.Builder(this)
		.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		})
		.setNegativeButton("No",null)
		.show();
}

	@Override
	protected void onResume() {
		super.onResume();
		// startApp is created in onCreate, which runs before onResume, so it is set here.
		startApp.onResume();
	}

	@Override
	public void onBackPressed() {
		// The ad gets the back event first, then the exit dialog is shown instead of the default
		// back handling.
		startApp.onBackPressed();
		showExitDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startApp.onPause();
	}
	
}
