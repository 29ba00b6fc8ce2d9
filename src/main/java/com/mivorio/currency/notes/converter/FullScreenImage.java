/*
 * Shows one note image full screen in a pinch-and-zoom image view and loads a banner ad when
 * created. The image comes from assets through AppManager, unresized unlike the list rows, using
 * the "country" and "img" intent extras.
 */
package com.mivorio.currency.notes.converter;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.polites.android.GestureImageView;

public class FullScreenImage extends Activity {

    private GestureImageView imagview;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimagescreen);
        AdView mAdView = (AdView) findViewById(R.id.adlayout);	
        AdRequest request = new AdRequest();
        mAdView.loadAd(request);       
	    imagview= (GestureImageView) findViewById(R.id.image);
	    
	    String countryname = getIntent().getStringExtra("country");
	    String imgName =   getIntent().getStringExtra("img");
	    
	    AppManager appManager = new AppManager();
	    imagview.setImageBitmap(appManager.getBitmapFromAssets(FullScreenImage.this, countryname, imgName));
	}
}
