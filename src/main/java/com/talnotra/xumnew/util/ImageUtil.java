/*
 * Produces a downscaled, optionally rotated and text-stamped JPEG from an image file.
 * compressImage reads only the bounds first to choose a sample size, then decodes at that size and
 * rotates. It passes the bitmap to addWatermark for the text, compresses it at quality 50 into
 * memory, and hands the bytes to writeBytesToFile. It returns true only when every step, including
 * the final file close, succeeded.
 */
package com.talnotra.xumnew.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ImageUtil {
	
	// src 原图 watermark 水印图 title 文字 添加水印
	public static Bitmap addWatermark(Bitmap src, Bitmap watermark,
			String title) {
		// A null source returns null; everything is drawn onto a new ARGB_8888 copy, so src itself
		// is left unchanged.
		if (src == null) {
			return null;
		}

		int w = src.getWidth();
		int h = src.getHeight();

		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
		Canvas cv = new Canvas(bmp);
		cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
		Paint paint = new Paint();
		if (watermark != null) {
			int ww = watermark.getWidth();
			int wh = watermark.getHeight();

			paint.setAlpha(255);

			int marginTop = 0;
			// x is w - ww - 5, so the watermark ends 5 px inside the right edge.
			cv.drawBitmap(watermark, w - ww-5, marginTop, paint);// 在src的右上角画入水印

		}

		if (title != null) {

			Typeface font = Typeface.create("宋体", Typeface.BOLD);

			TextPaint textPaint = new TextPaint();
			textPaint.setColor(Color.RED);
			textPaint.setTypeface(font);
			textPaint.setTextSize(30);
			textPaint.setAlpha(50);
			// Moves the text origin 10 px left and down to 50 px above the bottom; for example,
			// with h 480 the first line starts at y 430. With ALIGN_OPPOSITE in a box w wide,
			// lines end 10 px from the right edge, and wrapped lines past the bottom fall outside
			// the bitmap.
			cv.translate(-10, h - 50);
			StaticLayout layout = new StaticLayout(title, textPaint, w,
					Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, true);
			layout.draw(cv);
		}

		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
		cv.restore();// 恢复

		return bmp;
	}

	// path 路径 filename 文件名 reqW 请求宽度 reqH 请求高度 压缩图片
	public static boolean compressImage(String path, String filename, int reqW,
			int reqH, int rotation, String content) {
		boolean result = false;

		if (path != null && (path.length() > 0) && FileUtil.fileExists(path)) {
			BitmapFactory.Options options = new BitmapFactory.Options();

			if (options != null) {
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);

				int imgW = options.outWidth;
				int imgH = options.outHeight;

				int sampleSize = 1;
				// Each axis gets its own integer ratio and the smaller one is used: a 2560x1920
				// photo with 640x480 gives 4 and 4, so 4, while 3000x1000 gives 4 and 2, so 2.
				if (reqW > 0 && imgW > 0 && imgW > reqW) {
					sampleSize = imgW / reqW;
				}
				int sampleSizeH = 1;
				if (reqH > 0 && imgH > 0 && imgH > reqH) {
					sampleSizeH = imgH / reqH;
				}
				options.inJustDecodeBounds = false;
				options.inSampleSize = sampleSize > sampleSizeH ? sampleSizeH
						: sampleSize;
				options.inPreferredConfig = Bitmap.Config.RGB_565; 
				options.inInputShareable = true; 
				options.inPurgeable = true; 

				Bitmap bmp = null;

				try {
					// A decode exception returns false; a null bitmap from decodeFile instead
					// skips rotation and stamping and ends at the compress check with false.
					bmp = BitmapFactory.decodeFile(path, options);
				} catch (Exception ex) {
					ex.printStackTrace();
					return result;
				}

				// rotation is in degrees, and rotating produces a new bitmap.
				if (rotation != 0 && bmp != null) {
					Matrix matrix = new Matrix();
					matrix.setRotate(rotation);

					bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix,
							true);
				}

				if (bmp != null) {
					bmp = addWatermark(bmp, null, content);
				}

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				if (bos != null) { 
					// The JPEG is produced at quality 50 and held fully in memory before any file
					// is touched.
					if (bmp != null && bmp.compress(Bitmap.CompressFormat.JPEG, 50, bos)) {
						byte[] bytes = bos.toByteArray();

						try {
							bos.close();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						result = writeBytesToFile(bytes, filename);
					}
				}
			}
		}
		return result;
	}

	// 写字节到文件
	private static boolean writeBytesToFile(byte[] bytes, String filename) {
		boolean result = false;

		// Empty data, an empty name or unmounted storage leave the file untouched and return
		// false.
		if (bytes != null && (bytes.length > 0) && filename != null
				&& (filename.length() > 0) && FileUtil.isStorageMounted()) {

			RandomAccessFile rndFile = null;

			try {
				// "rw" writes from offset 0; the file is then cut to the new length, so a longer
				// existing file keeps no trailing bytes.
				rndFile = new RandomAccessFile(new File(filename), "rw");
				if (rndFile != null) {
					rndFile.write(bytes);
					rndFile.setLength(bytes.length);

					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (rndFile != null) {
					try {
						rndFile.close();
					} catch (IOException e) {

						e.printStackTrace();
						// A failed close turns an otherwise successful write into false.
						result = false;
					}
				}
			}
		}
		return result;
	}
}
