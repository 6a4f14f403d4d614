/*
 * Loads a sensitive-word list from a file under StoragePaths.sensitiveWordDir into a KeywordFilter
 * once per process and uses it to test text. On first run the file is created and filled from the
 * SensitiveWords.txt asset. Each line then becomes one keyword before nessInit runs.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class SensitiveWordFilter {

	public static SensitiveWordFilter instance;
	public KeywordFilter filter = new KeywordFilter();
	
	public SensitiveWordFilter() {
	}
	
	public static SensitiveWordFilter getInstance(Context context){
		if(instance==null){
			try {
				// If construction throws IOException, instance stays null and null is returned;
				// the next call tries again.
				instance = new SensitiveWordFilter(context);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	public SensitiveWordFilter(Context context) throws IOException{
	    if(!FileUtils.isFileExist(StoragePaths.sensitiveWordDir + "sensitive.txt")){
			File file = new File(StoragePaths.sensitiveWordDir + "sensitive.txt");
			File dir = new File(StoragePaths.sensitiveWordDir);
			if(!dir.exists())
				dir.mkdir();
			file.createNewFile();
			FileUtils.copyFileByAssert("SensitiveWords.txt", file, context);
	    }
        BufferedReader in = KeywordReaderUtil.keywordReader(StoragePaths.sensitiveWordDir + "sensitive.txt");
        String str;
        if (in != null) {
            try {
   	    	while ((str = in.readLine()) != null) {
   	    		filter.addFilterKeyWord(str, 1);
   		    }
            } finally {
                in.close();
            }
        }
	    filter.nessInit();
	}
	
	public boolean DealwithSensitiveWords(String dealwithstr){
		StringBuffer sb = new StringBuffer();
	    Vector<Integer> tV = new Vector<Integer>();
	    sb.append(dealwithstr);
	    long t1 = System.currentTimeMillis();
	    String result = filter.parse(sb.toString(), tV);
	    tV.clear();
        long t2 = System.currentTimeMillis();
	    // The string from the first pass is parsed again, and the result is true when that second
	    // pass put any entries into tV.
	    filter.parse(result, tV);
	    boolean flag = tV.size() > 0;
        tV.clear();
        return flag;
	}
	
	public boolean addContentsToBase(String contents, Context context){
		try{
			// Only the file changes; the loaded filter keeps its words until a new instance reads
			// the file.
			FileUtils.WriteFile(StoragePaths.sensitiveWordDir + "sensitive.txt", contents, context, Context.MODE_APPEND);
			return true;
		}catch(Exception e ){
			e.printStackTrace();
			return false;
		}
	}
}
