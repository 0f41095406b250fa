/*
 * Fetches three integer settings (a wait interval, a show flag and a price) from an HTTP endpoint
 * keyed by an app key and pushes them into native code. getInfo makes a blocking GET request and
 * returns the body on status 200, or an empty string otherwise. decryptInfo parses that body as
 * JSON, stores the three values in static fields and then forwards each one to a native setter.
 * The statics keep their default 0 until a fetch succeeds.
 */
package org.cocos2dx.cpp;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FPInfo
{
	
	public static int sWaitTime = 0;
	public static int sShowPay = 0;
	public static int sPayPrice = 0;
	private static String sServerURL = "http://203.0.113.10:8080/company/servletService!service";
	
	private static String getInfo(String appKey)
	{		
		String res = null;
		
		//GET
		String getPath = System.getProperty("fpinfo.server", sServerURL)+"?"+"appKey="+appKey;
		HttpGet httpRequest = new HttpGet(getPath);
		
		try
		{
			HttpResponse  httpResponse  = new DefaultHttpClient().execute(httpRequest);
			
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{	
					res = EntityUtils.toString(httpResponse.getEntity());
			}
			
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Any non-200 status or exception ends up here as an empty string, never null.
		return (null != res) ? res : "";
	}	
	
	public static void decryptInfo(String appKey)
	{
		String info = getInfo(appKey);
		
		if(info == "" || info.contains("error")) {
			return;
		}
		
		try
		{
			JSONObject json = new JSONObject(info);
			// getInt throws JSONException on a missing or non-numeric key; fields read before the
			// failure keep their new values, but none of the native setters run.
			sWaitTime = json.getInt("intervalTime");
			sShowPay = json.getInt("showFlag");
			sPayPrice = json.getInt("price");	
			setWaitTime(sWaitTime);
			setShowPay(sShowPay);
			setPayPrice(sPayPrice);
			
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	native public static void setWaitTime(int time);
	native public static void setShowPay(int showPay);
	native public static void setPayPrice(int price);
	
}
