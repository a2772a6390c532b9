/*
 * Registers this install with a remote service and applies ad limits sent back. The constructor
 * loads or creates a persistent user name, and a launch counter in preferences decides whether to
 * post. The post runs on a short-lived HandlerThread. Each response line goes to check_result,
 * which, on a success reply with five numeric fields, passes the timer, open flag, show limit,
 * click limit and gift count to the activity singleton.
 */
package com.landarel.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cocos2dxVideoHandler {
	String TAG = "";
	private String reserved1 = "";
	private String reserved2 = "";
	private String reserved3 = "";
	private String reserved4 = "";
	private String reserved5 = "";
	private String reserved6 = "";
	private String reserved7 = "";
	private String gamename = "";
	private String channelid = "10";
	private String username;
	private Activity act;
	Runnable runnable = new Runnable(){  
	    @Override  
	    public void run() {  
	        try {
	        	post_net();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }   
	};  
	/**
	 * Posting happens unless the stored is_send value is 10000. The send_times counter is bumped
	 * on each posting launch up to 5000, and above that it is reset to 100 without posting. For
	 * example, stored 5000 saves 5001 and posts, the next launch with 5001 saves 100 and skips,
	 * and the launch after that posts again.
	 */
	public Cocos2dxVideoHandler(Activity ac)
	{
		System.out.println("++++++++++++++++++++++start send");
		act = ac;
		String load_name = load_user_names();
		if(load_name!=null && !load_name.equals("") && !load_name.equals("none"))
		{
			username = load_name;
		}
		else
		{
			init_name();
			save_user_names(username);
		}
		if(load_is_send()!=10000)
		{
			int send_times = load_send_times();
			if(send_times<=5000)
			{
				save_send_times(send_times+1);
				start_post();
			}
			else
			{
				save_send_times(100);
			}
		}
	}
	/**
	 * quitSafely() still lets the already-queued runnable run before the looper ends, so the
	 * thread finishes once post_net returns.
	 */
	private void start_post()
	{
		HandlerThread handlerThread = new HandlerThread("threadTag");  
	    handlerThread.start();  
	    Handler handler = new Handler(handlerThread.getLooper());  
	    handler.post(runnable);  
	    handlerThread.quitSafely();
	}
	/**
	 * Sends a form-encoded POST of channel, game name, user id and a fixed remark, then feeds
	 * every response line to check_result. disconnect() runs in finally even if writing or reading
	 * throws.
	 */
	private void post_net() throws IOException {
		URL postUrl = new URL("http://api.game-service.example/game/enroll?");
		HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
		connection.setDoOutput(true);
		connection.setDoInput(true);
		
		connection.setRequestMethod("POST");
		connection.setUseCaches(false);
		connection.setInstanceFollowRedirects(true);
		connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

		connection.connect();
		try {
			DataOutputStream out = new DataOutputStream(connection
					.getOutputStream());
			String content = "channelId=" + channelid + "&name=" + gamename
					+ "&userId=" + username + "&remark=" + "release";
			out.write(content.getBytes());
			out.flush();
			out.close();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				check_result(line);
			}
			reader.close();
		} finally {
			connection.disconnect();
		}
	}
	/**
	 * Lines without "Success" are ignored. The content field is split into parts, which are
	 * printed. Anything is applied only when there are at least five parts and every part is
	 * digits only. The first five are then read in the fixed order timer, open, show limit, click
	 * limit, gift count, and open is false only for 0.
	 */
	private void check_result(String result)
	{
		System.out.println("recieve service :"+result);
		if(result.contains("Success"))
		{
			JSONObject jb;
			try {
				jb = new JSONObject(result);
				String cont = jb.getString("content");
				String[]res = cont.split("");
				for(int i = 0;i<res.length;i++)
				{	
					System.out.println("+++++res "+i+""+res[i]);
				}
				if(res.length>=5)
				{
					for(int i = 0;i<res.length;i++)
					{
						if(isNumeric(res[i])==false)
						{
							return;
						}
					}
					int time = Integer.parseInt(res[0]);
					int is_open = Integer.parseInt(res[1]);
					int max_num = Integer.parseInt(res[2]);
					int max_click = Integer.parseInt(res[3]);
					int gift_num = Integer.parseInt(res[4]);
					boolean op = true;
					if(is_open==0)
					{
						op = false;
					}
					AppActivity.get_instance().reset_myad(time,max_num,max_click,gift_num,op);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	/**
	 * Scans from the last character back and fails on the first non-digit. A sign or decimal point
	 * therefore fails.
	 */
	public static boolean isNumeric(String str){  
		int i = str.length();
		while (--i >= 0){   
	     if (!Character.isDigit(str.charAt(i))){  
	        return false;
	     }
		}
		return true;   
	}
	/**
	 * Seeds Random from the current millis modulo 10^9 and flips a negative draw to positive. A
	 * zero draw is replaced by millis modulo 10^8. The result is "player", the number, "time" and
	 * the current millis.
	 */
	private void init_name(){
		long id = System.currentTimeMillis()%1000000000;
		Random rdm = new Random(id);
		long pp = rdm.nextLong();
		if(pp<0)
		{
			pp*=-1;
		}
		if(pp==0)
		{
			pp = System.currentTimeMillis()%100000000;
		}
		username = "player"+pp+"time"+System.currentTimeMillis();
	}
	/**
	 * Expects a JSON array of objects and reads each one's "message". getString throws
	 * JSONException when the key is absent.
	 */
	private void parseJSON(InputStream in) throws Exception {
		String json = read(in);
		JSONArray array = new JSONArray(json);

		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObject obj = array.getJSONObject(i);
			String s = obj.getString("message");
		}
	}

	/**
	 * Reads 1024-byte chunks until read returns -1, then decodes the whole buffer as UTF-8.
	 */
	private String read(InputStream in) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		byte[] buf = new byte[1024];
		while (true) {
			int len = in.read(buf);
			if (len == -1)
				break;
			bout.write(buf, 0, len);
		}
		byte[] data = bout.toByteArray();
		return new String(data,"UTF-8");
	}

	/**
	 * The body is parsed only on HTTP 200. Other codes are printed and dropped.
	 */
	private void getJSONData() throws Exception {
		URL url = new URL(name);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		System.out.println("result code is " + conn.getResponseCode());

		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			InputStream in = conn.getInputStream();
			parseJSON(in);
		}
	}

	private int load_send_times() {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(act);
		return pref.getInt("send_times",0);

	}

	private void save_send_times(int times) {
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(act); 
		SharedPreferences.Editor mEditor = mSharedPreferences.edit(); 
		mEditor.putInt("send_times", times); 
		mEditor.commit();
	}
	private int load_is_send() {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(act);
		return pref.getInt("is_send",0);

	}
	private void save_is_send(int times) {
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(act); 
		SharedPreferences.Editor mEditor = mSharedPreferences.edit(); 
		mEditor.putInt("is_send", times); 
		mEditor.commit();
	}
	
	/**
	 * Defaults to "none", which the constructor treats like an empty name and replaces with a
	 * fresh one.
	 */
	private String load_user_names() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(act);
		return pref.getString("username","none");
	}

	private void save_user_names(String name) {
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(act); 
		SharedPreferences.Editor mEditor = mSharedPreferences.edit(); 
		mEditor.putString("username", name); 
		mEditor.commit();
	}
	
	
	String name;
}
