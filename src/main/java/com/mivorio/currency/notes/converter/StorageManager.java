package com.mivorio.currency.notes.converter;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageManager {
	private Context context;
	public StorageManager(Context context) {
		this.context=context;
	}
	/**
	 * Reads internal storage when no card is mounted, otherwise the hidden ".TTD" folder.
	 * listFiles() gives null if the folder is missing.
	 */
	public File[] getAudioList(String folderName){
		File[] audioList;
		if(!isSdAvailable()){
			String path=context.getFilesDir().getAbsolutePath();
			File directory=new File(path+"/"+folderName);
			audioList=directory.listFiles();
		}
		else{
			File SD_CARD=Environment. getExternalStorageDirectory();
			File SD_CARD_PATH=new File(SD_CARD.getAbsolutePath()+"/.TTD/"+folderName);
			audioList=SD_CARD_PATH.listFiles();
		}
		return audioList;
	}
	/**
	 * Any exception while probing, such as a denied file check, is reported as absent.
	 */
	public boolean isAudioPresent(String audioFolder,String audioItem){
		try{
		if(isSdAvailable()){
			File SD_CARD=Environment. getExternalStorageDirectory();
			File SD_CARD_PATH=new File(SD_CARD.getAbsolutePath()+"/.TTD/"+audioFolder);
			File file=new File(SD_CARD_PATH +"/"+audioItem);
			if(file.exists()){
				return true;
			}
			else{
				// fall back to the older, non-hidden folder
				SD_CARD_PATH=new File(SD_CARD.getAbsolutePath()+"/TTD/"+audioFolder);
				file=new File(SD_CARD_PATH +"/"+audioItem);
				if(file.exists()){
					return true;
				}
			}
		}
		else{
			String path=context.getFilesDir().getAbsolutePath();
			File file=new File(path+"/"+audioFolder+"/"+audioItem);
			if(file.exists()){
				return true;
			}
		}
		
	}
	catch(Exception e){
		return false;
	}
		return false;
}
	/**
	 * A read-only mount also counts as available, so callers may read but writes can still fail.
	 */
	public boolean isSdAvailable(){
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // We can read and write the media
		    mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		    // We can only read the media
		    mExternalStorageAvailable = true;
		} else {
		    // Something else is wrong. It may be one of many other states, but all we need
		    //  to know is we can neither read nor write
		    mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
		
	}

}
