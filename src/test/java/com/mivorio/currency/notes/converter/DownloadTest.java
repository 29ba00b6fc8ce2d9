package com.mivorio.currency.notes.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * A pack downloaded from the stand-in server and unpacked, then found by StorageManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private static final byte[] NOTE = { 1, 2, 3, 4 };

	@Rule
	public TemporaryFolder www = new TemporaryFolder();

	private StubServer server;
	private final PausedExecutorService background = new PausedExecutorService();
	private Activity activity;

	@Before
	public void servePack() throws Exception {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(www.getRoot(), "Notes1.zip")))) {
			zip.putNextEntry(new ZipEntry("Notes/"));
			zip.putNextEntry(new ZipEntry("Notes/front.jpg"));
			zip.write(NOTE);
			zip.putNextEntry(new ZipEntry("../escape.txt"));
			zip.write(NOTE);
		}
		server = new StubServer(0, www.getRoot());
		server.start();
		AppConstant.SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/";
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
		background.shutdown();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the download of pack Notes1 and says Yes; the progress dialog is then showing. */
	private ProgressDialog confirmDownload() {
		new DownLoader(activity).startDownload("Notes1");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Downlaod Notes Audio Pack ()?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		return progress;
	}

	private File download() {
		ProgressDialog progress = confirmDownload();
		background.runAll();
		idle();
		assertFalse(progress.isShowing());
		return activity.getFilesDir();
	}

	@Test
	public void unpacksIntoTheFilesFolderWithoutExternalStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		File files = download();

		assertNull(ShadowToast.getTextOfLatestToast());
		assertArrayEquals(NOTE, Files.readAllBytes(new File(files, "Notes/front.jpg").toPath()));
		assertFalse(new File(files, "Notes1.zip").exists());
		assertFalse(new File(files.getParentFile(), "escape.txt").exists());

		StorageManager storage = new StorageManager(activity);
		assertFalse(storage.isSdAvailable());
		assertEquals("front.jpg", storage.getAudioList("Notes")[0].getName());
		assertTrue(storage.isAudioPresent("Notes", "front.jpg"));
		assertFalse(storage.isAudioPresent("Notes", "back.jpg"));
	}

	@Test
	public void unpacksIntoTheHiddenFolderOnExternalStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		download();

		File folder = new File(Environment.getExternalStorageDirectory(), ".TTD");
		assertArrayEquals(NOTE, Files.readAllBytes(new File(folder, "Notes/front.jpg").toPath()));
		assertFalse(new File(folder, "Notes1.zip").exists());

		StorageManager storage = new StorageManager(activity);
		assertTrue(storage.isSdAvailable());
		assertEquals(1, storage.getAudioList("Notes").length);
		assertTrue(storage.isAudioPresent("Notes", "front.jpg"));
	}

	@Test
	public void cancelStopsTheDownloadAndRemovesTheZip() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ProgressDialog progress = confirmDownload();
		File zip = new File(Environment.getExternalStorageDirectory(), ".TTD/Notes1.zip");
		assertTrue(zip.exists());

		progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		background.runAll();
		idle();
		assertFalse(zip.exists());
		assertFalse(progress.isShowing());
	}

	@Test
	public void aPackTheServerLacksIsReportedAsFailed() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		new File(www.getRoot(), "Notes1.zip").delete();
		download();
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(activity.getFilesDir(), "Notes").exists());
	}

	@Test
	public void withoutANetworkOffersTheSettings() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setDefaultNetworkActive(false);

		new DownLoader(activity).startDownload("Notes1");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No Connection", ((ShadowAlertDialog) shadowOf(dialog)).getTitle().toString());
		assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
	}
}
