/*
 * Keeps a cached copy of the ads configuration up to date. applyAgreement creates a daily
 * RecurringTask, and onAlarm hands each due alarm to ConfigFetchRetryTask on a new thread, which
 * calls fetchConfig. fetchConfig posts device, product and license details as JSON. On HTTP 200 it
 * stores the reply in the "admsp" preferences that AdsManager.loadCachedConfig and
 * ProviderSelectTask read. The stored "cver" and "lreq" values let the next request tell the
 * server what the device already has.
 */
package com.ixvozo.toolkit.ads;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ixvozo.toolkit.ScreenController;
import com.ixvozo.toolkit.RecurringTasks.RecurringTask;
import com.ixvozo.toolkit.UID.UidTracker;
import com.ixvozo.toolkit.config.ServerConfig;
import com.ixvozo.toolkit.config.VendorLoader;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.toolkit.product.ProductInfo;
import com.ixvozo.toolkit.product.ProductManager;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ConfigFetcher implements ScreenController
{
	private final String authKey = "AUTH_KEY_PLACEHOLDER";
	private final int bufferSize = 1024;
	
	Context context;
	RecurringTask scheduler;
	
	public ConfigFetcher(Context context)
	{
		this.context = context;
	}

	@Override
	public int getMode() 
	{
		return 20000;
	}

	@Override
	public void applyAgreement(boolean agreement) 
	{
		//daily recurring config fetch
		scheduler = new RecurringTask(context, "ADM", AlarmManager.INTERVAL_DAY, true, true, 20000, true);
	}

	@Override
	public void onCommand(Bundle command) 
	{
		//no commands
	}

	@Override
	public void onAlarm(Bundle alarm) 
	{
		// The fetch starts only when handleAlarm returns true, and it runs on its own thread
		// because fetchConfig blocks on network I/O.
		if(scheduler.handleAlarm(context, alarm)) 
		{
			new Thread(new ConfigFetchRetryTask(this)).start();
		}
	}

	@Override
	public void setItem(ToolkitItem item) 
	{}

	@Override
	public void removeItem(ToolkitItem item) 
	{}

	@Override
	public void onDestroy() 
	{
		// scheduler is only created in applyAgreement, so this method and onAlarm require that call
		// first.
		scheduler.stop(context);
	}

	@Override
	public void setItems(List items) 
	{
	}
	
	final boolean fetchConfig()
	{
		boolean success = false;
		//POST request to /rest/adsnet/{uid}
		//body -> JSON params
		//save to sp (get editor, commit)
		HttpURLConnection connection = null;
		try
		{
			SharedPreferences sp;
			ToolkitItem item;
			JSONObject params = new JSONObject();
			
			String url;
			String uid;
			
			params.put("pver", 1); 
			
			sp = context.getSharedPreferences("admsp", Context.MODE_PRIVATE); 
			uid = new UidTracker(context).getUid();
			item = VendorLoader.getItem();
			ProductInfo pinfo = ProductManager.getProductInfo();
			
			// Without a user id, product info or vendor item no request can be built, so this
			// counts as a failure and ConfigFetchRetryTask tries again.
			if(uid == null || pinfo == null || item == null) return false;
			
			url = new ServerConfig(context).getServerUrl() + "/rest/adsnet/" + uid;
			
			params.put("pid", pinfo.getProductId());
			params.put("fs", item.featureSet);
			params.put("lictype", item.isFree() ? "free" : "pro");
			params.put("vc", item.versionCode);
			params.put("licdate", item.licenseDate);
			
			//retrieve and send screen dimensions
			WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			if(windowManager != null)
			{
				Display display = windowManager.getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				params.put("scrw", metrics.widthPixels);
				params.put("scrh", metrics.heightPixels);
			}
			
			String temp;
			
			//get model and manufacturer, URL encoded
			temp = "";
			try
			{
				temp = (Build.MODEL != null ? Build.MODEL : "");
				temp = URLEncoder.encode(temp, "UTF-8");
			}
			catch(Exception e)
			{}
			
			// Empty values are left out of the request rather than sent as empty strings.
			if(!temp.equals("")) params.put("model", temp);
			
			temp = "";
			try
			{
				// MANUFACTURER is read through reflection, and only when the SDK level is above
				// CUPCAKE; if the field cannot be read, temp stays empty and "mfr" is omitted.
				if(Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE)
				{
					temp = Build.class.getField("MANUFACTURER").get(null).toString();
				}
				temp = URLEncoder.encode(temp, "UTF-8");
			}
			catch(Exception e)
			{}
			
			if(!temp.equals("")) params.put("mfr", temp);
			params.put("lang", Locale.getDefault().toString());
			
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm != null)
			{
				temp = tm.getNetworkCountryIso();
				if(temp != null && !temp.equals("")) params.put("ctr", URLEncoder.encode(temp, "UTF-8"));
				temp = tm.getNetworkOperatorName();
				if(temp != null && !temp.equals("")) params.put("oper", URLEncoder.encode(temp, "UTF-8"));
			}
			params.put("os", URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
			params.put("osapil", URLEncoder.encode(Build.VERSION.SDK, "UTF-8"));
			
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			
			params.put("mjver", pi.versionName);
			params.put("minver", pi.versionCode);
			
			// Snapshot taken before "mod" and "cver" are added, so it reflects only device and app
			// details; it is saved as "lreq" after a 200 reply and compared on the next run.
			temp = params.toString();
			
			if(!temp.equals(sp.getString("lreq", ""))) 
			{
				// Set when any device or app detail differs from the last request that got a 200
				// reply, including the first request, when nothing is stored yet.
				params.put("mod", true); //modification occurred since last request
			}
			
			if(sp.contains("cver"))
			{
				// Sends back the cached config version from the last 200 reply; a 304 answer is
				// treated as success and leaves the cache untouched.
				params.put("cver", sp.getLong("cver", 0));
			}
			
			//set the agent
			URL osURL = new URL(url);
			String userAgent = String.format("Mozilla/5.0 (Linux; U; Android %s; en-us; %s) Prod/%s/%s (KHTML, like Gecko) Version/%s.%s", 
					android.os.Build.VERSION.RELEASE, Build.DEVICE, Integer.toString(item.featureSet), Integer.toString(item.versionCode), pi.versionName, pi.versionCode); 
				
			connection = (HttpURLConnection)osURL.openConnection();

			connection.setRequestMethod("POST");
			connection.setRequestProperty("User-Agent", userAgent);
			connection.setRequestProperty("Content-Type", "application/json");
			
			connection.setRequestProperty("x-auth-token", a.a.a.a.b.a_2.c(uid + authKey));
			
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);//10 sec
			connection.setReadTimeout(15000);//15 sec
			connection.connect();//must be after all settings we don't want to change
			
			DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
			// The body is the full params JSON, including "mod" and "cver" when they were set,
			// followed by two newlines.
			stream.writeBytes(params.toString()); //send params
			stream.writeBytes("\n\n");
			stream.flush();
			
			int code = connection.getResponseCode();
			
			int length = connection.getContentLength();
			
			switch(code)
			{
			case HttpURLConnection.HTTP_OK:
				//read response into string
				InputStream instream = connection.getInputStream();
				char[] buffer = new char[bufferSize];
				Writer writer = new StringWriter();
				InputStreamReader reader = new InputStreamReader(instream, Charset.defaultCharset());
				int len = 0;
				while((len = reader.read(buffer)) != -1)
				{
					writer.write(buffer, 0, len);
				}
				// Disconnects and clears connection once the body is read, so the finally block
				// does not disconnect a second time.
				connection.disconnect();
				connection = null;
				
				writer.flush();
				String body = writer.toString();
				writer.close();
				// The reply must be a JSON object with a numeric "cver"; otherwise the exception
				// skips saving and success stays false.
				long cacheId = new JSONObject(body).getLong("cver");
				//write all to shared pref - and the current cache id
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("conf", body);
				editor.putLong("cver", cacheId);
				editor.putString("lreq", temp);
				editor.putLong("time", System.currentTimeMillis());
				// commit writes synchronously on this background thread, and all four values are
				// saved together.
				editor.commit();
			// A 200 reply falls through after saving, so both 200 and 304 return true and any
			// other code returns false.
			case HttpURLConnection.HTTP_NOT_MODIFIED:
				success = true;
				break;
			default:
				//do nothing
			}
		}
		catch(Exception e)
		{
			// Network, JSON and package lookup errors are logged and reported as failure so the
			// caller can retry.
			Logger.logException(e);
		}
		finally
		{
			if(connection != null) connection.disconnect();
		}
		
		return success;
	}
}
