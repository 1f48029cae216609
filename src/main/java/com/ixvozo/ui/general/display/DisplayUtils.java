package com.ixvozo.ui.general.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
	
	public static int baseWidth = 600; 
	
	/**
     * Return the DPI for the current display that is being used.
     *
     * @param display the display in which to find the DPI.
     *
     * @return the DPI used, or -1 if there is no display.
     */
    public static int getDpi(Display display) {
    	
        // Stays -1 when display is null.
        int result = -1;
        
        if (null != display) {
        	
        	DisplayMetrics metrics = new DisplayMetrics();
        	display.getMetrics(metrics);
        	
            result = metrics.densityDpi;
        }
        return result;
    }
    
    public static int getDpi(Context context) {
    	
        int result = -1;
        
        // The context must supply the window service; there is no null check on it.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        
        Display display = windowManager.getDefaultDisplay();
        
        if (null != display) {
        	
        	DisplayMetrics metrics = new DisplayMetrics();
        	display.getMetrics(metrics);
        	
            result = metrics.densityDpi;
        }
        return result;
    }
    
    /**
     * Return the PX for the current DP units.
     *
     * @param context the context in which to find the PX.
     *
     * @return the PX used.
     */
    public static int dpToPx(Context context, int dp) {
    	
        // At 160 dpi 1 dp equals 1 px; 20 dp at 320 dpi gives 40 px. A dpi of -1 gives 0 for dp
        // below 160.
        int result = (dp * getDpi(context)) / DisplayMetrics.DENSITY_DEFAULT;
        
        return result;
    }

}
