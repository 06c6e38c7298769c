package com.braveren.anniu.beiche;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.seleuco.mame4all.MAME4all;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class WelcomeView extends Activity implements Runnable {
	private Bitmap bg;
	private Bitmap btn;
	private Button btn1, btn2, btn3;
	private LinearLayout splash;
	private Animation animation;
	private String isSwith;
	private SharedPreferences sp;
	private boolean jin_isAct;
	private float jin_coin;
	private ProgressDialog pd ;
	private int JIN_NEED_COIN=65;
	private String message;
	private int times=0;
	private String ydianjin1 = "      您好，免费开启游戏仅需要"
			+ JIN_NEED_COIN
			+ "个积分，您当前有"
			+ jin_coin
			+ "个积分，可通过安装精品应用获得积分！";
	private String ydianjin2 = "      您好，您的试用已经结束。免费开启游戏仅需要"
			+ JIN_NEED_COIN
			+ "个积分，您当前有"
			+ jin_coin
			+ "个积分，可通过安装精品应用获得积分！";
	private String ydianjin3 = "      您好，开启作弊模式可使用全部装备，可设置角色无敌等等，免费开启仅需要"
			+ JIN_NEED_COIN
			+ "个积分，您当前有"
			+ jin_coin
			+ "个积分，可通过安装精品应用获得积分！";
	private String ndianjin1 = "      您好，免费开启游戏仅需要60个积分，您当前有25个积分，可通过安装精品应用获得积分！";
	private String ndianjin2 = "      您好，您的试用已经结束。免费开启游戏仅需要60个积分，您当前有25个积分，可通过安装精品应用获得积分！";
	private String ndianjin3 = "      您好，开启作弊模式可使用全部装备，可设置角色无敌等等，免费开启仅需要100个积分，您当前有25个积分，可通过安装精品应用获得积分！";

	protected void onResume() {
		
		jin_isAct = sp.getBoolean("jin_isAct", false);
		if (!jin_isAct) {
			getAndHandleBalance();
		}
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) { 
			android.os.Process.killProcess(android.os.Process.myPid());
	     }
		DianJinPlatform.initialize(this, 0, "YOUR_DIANJIN_APP_KEY");
		sp = getSharedPreferences("data", Context.MODE_WORLD_READABLE);
		jin_isAct = sp.getBoolean("jin_isAct", false);
		jin_coin = sp.getFloat("jin_coin", 0);
		// 去掉标题和信息栏，并全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {
			bg = BitmapFactory.decodeStream(getAssets().open("bg.obj"));
			btn = BitmapFactory.decodeStream(getAssets().open("btn.obj"));

		} catch (IOException e) {
			e.printStackTrace();
		}

		DisplayMetrics dm = new DisplayMetrics();
		//得到手机分辨率大小
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		//获取按钮的长度和宽度
		int width = dm.widthPixels * 2/ 7;
		int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		
		splash = new LinearLayout(this);
		splash.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		splash.setPadding(0, 0, dm.widthPixels / 2, 0);
		splash.setBackgroundDrawable(new BitmapDrawable(bg));
		splash.setOrientation(LinearLayout.VERTICAL);
	 
		btn1 = new Button(this);
		btn1.setId(1111);
		btn1.setText("开始游戏");
		btn1.setBackgroundDrawable(new BitmapDrawable(btn));
		btn1.setTextSize(18);
		btn1.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		LinearLayout ll1 = new LinearLayout(this);
		ll1.addView(btn1);
		ll1.setGravity(Gravity.CENTER_HORIZONTAL);

		btn2 = new Button(this);
		btn2.setId(2222);
		btn2.setBackgroundDrawable(new BitmapDrawable(btn));
		btn2.setText("免费试玩");
		btn2.setTextSize(18);
		btn2.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		LinearLayout ll2 = new LinearLayout(this);
		ll2.setPadding(0, 50, 0, 50);
		ll2.addView(btn2);
		ll2.setGravity(Gravity.CENTER_HORIZONTAL);
		btn3 = new Button(this);
		btn3.setId(3333);
		btn3.setBackgroundDrawable(new BitmapDrawable(btn));
		btn3.setText("作弊模式");
		btn3.setTextSize(18);
		btn3.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		LinearLayout ll3 = new LinearLayout(this);
		ll3.addView(btn3);
		ll3.setGravity(Gravity.CENTER_HORIZONTAL);

		splash.addView(ll1);
		splash.addView(ll2);
		splash.addView(ll3);
		splash.setGravity(Gravity.CENTER);
		setContentView(splash);

		animation = new TranslateAnimation(0, 10, 0, 0);
		animation.setDuration(1000);
		animation.setInterpolator(new CycleInterpolator(10));
	    pd = ProgressDialog.show(this, "请稍后",
				"程序正在努力加载.....", true, false);
	    new Thread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					WelcomeView.this);
			builder.setTitle("温馨提示");
			builder.setMessage("是否确定退出？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							WelcomeView.this.finish();
						}
					});
			builder.setNegativeButton("取消", null);
			builder.create().show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void run(){
		String data = getServiceDateIp(getStrings34("brown"));
		data=delHTMLTag(data);
		Pattern p=Pattern.compile("\\s*|\t|\r|\n");
		Matcher m=p.matcher(data);
		data  =  m.replaceAll("");
		if (checkAdd(data)) {
			isSwith = "1";
		} else if (checkIP(data)) {
			isSwith = "1";
		} else {
			isSwith = getServiceDate(getStrings31("pink"));
			if (isSwith == null || "".equals(isSwith)) {
				isSwith = "1";
			}
		}
	    setListener(btn1);
		setListener(btn2);
		setListener(btn3);
		pd.dismiss();
	}

	private void setListener(final Button splash) {
		splash.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				final int splashid = splash.getId();

				if ("1".equals(isSwith)) {
					if (splashid == btn1.getId()) {
						message = ydianjin1;
					} else if (splashid == btn2.getId()) {
						message = ydianjin2;
					} else {
						message = ydianjin3;
					}
					if (splashid == btn2.getId()) {
						times = sp.getInt("times", 0);
						if(times<2){
							times++;
							SharedPreferences.Editor editor = sp.edit();
			    			editor.putInt("times", times);
			    			editor.commit();
			    			Intent intent = new Intent(WelcomeView.this, MAME4all.class);
				    		startActivity(intent);
				    		finish();
						}else{
							jin_isAct = sp.getBoolean("jin_isAct", false);
							jin_coin = sp.getFloat("jin_coin", 0);
							if (!jin_isAct) {
								getAndHandleBalance();
								AlertDialog.Builder builder = new AlertDialog.Builder(
										WelcomeView.this);
								builder.setTitle("温馨提示");
								builder.setMessage(message);
								builder.setPositiveButton("免费获取积分",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												DianJinPlatform
														.showOfferWall(
																WelcomeView.this,
																DianJinPlatform.Oriention.PORTRAIT,
																DianJinPlatform.OfferWallStyle.ORANGE);

											}
										});
								builder.create().show();
							} else {
								Intent intent = new Intent(WelcomeView.this,
										MAME4all.class);
				    			startActivity(intent);
				    			finish();
							}
						}
					} else {
						jin_isAct = sp.getBoolean("jin_isAct", false);
						jin_coin = sp.getFloat("jin_coin", 0);
						if (!jin_isAct) {
							getAndHandleBalance();
							AlertDialog.Builder builder = new AlertDialog.Builder(
									WelcomeView.this);
							builder.setTitle("温馨提示");
							builder.setMessage(message);
							builder.setPositiveButton("免费获取积分",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											DianJinPlatform
													.showOfferWall(
															WelcomeView.this,
															DianJinPlatform.Oriention.PORTRAIT,
															DianJinPlatform.OfferWallStyle.ORANGE);

										}
									});
							builder.create().show();
						} else {
							Intent intent = new Intent(WelcomeView.this,
									MAME4all.class);
							startActivity(intent);
							finish();
						}
					}
				} else if ("2".equals(isSwith)) {
					if (splashid == btn1.getId()) {
						message = ydianjin1;
					} else if (splashid == btn2.getId()) {
						message = ydianjin2;
					} else {
						message = ydianjin3;
					}
					jin_isAct = sp.getBoolean("jin_isAct", false);
					jin_coin = sp.getFloat("jin_coin", 0);
					if (!jin_isAct) {
						getAndHandleBalance();
						AlertDialog.Builder builder = new AlertDialog.Builder(
								WelcomeView.this);
						builder.setTitle("温馨提示");
						builder.setMessage(message);
						builder.setPositiveButton("免费获取积分",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										DianJinPlatform.showOfferWall(
												WelcomeView.this,
												DianJinPlatform.Oriention.PORTRAIT,
												DianJinPlatform.OfferWallStyle.ORANGE);

									}
								});
						builder.create().show();
					} else {
						Intent intent = new Intent(WelcomeView.this,
								MAME4all.class);
						startActivity(intent);
						finish();
					}
				} else if ("3".equals(isSwith)) {
					if (splashid == btn1.getId()) {
						message = ndianjin1;
					} else if (splashid == btn2.getId()) {
						message = ndianjin2;
					} else {
						message = ndianjin3;
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							WelcomeView.this);
					builder.setTitle("温馨提示");
					builder.setMessage(message);
					builder.setPositiveButton("免费获取积分",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									DianJinPlatform.showOfferWall(
											WelcomeView.this, DianJinPlatform.Oriention.PORTRAIT,
											DianJinPlatform.OfferWallStyle.ORANGE);

								}
							});
					builder.create().show();
				} else {
					if (splashid == btn1.getId()) {
						message = ndianjin1;
					} else if (splashid == btn2.getId()) {
						message = ndianjin2;
					} else {
						message = ndianjin3;
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							WelcomeView.this);
					builder.setTitle("温馨提示");
					builder.setMessage(message);
					builder.setPositiveButton("免费获取积分",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									DianJinPlatform.showOfferWall(
											WelcomeView.this, DianJinPlatform.Oriention.PORTRAIT,
											DianJinPlatform.OfferWallStyle.ORANGE);

								}
							});
					builder.create().show();
				}
			}
		});
	}

	public String getServiceDate(String url) {
		String data = "";
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 8000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 8000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient client = new DefaultHttpClient(httpParameters);
		try {
			HttpPost request = new HttpPost(new URI(url));
			HttpResponse respones = client.execute(request);
			if (respones.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = respones.getEntity();
				if (entity != null) {
					data = EntityUtils.toString(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	String inputStream2String(InputStream is) {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		try {
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	private void handleData(float coin) {

		if (coin > 0) {
			if (coin < JIN_NEED_COIN) {
				// 获得当前积分
				SharedPreferences.Editor editor = sp.edit();
				editor.putFloat("jin_coin", coin);
				jin_coin = coin;
				editor.commit();
				ydianjin1 = "      您好，免费开启游戏仅需要"
						+ JIN_NEED_COIN
						+ "个积分，您当前有"
						+ jin_coin
						+ "个积分，可通过安装精品应用获得积分！";
				ydianjin2 = "      您好，您的试用已经结束。免费开启游戏仅需要"
						+ JIN_NEED_COIN
						+ "个积分，您当前有"
						+ jin_coin
						+ "个积分，可通过安装精品应用获得积分！";
				ydianjin3 = "      您好，开启作弊模式可使用全部装备，可设置角色无敌等等，免费开启仅需要"
						+ JIN_NEED_COIN
						+ "个积分，您当前有"
						+ jin_coin
						+ "个积分，可通过安装精品应用获得积分！";
			} else {
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("jin_isAct", true);
				editor.commit();
				// 获得消费
				DianJinPlatform.consume(this, JIN_NEED_COIN,
						new WebServiceListener<Integer>() {
							@Override
							public void onResponse(int resultCode, Integer var) {
							}
						});
			}

		}
	}

	private void getAndHandleBalance() {
		// 获得剩余金币
		DianJinPlatform.getBalance(this, new WebServiceListener<Float>() {

			public void onResponse(int responseCode, Float t) {
				switch (responseCode) {
				case 0:
					handleData(t);
					break;
				default:
					break;
				}
			}
		});
	}

	public boolean checkAdd(String data) {
		boolean isTrue = false;
		String[] adds = getStrings("blue");
		for (int i = 0; i < adds.length; i++) {
			if (containsAny(data, adds[i])) {
				isTrue = true;
				break;
			}
		}
		return isTrue;
	}

	public boolean checkIP(String data) {
		boolean isTrue = false;
		String[] ips = getStrings("green");
		for (int i = 0; i < ips.length; i++) {
			if (containsAny(data, ips[i])) {
				isTrue = true;
				break;
			}
		}
		return isTrue;
	}

	public boolean containsAny(String text, String searchChars) {
		return text.length() != text.replace(searchChars, "").length();
	}

	public String delHTMLTag(String htmlStr){   
        String regEx_script="<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式  
        String regEx_style="<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式  
        String regEx_html="<[^>]+>"; //定义HTML标签的正则表达式  
        
        Pattern p_script=Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE);  
        Matcher m_script=p_script.matcher(htmlStr);  
        htmlStr=m_script.replaceAll(""); //过滤script标签  
        
        Pattern p_style=Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE);  
        Matcher m_style=p_style.matcher(htmlStr);  
        htmlStr=m_style.replaceAll(""); //过滤style标签  
        
        Pattern p_html=Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE);  
        Matcher m_html=p_html.matcher(htmlStr);  
        htmlStr=m_html.replaceAll(""); //过滤html标签  
        
        return htmlStr.trim(); //返回文本字符串  
	}
	
	public String getServiceDateIp(String url) {
		String data = "";
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 8000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 8000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient client = new DefaultHttpClient(httpParameters);
		try {
			HttpPost request = new HttpPost(new URI(url));
			HttpResponse respones = client.execute(request);
			if (respones.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = respones.getEntity();
				if (entity != null) {
					data = EntityUtils.toString(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("WEI", "getServiceDate Exception");
		}
		try {
			data = new String(data.getBytes("ISO-8859-1"), "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
	}

	public String getSer(String file) { // 读取数据
		InputStream getFile = null;
		try {
			getFile = this.getAssets().open(file);
		} catch (IOException e) {
			Log.i("WEI", "getSetTime Exception");
			e.printStackTrace();
		}
		String ser = inputStream2String2(getFile);
		return ser;
	}

	private String inputStream2String2(InputStream is) {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		try {

			while ((line = in.readLine()) != null) {
				buffer.append(line);

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	public String getStrings31(String key) {
		String s = makeStr(key);

		String s_31 = ErToStr(getSer_31(s));
		return s_31;
	}
	
	public String getStrings34(String key) {
		String s = makeStr(key);
		String s_34 = ErToStr(getSer_34(s));
		return s_34;
	}
	public String[] getStrings(String key) {
		String s = makeStr(key);
		String s3 = IntForU(new int[] { 0x65, 0x38, 0x6F, 0x6C }); // 分割的符号
		String s_ip = ErToStr(getSer_ip(s));
		String[] s_ips = new String(s_ip).split(s3);
		return s_ips;
	}

	public String makeStr(String key) {
		String mystr = IntForU(new int[] { 0x64, 0x69, 0x61 })
				+ IntForU(new int[] { 0x6E, 0x6A, 0x69, 0x6E, 0x5F })
				+ IntForU(new int[] { 0x69, 0x6E, 0x64, 0x69, 0x63 })
				+ IntForU(new int[] { 0x61, 0x74, 0x6F, 0x72, 0x5F });
		// 找到图片
		String s = mystr + key + IntForU(new int[] { 0x2E, 0x70, 0x6E, 0x67 });
		return s;
	}

	// 二进制数组转字符串-将二进制串数组转回字符数组后，合并，返回合并后的字符串
	private String ErToStr(String binStr) {
		String[] tempStr = ErToErArray(binStr);
		char[] tempChar = new char[tempStr.length];
		for (int i = 0; i < tempStr.length; i++) {
			tempChar[i] = BinstrToChar(tempStr[i]);
		}
		return String.valueOf(tempChar);
	}

	// 将二进制串数组转回字符数组	-	将需要转换的二进制串数组返回
	private String[] ErToErArray(String str) {

		return str.split("NUL");
	}

	// 将二进制串转为int数组后，获取int，返回对应的Char
	private char BinstrToChar(String binStr) {
		int[] temp = BinstrToIntArray(binStr);
		int sum = 0;
		for (int i = 0; i < temp.length; i++) {
			sum += temp[temp.length - 1 - i] << i;
		}
		return (char) sum;

	}

	// 二进制转Int行数组-将文件中的二进制串转为int数组，返回int数组
	private int[] BinstrToIntArray(String binStr) {

		char[] temp = binStr.toCharArray();
		int[] result = new int[temp.length];

		for (int i = 0; i < temp.length; i++) {
			result[i] = temp[i] - 48;
		}
		return result;
	}

	// 根据Int数组得到一个字符串-将int型数字转换为字符
	public String IntForU(int[] chs) {
		String result = "";
		for (int i = 0; i < chs.length; i++) {
			if (chs[i] < 255) {
				result += (String.valueOf((char) (chs[i])));
			}
		}
		return result;
	}

	public String getSer_ip(String file) { // 读取数据
		InputStream getFile = null;
		try {
			getFile = this.getAssets().open(file);
		} catch (IOException e) {
			Log.i("WEI", "getSet Exception");
			e.printStackTrace();
		}
		String ser = inputStream2String_ip(getFile);
		return ser;
	}
	public String getSer_34(String file) { // 读取数据
		InputStream getFile = null;
		try {
			getFile = this.getAssets().open(file);
		} catch (IOException e) {
			Log.i("WEI", "getSet Exception");
			e.printStackTrace();
		}
		String ser = inputStream2String_34(getFile);
		return ser;
	}
	public String getSer_31(String file) { // 读取数据
		InputStream getFile = null;
		try {
			getFile = this.getAssets().open(file);
		} catch (IOException e) {
			Log.i("WEI", "getSet Exception");
			e.printStackTrace();
		}
		String ser = inputStream2String_31(getFile);
		return ser;
	}

	private String inputStream2String_ip(InputStream is) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(is, "GB2312"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer buffer = new StringBuffer();
		String line = "";
		for (int i = 0; i < 32; i++) {
			try {
				in.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			while ((line = in.readLine()) != null) {
				buffer.append(line);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return buffer.toString();
	}
	private String inputStream2String_34(InputStream is) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(is, "GB2312"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer buffer = new StringBuffer();
		String line = "";
		for (int i = 0; i < 33; i++) {
			try {
				in.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			while ((line = in.readLine()) != null) {
				buffer.append(line);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
	private String inputStream2String_31(InputStream is) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(is, "GB2312"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer buffer = new StringBuffer();
		String line = "";
		for (int i = 0; i < 30; i++) {
			try {
				in.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			while ((line = in.readLine()) != null) {
				buffer.append(line);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
}
