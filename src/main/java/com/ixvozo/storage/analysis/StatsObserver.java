/*
 * Receives one package's size report from the package manager and stores the summed bytes on its
 * AppInfo. It then tells the analyzer that this package is done, whether or not the query
 * succeeded.
 */
package com.ixvozo.storage.analysis;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Build;

import com.ixvozo.storage.model.AppInfo;

class StatsObserver extends IPackageStatsObserver.Stub {

	final StorageAnalyzer analyzer;
	private AppInfo appInfo;

	StatsObserver(StorageAnalyzer analyzer, AppInfo appInfo) {
		this.analyzer = analyzer;
		this.appInfo = appInfo;
	}

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded) {
            long size = stats.cacheSize + stats.dataSize + stats.codeSize;
            // External fields are added only on API levels that define them. For example, code 10
            // MB, data 5 MB and cache 1 MB give 16 MB before any external sizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                size += stats.externalCacheSize + stats.externalDataSize + stats.externalObbSize
                        + stats.externalMediaSize;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                size += stats.externalCodeSize;
            }
            appInfo.totalSize = size;
        }
        analyzer.onStatsReceived();
    }
}
