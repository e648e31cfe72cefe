package com.talnotra.xumnew.cache;

import android.content.Context;

import com.talnotra.xumnew.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {
  private static final String tag = DiskCache.class.getSimpleName();

  // Handy buffer size to use.
  private static final int BUFFER_SIZE = 1024;

  private File cacheDir;

  public DiskCache(Context applicationContext) {
    
    // If storage is not mounted, cacheDir stays null and getCacheFile resolves the bare hash name
    // as a relative path.
    if(FileUtil.isStorageMounted())
    {
    	cacheDir = new File("/sdcard/talnotra/xum/image/");
    	if(!cacheDir.exists()){
    		cacheDir.mkdirs();
    	}
    }
  }

  /**
   * Stops at end of stream; a read or write exception is thrown to the caller.
   */
  private void copyStream(InputStream from, OutputStream to) throws IOException {
    byte[] buf = new byte[BUFFER_SIZE];
    for (;;) {
      int r = from.read(buf, 0, BUFFER_SIZE);
      if (r == -1) {
        break;
      }
      to.write(buf, 0, r);
    }
  }

  private String hashName(String url) {
    // The file name is the decimal String.hashCode and may be negative, such as "-1234". URLs with
    // equal hashes share one file.
    return String.valueOf(url.hashCode());
  }

  public File getCacheFile(String url) {
    return new File(cacheDir, hashName(url));
  }

  /**
   * Only the output stream is closed here. The caller still owns fromStream. A copy that fails
   * leaves no file behind.
   */
  public void saveStream(String url, InputStream fromStream) {
    OutputStream to = null;
    try {
      to = new FileOutputStream(getCacheFile(url));
      copyStream(fromStream, to);
    }
    catch (IOException e) {
      e.printStackTrace();
      getCacheFile(url).delete();
    }
    finally {
      if (to != null) {
        try {
          to.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
