/*
 * Opens a fresh raw-resource stream by id on each call; call() only delegates to openStream().
 */
package com.ixvozo.toolkit;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.util.concurrent.Callable;

final class RawResourceCallable implements Callable<InputStream> {

    final Context appContext;
    final int resourceId;

    RawResourceCallable(final Context context, final int id) {
        appContext = context;
        resourceId = id;
    }

    @Override
    public InputStream call() {
        return openStream();
    }

    public InputStream openStream() {
        // The resource is read through the application context. The caller owns each returned
        // stream and is responsible for closing it.
        final Context context = appContext.getApplicationContext();
        final Resources res = context.getResources();
        InputStream stream = res.openRawResource(resourceId);

        return stream;
    }

}
