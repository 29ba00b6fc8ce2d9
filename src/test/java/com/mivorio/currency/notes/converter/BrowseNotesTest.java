package com.mivorio.currency.notes.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.polites.android.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Countries, a country's notes, a note, a note full screen, each started from the intent the
 * screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseNotesTest {

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent clicked(Activity activity, int id, Class<?> expected) {
		activity.findViewById(id).performClick();
		return next(activity, expected);
	}

	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static CurrencyListActivity notesOf(String country) {
		CountryGridActivity grid = start(CountryGridActivity.class, null);
		ListView countries = (ListView) grid.findViewById(R.id.currencyGridview);
		String[] names = grid.getResources().getStringArray(R.array.country_names);
		int position = java.util.Arrays.asList(names).indexOf(country);
		countries.performItemClick(row(countries, position), position, 0);
		return start(CurrencyListActivity.class, next(grid, CurrencyListActivity.class));
	}

	private static CurrencyDetailActivity firstNoteOf(String country) {
		CurrencyListActivity notes = notesOf(country);
		ListView list = (ListView) notes.findViewById(R.id.currency_listview);
		list.performItemClick(row(list, 0), 0, 0);
		return start(CurrencyDetailActivity.class, next(notes, CurrencyDetailActivity.class));
	}

	@Test
	public void countriesListEachCountryAndOpenItsNotesOrTheConverter() {
		CountryGridActivity grid = start(CountryGridActivity.class, null);
		ListView countries = (ListView) grid.findViewById(R.id.currencyGridview);
		assertEquals(5, countries.getAdapter().getCount());
		View china = row(countries, 0);
		assertEquals("China", text(china, R.id.country_nameTextview));
		assertEquals("Yuan Renminbi (CNY)", text(china, R.id.currency_Textview));
		assertNotNull(china.findViewById(R.id.currency_imgview).getBackground());

		countries.performItemClick(china, 0, 0);
		assertEquals("China", next(grid, CurrencyListActivity.class).getStringExtra("Country"));
		clicked(grid, R.id.converter_top_btn, CurrencyConverter.class);
	}

	@Test
	public void backOnCountriesAsksBeforeExit() {
		CountryGridActivity grid = start(CountryGridActivity.class, null);

		grid.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(grid.isFinishing());

		grid.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(grid.isFinishing());
	}

	@Test
	public void notesOfACountryListEachNoteAndOpenIt() {
		CurrencyListActivity notes = notesOf("USA");
		ListView list = (ListView) notes.findViewById(R.id.currency_listview);
		assertEquals(2, list.getCount() - list.getFooterViewsCount());
		View first = row(list, 0);
		assertEquals("1 Dollar", text(first, R.id.list_value_textview));
		assertEquals("1963", text(first, R.id.list_date_textview));
		assertNotNull(((ImageView) first.findViewById(R.id.list_front_img)).getDrawable());
		assertNotNull(((ImageView) first.findViewById(R.id.list_back_img)).getDrawable());

		list.findViewById(R.id.footer_btn).performClick();
		assertEquals("Download more clicked", ShadowToast.getTextOfLatestToast());
		clicked(notes, R.id.home_tab_btn, CountryGridActivity.class);
		clicked(notes, R.id.converter_top_btn, CurrencyConverter.class);

		list.performItemClick(first, 0, 0);
		assertEquals("USA", next(notes, CurrencyDetailActivity.class).getStringExtra("Country"));
		assertEquals("1 Dollar", new SessionManager().getCurrencyobject().getCurvalue());
	}

	@Test
	public void countryWithoutNotesGivesAnEmptyList() {
		Intent intent = new Intent().putExtra("Country", "Atlantis");
		CurrencyListActivity notes = start(CurrencyListActivity.class, intent);
		ListView list = (ListView) notes.findViewById(R.id.currency_listview);
		assertEquals(0, list.getCount() - list.getFooterViewsCount());
	}

	@Test
	public void noteShowsBothSidesAndOpensEitherFullScreen() {
		CurrencyDetailActivity note = firstNoteOf("USA");
		View screen = note.getWindow().getDecorView();
		assertEquals("1 Dollar", text(screen, R.id.cur_value_detailText));
		assertEquals("Issue Date: 1963", text(screen, R.id.cur_issue_detailText));
		assertNotNull(((ImageView) note.findViewById(R.id.detail_noteFront)).getDrawable());
		assertNotNull(((ImageView) note.findViewById(R.id.detail_noteBack)).getDrawable());

		clicked(note, R.id.home_tab_btn, CountryGridActivity.class);
		clicked(note, R.id.converter_top_btn, CurrencyConverter.class);
		Intent back = clicked(note, R.id.detail_noteBack, FullScreenImage.class);
		assertEquals("usd_1_back", back.getStringExtra("img"));
		Intent front = clicked(note, R.id.detail_noteFront, FullScreenImage.class);
		assertEquals("usd_1_front", front.getStringExtra("img"));
		assertEquals("USA", front.getStringExtra("country"));
	}

	@Test
	public void noteWithoutAStoredNoteKeepsTheLayoutDefaults() {
		new SessionManager().setCurrencyobject(null);
		CurrencyDetailActivity note = start(CurrencyDetailActivity.class, new Intent().putExtra("Country", "USA"));
		assertEquals("", text(note.getWindow().getDecorView(), R.id.cur_value_detailText));
		assertNull(((ImageView) note.findViewById(R.id.detail_noteFront)).getDrawable());

		// With no note to show, tapping an image opens nothing.
		note.findViewById(R.id.detail_noteFront).performClick();
		note.findViewById(R.id.detail_noteBack).performClick();
		assertNull(shadowOf(note).getNextStartedActivity());
	}

	@Test
	public void fullScreenShowsTheNoteImage() {
		CurrencyDetailActivity note = firstNoteOf("Europe");
		FullScreenImage full = start(FullScreenImage.class, clicked(note, R.id.detail_noteFront, FullScreenImage.class));
		GestureImageView image = (GestureImageView) full.findViewById(R.id.image);
		assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}
}
