/*
 * Loads data for the app from two places: text files and JPEG images packaged in the assets, and
 * HTTP pages fetched from the network. The asset methods build paths from AppConstant pieces
 * around a country folder name and decode text as windows-1252. On an error they log or ignore it
 * and return what they have, which is a partial list or a null bitmap. The network methods block
 * the calling thread, so callers such as CurrencyConverter's background task run them off the UI
 * thread. Apart from its log tag the class keeps no per-instance state.
 */
package com.mivorio.currency.notes.converter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

public class AppManager {

	private String TAG = getClass().getSimpleName();

	/**
	 * Asset file read by CurrencyConverter through ReadFromfile; each line becomes one entry, used
	 * as the from or to value of a conversion.
	 */
	public static  String FILE_NAME="CurrencySymboles/currency_symble.txt";
	public static String CONVERTER_URL="https://www.google.com/finance/converter";
	/**
	 * Selects span elements inside the div with id currency_converter_result; ConvertCurrency
	 * keeps only the text of the first match.
	 */
	private static final String XPATH_STATS ="//div[@id='currency_converter_result']/span";

	public AppManager() {

	}

	//// Get Data from Web
	public String getJSONFromUrl(String url) {

		InputStream is = null;
		String json = "";

		try {
			// Connecting and reading each wait at most 30000 ms (30 s) before throwing, which
			// lands in the IOException branch below.
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters,  timeoutSocket);
			
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpGet httpGet = new HttpGet(url);  
			HttpResponse httpResponse = httpclient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If the request failed, is is still null and this block throws; the catch logs it and the
		// method returns the empty string. Otherwise the body is decoded as ISO-8859-1 and each
		// line gets a trailing newline, so a body of lines a and b returns "a\nb\n".
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,
					"iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			json = sb.toString();

		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		}

		return json;

	}
  
	 ///  Read From Assets file
	
	//Read File From Assets folder
		public ArrayList<String> ReadFromfile(String filename,Context context) {
		
			// Each line of the asset becomes one entry, in file order; if opening or reading
			// fails, the lines read so far are returned, so a missing file gives an empty list.
			ArrayList<String>  temparray=new ArrayList<String>();
			
			AssetManager assestManager= context.getAssets();
			try {
				InputStream input= assestManager.open(filename);
				
				BufferedReader bufferReader= new BufferedReader(new InputStreamReader(input, "windows-1252"));
				
				String line="";
				while ((line= bufferReader.readLine()) !=null) {
					temparray.add(line);
				}
				bufferReader.close();
				
			} catch (Exception e) {
				Log.e(TAG, "Error: " + e.toString());
			}
			
			return temparray;
			
		}
		
		/**
		 * Builds the note list for one country from
		 * Currency_Detail_Data/<country>/Currency_Detail.txt; each line holds value#date#front
		 * image#back image, and fields past the fourth are ignored.
		 */
		public  ArrayList<CurrencyObject> GetCurrencyDetail(Context context,String country_name){
			ArrayList<CurrencyObject> templist= new ArrayList<CurrencyObject>();
			AssetManager assetManager=context.getAssets();
			
			try {
				InputStream input=assetManager.open(AppConstant.NOTE_DATA_FOLDER_NAME+ country_name + AppConstant.CURRENCY_DETAIL_TEXT_NAME);
				BufferedReader bufferedReader= new BufferedReader(new InputStreamReader(input, "windows-1252"));
				
				String line="";
				
				while ((line= bufferedReader.readLine()) != null) {
					String[] linepart=splitMString(line);
					
					CurrencyObject obj= new CurrencyObject();
					obj.setCurvalue(linepart[0]);
					obj.setCurdate(linepart[1]);
					obj.setCurfrontimag(linepart[2]);
					obj.setCurbackimage(linepart[3]);
					// Appending at size() keeps file order. Any exception, such as a line with
					// fewer than four fields, stops reading and the rows parsed before it are
					// returned.
					templist.add(templist.size(),obj);					
				}
				bufferedReader.close();
				
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
			return templist;
		}
		
		//Splits a currency detail line on '#'; null for an empty line
		private String[] splitMString(String mString){
			String[]temp=null;
			if (!mString.equalsIgnoreCase("")) {
				temp=mString.split("#");
			}
			return temp;
		}
		
		public Bitmap getBitmapFromAssets(Context context, String foldername,String filename)
	    {
			Bitmap bitmap = null;
		        AssetManager assetManager = context.getAssets();

		        try {
		            InputStream istr = assetManager.open(AppConstant.NOTE_DATA_FOLDER_NAME +foldername +AppConstant.IMAGES_FOLDER_NAME+ filename + ".jpg");
		            bitmap = BitmapFactory.decodeStream(istr);
		            istr.close();

		        } catch (Exception e) {
		        }

		    return bitmap;
	    }
		
		
	
		public Bitmap getRsizeBitmapFromAssets(Context context, String foldername,String filename)
	    {
			Bitmap bitmap = null;
			 AssetManager assetManager = context.getAssets();
		     // An inSampleSize of 2 keeps every second pixel in each direction, so an 800x400
		     // image comes back as 400x200, a quarter of the memory.
		     int scale = 2;

		        try {
		            InputStream istr = assetManager.open(AppConstant.NOTE_DATA_FOLDER_NAME +foldername +AppConstant.IMAGES_FOLDER_NAME+ filename + ".jpg");
		            BitmapFactory.Options options = new BitmapFactory.Options();
		            options.inSampleSize = scale;// resize image
		            bitmap = BitmapFactory.decodeStream(istr,null,options);
		            istr.close();

		        } catch (Exception e) {
		        }

		    return bitmap;
	    }
		
	 ///////// Converter 
		
		public String ConvertCurrency(String num,String fromcon,String tocon){
			String stats ="";
			// For num 100 and codes A and B this gives CONVERTER_URL?a=100&from=A&to=B.
			String myurl=CONVERTER_URL+"?a="+ num +"&from="+fromcon +"&to="+tocon;
			HtmlCleaner htmlCleaner= new HtmlCleaner();
			
			try {
				// HtmlCleaner fetches the page and repairs it into a tree, so XPath can run on
				// markup that is not well formed.
				CleanerProperties props = htmlCleaner.getProperties();
				props.setAllowHtmlInsideAttributes(false);
				props.setAllowMultiWordAttributes(true);
				props.setRecognizeUnicodeChars(true);
				props.setOmitComments(true);
				URL url= new URL(myurl);
				Object[] statsNode=htmlCleaner.clean(url).evaluateXPath(XPATH_STATS);
				if (statsNode.length>0) {
					 TagNode resultNode = (TagNode) statsNode[0];
					 stats= resultNode.getText().toString();
				}
				
				
			} catch (Exception e) {
				// Errors come back as the exception text, which the caller displays in place of a
				// rate; an empty string means the page had no matching span.
				stats =e.toString();
			}
			
			return stats;
		}
	
}
