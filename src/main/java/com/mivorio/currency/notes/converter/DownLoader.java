/*
 * Downloads a zip from AppConstant.SERVER_URL and unpacks it. startDownload first checks
 * connectivity and offers a settings dialog when offline; otherwise it asks for confirmation. Yes
 * takes the file name from the url and starts DownloadFileAsync. The task uses a hidden .TTD
 * folder on external storage when StorageManager reports one, or else the app's files directory.
 * It shows a two-step progress dialog, streams the zip, extracts it in the background and then
 * deletes the zip. Each download sets ZIP_FILE_NAME, isCardPresent and SD_CARD_PATH, which
 * deleteZipFile later reads.
 */
package com.mivorio.currency.notes.converter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class DownLoader {

	private File SD_CARD;
	private boolean isCardPresent;
	private ProgressDialog mProgressDialog;
	/**
	 * Set when Yes is tapped, and cancelled by the progress dialog's Cancel button.
	 */
	private DownloadFileAsync downloadTask;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private Context mContext;
	private File SD_CARD_PATH;
	StorageManager sManager;
	private String ZIP_FILE_NAME;
	/**
	 * Static, so every new DownLoader overwrites it with its own context's files directory.
	 */
	@SuppressLint("SdCardPath")
	private static String INTERNAL_MEMORY_PATH;

	public DownLoader(Context context) {
		downloadTask = null;
		SD_CARD = Environment.getExternalStorageDirectory();
		mContext = context;
		sManager = new StorageManager(mContext);
		// Where openFileOutput writes the zip; the trailing "/" lets a file name follow it.
		INTERNAL_MEMORY_PATH = context.getFilesDir().getAbsolutePath() + "/";

	}

	// network checking
	private boolean isNetworkConnected() {
		// Returns true if any network the system reports is CONNECTED, and false when the service
		// or the list is missing.
		ConnectivityManager conMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr != null) {
			NetworkInfo[] networkInfo = conMgr.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void ConformDownloadDialog(String title, String msg, String url) {
		final String urlcode = url;

		final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg);
		alertDialog.setCancelable(true);

		// setButton and setButton2 fill the positive and negative button slots of the dialog.
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// The text after the last '/' becomes the local zip name; for example, a url
				// ending in "/abc.zip" gives "abc.zip".
				ZIP_FILE_NAME = urlcode.substring(urlcode.lastIndexOf('/') + 1);
				downloadTask = new DownloadFileAsync();
				downloadTask.execute(urlcode);
				alertDialog.dismiss();

			}
		});

		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});

		alertDialog.show();
	}

	public void showInternetDialog(String title, String msg) {

		AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg);

		alertDialog.setButton("Settings", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				Intent settingsIntent = new Intent(
						Settings.ACTION_WIRELESS_SETTINGS);
				mContext.startActivity(settingsIntent);
			}
		});

		alertDialog.setButton2("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				});

		alertDialog.show();

	}

	protected Dialog showdialog(int id) {

		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: 

			mProgressDialog = new ProgressDialog(mContext);
			String msg = "1.Downloading Files \n2.Decompressing Files";
			SpannableStringBuilder sb = new SpannableStringBuilder(msg); 
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.GREEN); 
			ForegroundColorSpan bss = new ForegroundColorSpan(Color.WHITE);
																			
			// Span 0 to 19 covers "1.Downloading Files"; the rest, from the space before the line
			// break, is step two. Step one is green here to mark it active, and onProgressUpdate
			// swaps the colours.
			sb.setSpan(fcs, 0, 19,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			sb.setSpan(bss, 19, msg.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			mProgressDialog.setMessage(sb);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

			mProgressDialog.setCancelable(false);
			// This is the positive button, which onProgressUpdate disables at 100 percent, so
			// extraction can't be cancelled from the dialog.
			mProgressDialog.setButton("Cancel", new Dialog.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {

					// 1.cancle progress dialog
					mProgressDialog.setProgress(0);
					// 2.cancle asyntask

					downloadTask.cancel(true);

				}
			});

			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

	
	
public void startDownload(String cd) {
	

		// Drops cd's last character for the display name: "abcX" shows as "abc".
		String langName= cd.substring(0,cd.length()-1);
		String size ="";
		
		
	 
		if (!isNetworkConnected()) {
				
			showInternetDialog("No Connection","Internet is not available");
			
		} else {

			// The server zip is named by the full code cd, not by langName.
			String url = AppConstant.SERVER_URL + cd + ".zip";
			
			ConformDownloadDialog("Download", "Downlaod "+ langName + " Audio Pack " + "(" + size + ")?", url);

		}
	}



	class DownloadFileAsync extends AsyncTask<String, String, String> {

		private String _zipFile;
		private String _location;
		private int per = 0;
		private int sw = 1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showdialog(DIALOG_DOWNLOAD_PROGRESS);

			if (sManager.isSdAvailable()) {

				// An empty file with the zip's name is created first. The FileOutputStream in
				// doInBackground later overwrites it.
				SD_CARD_PATH = new File(SD_CARD.getAbsolutePath()+ "/.TTD/");
				File noMediaFile = new File(SD_CARD_PATH.getAbsolutePath()+ "/" + ZIP_FILE_NAME);
				SD_CARD_PATH.mkdirs();
				try {
					noMediaFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}

				isCardPresent = true;

			} else {
				isCardPresent = false;
			}

			if (isCardPresent) {
				_zipFile = SD_CARD_PATH.getAbsolutePath() + "/" + ZIP_FILE_NAME;
				_location = SD_CARD_PATH.getAbsolutePath() + "/";

			} else {
				_zipFile = INTERNAL_MEMORY_PATH + "/" + ZIP_FILE_NAME;
				_location = INTERNAL_MEMORY_PATH;
			}

		}

		@Override
		protected String doInBackground(String... aurl) {
			try {
				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				// Progress is total*100/length: 512000 bytes of a 1024000-byte file gives 50.
				// total is a long, so the product stays in range for large files.
				int lenghtOfFile = conexion.getContentLength();

				InputStream input = new BufferedInputStream(url.openStream());

				if (isCardPresent) {

					File zipfile = new File(SD_CARD_PATH, ZIP_FILE_NAME);
					OutputStream output = new FileOutputStream(zipfile);

					byte data[] = new byte[1024];
					long total = 0;
					int count;

					while ((count = input.read(data)) != -1) {
						total += count;
						publishProgress(""+ (int) ((total * 100) / lenghtOfFile));
						output.write(data, 0, count);
						if (isCancelled()) {
							break;
						}
					}

					output.flush();

					output.close();

				} else {

					// openFileOutput writes into getFilesDir(), the directory INTERNAL_MEMORY_PATH
					// points to, so _zipFile finds this file for extraction.
					FileOutputStream fos = ((ContextWrapper) mContext).getBaseContext()
							.openFileOutput(ZIP_FILE_NAME, Context.MODE_PRIVATE);
					byte data[] = new byte[1024];
					long total = 0;
					int count;

					while ((count = input.read(data)) != -1) {
						total += count;
						publishProgress(""+ (int) ((total * 100) / lenghtOfFile));
						fos.write(data, 0, count);
						if (isCancelled()) {
							break;
						}
					}

					fos.close();

				}

				input.close();

				// A cancelled download stops before extraction.
				if (isCancelled()) {
					return null;
				}

				try {

					// Opened only to count entries for the bar's maximum; the extraction itself
					// streams through ZipInputStream. The count includes directory entries, which
					// do not advance per.
					ZipFile zPfile = new ZipFile(_zipFile);

					mProgressDialog.setMax(zPfile.size());
					zPfile.close();

					InputStream is;
					is = new FileInputStream(_zipFile);
					ZipInputStream zis = new ZipInputStream(
							new BufferedInputStream(is));

					ZipEntry ze;

					byte[] buffer = new byte[1024];
					int count;

					while ((ze = zis.getNextEntry()) != null) {
						// zapis do souboru
						String filename = ze.getName();

						if (!isInsideLocation(_location, filename)) {
							continue;
						}

						// Need to create directories if not exists, or
						// it will generate an Exception...
						if (ze.isDirectory()) {
							File fmd = new File(_location + filename);
							fmd.mkdirs();
							continue;
						}

						// per counts the files extracted so far. sw was already bumped at 100
						// percent, so these values only move the bar.
						per++;

						publishProgress("" + per);
						mProgressDialog.setProgress(per);

						// Files in subfolders rely on an earlier directory entry having created
						// the folder.
						FileOutputStream fout = new FileOutputStream(_location+ filename);

						while ((count = zis.read(buffer)) != -1) {
							fout.write(buffer, 0, count);
						}

						fout.close();
						zis.closeEntry();
					}

					zis.close();

				} catch (Exception ae) {
					try {
						Log.e("Decompress", "unzip", ae);
						return "Download failed";
					} catch (Exception e) {
						Log.e("UnZipping Error", e.getMessage());
					}
				}

			} catch (Exception e) {
				Log.e("Download", "download", e);
				return "Download failed";
			}

			return null;

		}

		/**
		 * Both paths go through getCanonicalPath, which removes ".." and resolves links. The entry
		 * is accepted only if it lies under base plus a separator: base /x with entry "../y"
		 * resolves to /y and is rejected.
		 */
		private boolean isInsideLocation(String location, String name) throws IOException {
			String base = new File(location).getCanonicalPath();
			String target = new File(location + name).getCanonicalPath();
			return target.startsWith(base + File.separator);
		}

		/**
		 * The first value of 100 ends the download step. sw goes from 1 to 2 so the colour swap,
		 * the disabled Cancel and the bar reset happen once.
		 */
		protected void onProgressUpdate(String... progress) {

			mProgressDialog.setProgress(Integer.parseInt(progress[0]));

			if (Integer.parseInt(progress[0]) == 100 && sw == 1) {

				mProgressDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setEnabled(false);

				String msg = "1.Downloading Files \n2.Decompressing Files";
				SpannableStringBuilder sb = new SpannableStringBuilder(msg); 

				ForegroundColorSpan fcs = new ForegroundColorSpan(Color.WHITE); 
				ForegroundColorSpan bss = new ForegroundColorSpan(Color.GREEN);
																				
				sb.setSpan(fcs, 0, 19,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				sb.setSpan(bss, 19, msg.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				mProgressDialog.setMessage(sb);

				mProgressDialog.setProgress(0);

				sw++;
			}

		}

		/**
		 * Runs instead of onPostExecute after cancel, removing the partial zip and the dialog.
		 */
		protected void onCancelled() {
			super.onCancelled();

			try {
				deleteZipFile();
				cancelProgDialog();

			} catch (Exception e) {
				Log.e("Download Cancle", "No zip file downloaded; delete cancle");
			}

		};

		/**
		 * Runs after success and after caught errors, which are then shown. The zip is deleted,
		 * but the extracted files stay.
		 */
		protected void onPostExecute(String error) {

			deleteZipFile();
			cancelProgDialog();
			if (error != null) {
				Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
			}

		}
	}


	/**
	 * Rebuilds the zip path from isCardPresent and ZIP_FILE_NAME as the last download set them.
	 */
	public void deleteZipFile() {
		File file;
		if (isCardPresent) {
			file = new File(SD_CARD_PATH.getAbsolutePath() + "/"+ ZIP_FILE_NAME);
			file.delete();
		} else {
			
			file = new File(INTERNAL_MEMORY_PATH + ZIP_FILE_NAME);
			file.delete();
		}
	}


	/**
	 * Cleared to null so that a second call, from onCancelled or onPostExecute, does nothing.
	 */
	private void cancelProgDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

}
