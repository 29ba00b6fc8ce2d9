/*
 * Shows the splash layout until its touch view is tapped, then opens the country grid.
 */
package com.mivorio.currency.notes.converter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class SplashScreen extends Activity {
	private View touchview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		touchview = findViewById(R.id.touchview);
		
		touchview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(SplashScreen.this,CountryGridActivity.class);
				startActivity(i);
				// Finishing drops the splash from the back stack, so Back from the grid skips it.
				finish();
				
			}
			
		});
	}
}
