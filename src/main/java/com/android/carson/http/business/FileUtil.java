package com.android.carson.http.business;

import android.content.Context;

import java.io.File;

/**
 * 文件目录工具
 */
public class FileUtil {

    /**
     * A named folder inside the app's cache dir, created when missing. The external cache dir is
     * preferred (downloaded APKs must be readable by the installer); the internal one is used when
     * no external storage is mounted. Returns null when neither can be created, which callers
     * report as "no SD card".
     */
    public static File getCacheDir(Context context, String name) {
        if (context == null) {
            return null;
        }
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        if (root == null) {
            return null;
        }
        File dir = (name == null || name.length() == 0) ? root : new File(root, name);
        return mkdirs(dir) ? dir : null;
    }

    /**
     * Creates the folder and its parents. True when the folder exists afterwards; a null dir
     * gives false.
     */
    public static boolean mkdirs(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            return true;
        }
        return dir.mkdirs() || dir.isDirectory();
    }
}
