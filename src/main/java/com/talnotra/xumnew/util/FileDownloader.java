/*
 * Fetches a URL through an HttpClientWrapper built with a null Context. It copies the body to
 * filePath in 4 KB chunks after creating the parent directories.
 */
package com.talnotra.xumnew.util;

import com.talnotra.xumnew.http.HttpClientWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;

/**
 * 下载文件到本地路径；返回 0 表示成功，-1 表示失败。
 */
public class FileDownloader {

	public static int download(String url, String filePath) {
		HttpResponse response = new HttpClientWrapper(null).get(url, null);
		// No response, or a status other than 200, returns -1 before any file is created.
		if (response == null || response.getStatusLine().getStatusCode() != 200) {
			return -1;
		}
		try {
			File file = new File(filePath);
			// A bare file name has no parent, so getParentFile returns null here. The resulting
			// exception is caught and gives -1.
			file.getParentFile().mkdirs();
			InputStream in = response.getEntity().getContent();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
