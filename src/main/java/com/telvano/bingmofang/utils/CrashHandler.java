/*
 * Replaces the process-wide uncaught exception handler, remembering the one before it. On a crash
 * it shows a toast from a helper thread, writes the exception, its stack frames and device and app
 * version details to a new file in the cache "log" directory, waits briefly and exits the process.
 * writeLog separately appends timestamped lines to debug.log in the same directory.
 */
package com.telvano.bingmofang.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.carson.http.business.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The handler that was installed before this one; used only when handleException declines.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;
	static CrashHandler mInstance;
	private File mPath;

	private CrashHandler(Context context) {
		mContext = context;
	}

	public void initCrashDir(File path) {
		mPath = path;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	static boolean mAppReboot = false;

	/**
	 * One instance holds the application context; every call re-runs initCrashDir with the cache
	 * "log" directory.
	 */
	public static CrashHandler build(Context ctx) {
		if (mInstance == null) {
			mInstance = new CrashHandler(ctx.getApplicationContext());
		}
		mInstance.initCrashDir(FileUtil.getCacheDir(ctx, "log"));
		return mInstance;
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		new Thread() {
			@Override
			public void run() {
				// Toast needs a thread with a Looper; loop blocks this helper thread so the
				// message stays up while the crashing thread sleeps.
				Looper.prepare();
				Toast.makeText(mContext, "主人,我休息一下马上回来...", Toast.LENGTH_LONG)
						.show();
				Looper.loop();
			}

		}.start();
		try {
			// One file per crash, named from the current Date string plus a _crash.log suffix.
			File log = new File(mPath, new Date().toString()+"_crash.log");
			FileUtil.mkdirs(log.getParentFile());
			FileWriter fw = new FileWriter(log);
			fw.write(ex.toString() + "\r\n");
			StackTraceElement[] stes = ex.getStackTrace();
			for (int i = 0; i < stes.length; ++i) {
				fw.write(stes[i].getFileName() + " line:"
						+ stes[i].getLineNumber() + " class:"
						+ stes[i].getClassName() + " method:"
						+ stes[i].getMethodName() + "\r\n");
			}
			fw.write("\r\n");
			fw.write(Build.MODEL + "\t" + Build.HARDWARE + "\t"
					+ Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT
					+ ")\t" + DeviceUtil.getVersionName(mContext) + "-"
					+ DeviceUtil.getVersionCode(mContext));
			fw.flush();
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public void writeLog(String log) {
		FileWriter fw = null;
		try {
			File file = new File(mPath, "debug.log");
			FileUtil.mkdirs(file.getParentFile());
			// Append mode, so each call adds one line prefixed with a MM-dd HH:mm:ss timestamp.
			fw = new FileWriter(file, true);
			fw.write(StringUtil.getUnixTime(System.currentTimeMillis() / 1000,
					"MM-dd HH:mm:ss") + ": ");
			fw.write(log);
			fw.write("\r\n");
			fw.flush();
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (DeviceUtil.isDebug(mContext)) {
			Log.e("bingmofang", String.valueOf(ex.getLocalizedMessage()));
		}
		// handleException returns false only for a null throwable; any real exception is written
		// to the log file and then the process ends.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} 
		else {
			try {
				// The 1500 ms pause gives the toast thread time to show before the exit with
				// status 1.
				Thread.sleep(1500);
				System.exit(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		
	}
}
