package com.ixvozo.storage.analysis;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Build;

import com.ixvozo.storage.model.AppInfo;

/**
 * Receives one app's sizes and reports completion to the analyzer whether or not the query
 * succeeded.
 */
class StatsObserver extends IPackageStatsObserver.Stub {

	final StorageAnalyzer analyzer;
	private AppInfo appInfo;

	StatsObserver(StorageAnalyzer analyzer, AppInfo appInfo) {
		this.analyzer = analyzer;
		this.appInfo = appInfo;
	}

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        if (succeeded) {
            long size = pStats.cacheSize + pStats.dataSize + pStats.codeSize;
            // External sizes exist only from API 11, and external code size only from API 14.
            // Reading them on older releases would fail.
            if (Build.VERSION.SDK_INT >= 11) {
                size += pStats.externalCacheSize + pStats.externalDataSize + pStats.externalObbSize
                        + pStats.externalMediaSize;
            }
            if (Build.VERSION.SDK_INT >= 14) {
                size += pStats.externalCodeSize;
            }
            appInfo.totalSize = size;
        }
        analyzer.onStatsReceived();
    }
}
