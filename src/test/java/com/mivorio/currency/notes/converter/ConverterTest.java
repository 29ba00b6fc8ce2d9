package com.mivorio.currency.notes.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The converter and the app's server text, against the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
	private StubServer server;
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void startServer() throws Exception {
		server = new StubServer(0, new File("stubs/server/www"));
		server.start();
		AppManager.CONVERTER_URL = "http://127.0.0.1:" + server.getPort() + "/finance/converter";
		AppConstant.SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/apps/world_currency/";
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		server.stop();
		background.shutdown();
	}

	private CurrencyConverter convert(String amount) {
		CountryGridActivity grid = Robolectric.buildActivity(CountryGridActivity.class).setup().get();
		grid.findViewById(R.id.converter_top_btn).performClick();
		CurrencyConverter converter = Robolectric.buildActivity(CurrencyConverter.class,
				shadowOf(grid).getNextStartedActivity()).setup().get();
		((Spinner) converter.findViewById(R.id.sourceSpinner)).setSelection(0);
		((Spinner) converter.findViewById(R.id.targetSpinner)).setSelection(1);
		((EditText) converter.findViewById(R.id.currencytoCovert)).setText(amount);
		converter.findViewById(R.id.convert_btn).performClick();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return converter;
	}

	private static String result(Activity converter) {
		return ((TextView) converter.findViewById(R.id.result_textview)).getText().toString();
	}

	@Test
	public void convertsAnAmountThroughTheConverterPage() {
		CurrencyConverter converter = convert("100");
		assertEquals("92.0000 EUR", result(converter));

		converter.findViewById(R.id.home_tab_btn).performClick();
		assertEquals(CountryGridActivity.class.getName(),
				shadowOf(converter).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyAmountAsksForOneAndSendsNothing() {
		assertEquals("", result(convert("")));
		assertEquals("Enter Currency to convert.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unreachablePageShowsTheError() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			AppManager.CONVERTER_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/finance/converter";
		}
		assertTrue(result(convert("100")).startsWith("java.net.ConnectException"));
	}

	@Test
	public void showsTheTextOfTheServersFile() throws Exception {
		Activity activity = Robolectric.buildActivity(TextFromUrlTest.class).setup().get();
		TextView text = (TextView) activity.findViewById(R.id.textviewurl);
		for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Australia#Australian Dollar#AUD#5#10#20#50#100\n", text.getText().toString());
	}
}
