/*
 * Converter screen: the user types an amount, picks source and target currencies in two spinners
 * and taps convert. Currency codes are read once from an asset file at start, and the selected
 * spinner positions index into that list. ConversionTask shows a blocking progress dialog, reads
 * the inputs on the UI thread, fetches the result through AppManager in the background and writes
 * the returned text, a rate or an error, into the result view.
 */
package com.mivorio.currency.notes.converter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class CurrencyConverter extends Activity implements View.OnClickListener{
	
	private View home_btn;
	private Spinner source_spinner,target_spinner;
	private EditText input_text;
	private Button convert_btn;
	private TextView result_textview;
	
	private ArrayList<String> currencyList;
	private AppManager appManager;
	private	ProgressDialog pd;
	
	private ConversionTask convert;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.converterlayout);
		
		// appManager must exist before initvar uses it, and views must be found before listeners
		// are attached to them.
		CreatObject();
		AccessView();
		setListener();
		initvar();
		setListenerTobutton();
		
	}
	
	
	private void CreatObject() {
		appManager =new AppManager();
		
	}

	private void AccessView() {
		AdView adview=(AdView)findViewById(R.id.adlayout);
		adview.loadAd(new AdRequest());
		home_btn =findViewById(R.id.home_tab_btn);
		
		source_spinner=(Spinner)findViewById(R.id.sourceSpinner);
		target_spinner=(Spinner)findViewById(R.id.targetSpinner);
		input_text=(EditText)findViewById(R.id.currencytoCovert);
		result_textview=(TextView)findViewById(R.id.result_textview);
		convert_btn=(Button)findViewById(R.id.convert_btn);
		
		
	}
	
	private void setListener() {
		home_btn.setOnClickListener(this);
	}
	
	private void initvar() {
		currencyList=appManager.ReadFromfile(AppManager.FILE_NAME,this);
	}
	
	private void setListenerTobutton() {
		convert_btn.setOnClickListener(mClicklistener);
	}
	
	
	View.OnClickListener mClicklistener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only non-empty input starts a task, though whitespace still counts as input. Each
			// tap creates a new task because an AsyncTask can be executed only once.
			if (!input_text.getText().toString().equalsIgnoreCase("")) {
				
			convert =new ConversionTask();
			convert.execute();
			
			}else {
				Toast.makeText(CurrencyConverter.this, "Enter Currency to convert.", Toast.LENGTH_LONG).show();
			}
			
		}
	};
	
	private void showdialog(){
		pd =new ProgressDialog(this);
		pd.setTitle("Processing...");
		pd.setMessage("Please wait.");
		pd.setCancelable(false);
		pd.setIndeterminate(true);
		pd.show();
	}
	private void canceldialog(){
		// Setting pd to null makes a second call do nothing.
		if (pd!=null) {
			pd.cancel();
			pd.dismiss();
			pd=null;
		}
	}
	
	private class ConversionTask extends AsyncTask<Void, Void, Void>{
		String fromcon,tocon;
		String currency_count_to_convert,response;
		
		@Override
		protected void onPreExecute() {
			showdialog();
			// Data Parsing From Views
			currency_count_to_convert=input_text.getText().toString();
			// Views are read here on the UI thread so doInBackground touches none. Spinner
			// position i maps to line i of the currency file, so both must list currencies in the
			// same order.
			fromcon=currencyList.get(source_spinner.getSelectedItemPosition());
			tocon=currencyList.get(target_spinner.getSelectedItemPosition());
			
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs the blocking network request off the UI thread; response holds the converted
			// text or an exception message.
			response=appManager.ConvertCurrency(currency_count_to_convert, fromcon, tocon);

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is closed before the result is shown, so the screen becomes usable again.
			canceldialog();
			result_textview.setText(response);
			Log.d("TAG", "converted: " + response);

		}
		
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.home_tab_btn:
			 intent =new Intent(this, CountryGridActivity.class);
			 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	

}
