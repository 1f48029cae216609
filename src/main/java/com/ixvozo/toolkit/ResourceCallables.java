package com.ixvozo.toolkit;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * A missing resource surfaces as NotFoundException when the callable is created, not when the
 * stream is first read.
 */
public final class ResourceCallables {

    /**
     * This function verifies the expected resource exists and returns a Callable popping this
     * resource stream.
     * @param resId resource id against which an InputStream should open.
     */
    public static Callable<InputStream> getRawCallable(final Context context, final int resId) {
        try {
            /*
             * Opening and closing the raw resource verifies that it is there.
             */
            context.getApplicationContext().getResources().openRawResource(resId).close();
        }
        catch (IOException e) {
            /*
             * Throwing NotFoundException for the same behavior as a missing resource.
             */
            throw new Resources.NotFoundException();
        }

        // The check runs only once. The returned callable opens a fresh stream on every call.
        return new RawResourceCallable(context, resId);
    }

}
