/*
 * Path pieces that AppManager joins around a country name to reach asset files, plus a server base
 * address.
 */
package com.mivorio.currency.notes.converter;

public class AppConstant {
	public static String NOTE_DATA_FOLDER_NAME="Currency_Detail_Data/";
	public static String IMAGES_FOLDER_NAME ="/NoteImages/";
	public static String CURRENCY_DETAIL_TEXT_NAME="/Currency_Detail.txt";
	public static String SERVER_URL="http://notes-app.example/apps/world_currency/";
}
