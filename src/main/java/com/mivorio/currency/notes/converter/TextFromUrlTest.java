/*
 * Downloads a server text file on a background thread, splits it on '#' into totaldata, and shows
 * the raw text in a text view.
 */
package com.mivorio.currency.notes.converter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class TextFromUrlTest extends Activity{
	Handler mHandler;
	TextView tv;
	String[] totaldata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textfromurl);
		mHandler = new Handler();
		tv=(TextView)findViewById(R.id.textviewurl);
		new Thread(new Runnable() {
			public void run() {
				AppManager manager=new AppManager();
				final String dataFromUrl=manager.getJSONFromUrl(AppConstant.SERVER_URL + "australia/Australia_server.txt");
				totaldata=splitMString(dataFromUrl);
				// The view may only be changed on the UI thread, so the update is posted to the
				// handler made there.
				mHandler.post(new Runnable() {
				@Override
				public void run() {
			
					for(int i=0;i<dataFromUrl.length();i++){
						tv.setText(dataFromUrl);
					}
				}
				});
				}
				}).start();
			
		}
	private String[] splitMString(String data2) {
		String[] temp=null;
		// Empty input leaves null; "a#b" gives [a, b].
		if(!data2.equalsIgnoreCase("")){
			temp=data2.split("#");
		}
		return temp;
	}
	}
