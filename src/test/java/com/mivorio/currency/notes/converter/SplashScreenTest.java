package com.mivorio.currency.notes.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void tapOnSplashOpensCountriesAndClosesSplash() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		splash.findViewById(R.id.touchview).performClick();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CountryGridActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
