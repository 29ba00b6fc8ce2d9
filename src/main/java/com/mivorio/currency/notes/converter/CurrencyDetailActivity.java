/*
 * Shows one banknote: the country name in the top bar, front and back images from assets, the face
 * value and the issue date. The note comes from SessionManager and the country from the Country
 * intent extra, and the country also serves as the asset folder passed to AppManager for images.
 * Tapping either image opens FullScreenImage with that image name and the country, and the top
 * buttons go to the converter or the country list.
 */
package com.mivorio.currency.notes.converter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CurrencyDetailActivity extends Activity implements View.OnClickListener{
	private View home_btn,converter_btn;
	
	private TextView topbarNametext;
	private TextView cur_value_txtview,cur_date_txtview;
	private ImageView cur_front_imageview,cur_back_imagview;
	private CurrencyObject curObject;
	private SessionManager sessionManager;
	private AppManager appManager;
	private String countrytext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currencydetailscreen);
		
		// CreatObjects fetches curObject and AcessViews reads countrytext; both must run before
		// SetdataViews, which needs them and the views.
		CreatObjects();
		AcessViews();
		SetdataViews();
		setListeners();
	}
	private void SetdataViews() {
		// With no stored note, every view keeps its layout default, including the top bar text.
		if (curObject!=null) {
			topbarNametext.setText(countrytext);
			// Image names from the note are passed without extension; getBitmapFromAssets adds
			// .jpg and returns null when the file is missing, which leaves the view empty.
			cur_front_imageview.setImageBitmap(appManager.getBitmapFromAssets(this,countrytext, curObject.getCurfrontimag()));
			cur_back_imagview.setImageBitmap(appManager.getBitmapFromAssets(this,countrytext, curObject.getCurbackimage()));
			cur_value_txtview.setText(curObject.getCurvalue());
			cur_date_txtview.setText("Issue Date: " + curObject.getCurdate());
		}
		
	}
	private void CreatObjects() {
		appManager=new AppManager();
		sessionManager=new SessionManager();
		curObject=sessionManager.getCurrencyobject();
		
	}
	private void AcessViews() {
		converter_btn=findViewById(R.id.converter_top_btn);
		home_btn=findViewById(R.id.home_tab_btn);
		topbarNametext=(TextView) findViewById(R.id.topbartextview);
		
		countrytext =getIntent().getStringExtra("Country");
		cur_front_imageview=(ImageView) findViewById(R.id.detail_noteFront);
		cur_back_imagview=(ImageView) findViewById(R.id.detail_noteBack);
		cur_value_txtview=(TextView) findViewById(R.id.cur_value_detailText);
		cur_date_txtview =(TextView) findViewById(R.id.cur_issue_detailText);
		
	}
	private void setListeners() {
		cur_front_imageview.setOnClickListener(this);
		cur_back_imagview.setOnClickListener(this);
		home_btn.setOnClickListener(this);
		converter_btn.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// Used only by the two image cases; the extras img and country are what FullScreenImage
		// receives.
		Intent intent =new Intent(CurrencyDetailActivity.this, FullScreenImage.class);
		switch (v.getId()) {
		case R.id.detail_noteFront:
			// Without a stored note there is no image to open.
			if (curObject==null) {
				break;
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("img", curObject.getCurfrontimag());
			intent.putExtra("country", countrytext);

			startActivity(intent);
			break;
		case R.id.detail_noteBack:
			if (curObject==null) {
				break;
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("img", curObject.getCurbackimage());
			intent.putExtra("country", countrytext);

			startActivity(intent);
			break;
		case R.id.converter_top_btn:
			Intent intent1 =new Intent(this, CurrencyConverter.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;

		case R.id.home_tab_btn:
			intent1 =new Intent(this, CountryGridActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;

		default:
			break;
		}
		
	}

}
