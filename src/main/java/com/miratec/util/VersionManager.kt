/*
 * Reads this app's version name and code from the package manager and compares dotted version
 * strings part by part as integers. Lookups fall back to "" or 0 when the package is not found.
 * Comparisons return false when a version cannot be parsed.
 */
package com.miratec.util

import android.content.Context
import android.content.pm.PackageManager

object VersionManager {

    fun getVersionName(context: Context): String =
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    fun getVersionCode(context: Context): Int =
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }

    /**
     * @param currentVersion 当前的版本号
     * @param oldVersion     用于比较的版本号
     * @return true 当前版本高于比较的版本，false 当前版本低于或者等于比较的版本，或版本号无法解析。
     */
    fun compareVersion(currentVersion: String, oldVersion: String): Boolean {
        return try {
            val currentArr = currentVersion.split(".").toTypedArray()
            val oleArr = oldVersion.split(".").toTypedArray()
            val resultArr = IntArray(currentArr.size)
            // The loop follows current's parts, so an older version with fewer parts throws
            // IndexOutOfBoundsException, which is caught below and gives false.
            for (i in currentArr.indices) {
                // Each part is compared as an integer, so "1.10.0" against "1.9.5" gives [0, 1,
                // -5] and counts as newer, unlike a string comparison.
                resultArr[i] = currentArr[i].toInt() - oleArr[i].toInt()
            }

            when {
                // Only the first three parts decide. "1.2.3" vs "1.2.0" gives [0,0,3] and so true;
                // with two equal parts in each, reading index 2 throws and yields false.
                resultArr[0] > 0 -> true
                resultArr[0] == 0 && resultArr[1] > 0 -> true
                resultArr[0] == 0 && resultArr[1] == 0 && resultArr[2] > 0 -> true
                else -> false
            }
        } catch (e: NumberFormatException) {
            false
        } catch (e: IndexOutOfBoundsException) {
            false
        }
    }

    /**
     * @param currentVersion 当前的版本号
     * @param oldVersion     用于比较的版本号
     * @return true 当前版本高于或等于比较的版本，false 当前版本低于比较的版本。
     */
    fun compareVersionOrEqual(currentVersion: String, oldVersion: String): Boolean {
        // Identical strings count as equal without parsing, so "1.2" equals "1.2" even though
        // compareVersion returns false for that pair.
        if (currentVersion == oldVersion) {
            return true
        }
        // Versions that do not parse compare as in compareVersion, giving false.
        return compareVersion(currentVersion, oldVersion)
    }


    fun getVersionNameAbandonCode(context: Context): String {
        val versionName = getVersionName(context)
        // Keeps the text before the first "(", so "2.4.1(57)" gives "2.4.1"; a name without "("
        // comes back whole.
        return versionName.split("(").toTypedArray()[0]
    }

    fun getVersionNameAbandonCode(versionName: String): String {
        return versionName.split("(").toTypedArray()[0]
    }
}
