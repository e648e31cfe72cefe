/*
 * Appends one entry, prefixed with DateFormatter.date() and DateFormatter.time(true), to a fixed
 * log file on external storage, printing and swallowing any exception.
 */
package com.talnotra.xumnew.util;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class LogUtil {
	
	public static int logCount = 0;
	
	public static void writeLog(String content){
		if (content != null) {
			try{
	        	// Calling getInstance here also makes sure the media folders exist on first use.
	        	String imagePath = MediaPathManager.getInstance().newImagePath();
				
				// 创建文件输出流
	            FileOutputStream fOutStream = new FileOutputStream("/sdcard/talnotra/Log/log.txt", true);
	            // 在文件输出流的基础上创建输出流对象
	            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fOutStream);
	            // 创建写字符串到文本文件的文件对象
	            BufferedWriter writer = new BufferedWriter(outputStreamWriter);
	            
	            writer.write(DateFormatter.date() + " " + DateFormatter.time(true) + " " + content);
	            writer.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

}
