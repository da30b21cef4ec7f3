/*
 * Builds the two standard expansion-file names under external storage and returns only those that
 * exist as files, main before patch.
 */
package main.opalyer.e;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the app's APK expansion files.
 */
public class b_2 {

	/**
	 * The paths of the expansion files that exist in {@code <external storage>/Android/obb/<package>/}:
	 * {@code main.<mainVersion>.<package>.obb}, then {@code patch.<patchVersion>.<package>.obb} when
	 * patchVersion is above 0. Empty when there is none.
	 */
	public static String[] a(Context context, int mainVersion, int patchVersion) {
		String packageName = context.getPackageName();
		File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
		List<String> paths = new ArrayList<String>();
		// With package com.orange.independent and mainVersion 3, this is
		// Android/obb/com.orange.independent/main.3.com.orange.independent.obb.
		File main = new File(folder, "main." + mainVersion + "." + packageName + ".obb");
		// isFile() is false for a missing path and for a directory of that name, so both are left
		// out.
		if (main.isFile()) {
			paths.add(main.getPath());
		}
		if (patchVersion > 0) {
			File patch = new File(folder, "patch." + patchVersion + "." + packageName + ".obb");
			if (patch.isFile()) {
				paths.add(patch.getPath());
			}
		}
		return paths.toArray(new String[0]);
	}
}
