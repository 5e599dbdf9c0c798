/*
 * Shows the app's preference screen and keeps the camera list entries in step with what
 * CameraDevice reports. When the stored "Camera" int is 0, onCreate fills the flash, white balance
 * and focus lists from the supported modes, labels them through getName, and picks each list's
 * stored value or its first supported mode. It also shows summaries and sends later changes to
 * onPreferenceChange to refresh them. When the int is 1 the lists only get a not-supported
 * summary. Click handlers clear all preferences or just the Pose keys, setting CameraActivity.load
 * to CLEAR, or open the about screen, the version dialog and a share chooser.
 */
package com.spark.pose.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.spark.pose.R;
import com.spark.pose.camera.CameraActivity;
import com.spark.pose.camera.CameraDevice;
import com.spark.pose.ui.TitleBar;

@SuppressLint("NewApi")
public class SettingActivity extends PreferenceActivity implements OnPreferenceChangeListener{
	private SharedPreferences preferences;
	/**
	 * The name and value arrays are parallel: name[i] is the label for value[i]. Only
	 * setCharSequence fills them, so they stay null unless "Camera" is 0.
	 */
	private CharSequence[] flash_mode_name;
	private CharSequence[] flash_mode_value;
	private CharSequence[] white_balance_name;
	private CharSequence[] white_balance_value;
	private CharSequence[] focus_mode_name;
	private CharSequence[] focus_mode_value;
	private TitleBar titlebar;
	
	private CheckBoxPreference checkpre_sound;
	private ListPreference lp_flash_mode;
	private ListPreference lp_white_balance;
	private ListPreference lp_exposure_compensation;
	private ListPreference lp_focus_mode;
	private Preference pre_clear;
	private Preference pre_reset;
	private Preference pre_about;
	private Preference pre_version;
	private Preference pre_share;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title bar is created and customised before super.onCreate and setContentView, and
		// laid out only after the content view exists.
		titlebar = new TitleBar(this);
		titlebar.setCustomTitleBar();
		super.onCreate(savedInstanceState);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// The preferences must be inflated before findPreferenceView runs, since findPreference
		// returns null for keys not yet added.
		addPreferencesFromResource(R.xml.preference);
		setContentView(R.layout.activity_preference);
		titlebar.setTitleBarLayout();
		titlebar.setTitle("用户配置");
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		findPreferenceView();
		
		// An unset "Camera" reads as 0. A value other than 0 or 1 matches neither branch, so the
		// lists get no entries, summaries or listeners.
		if(preferences.getInt("Camera", 0)==0){
			// This has to run before setEntries, because the arrays are null until it fills them.
			setCharSequence();
			lp_flash_mode.setEntries(flash_mode_name);
			lp_flash_mode.setEntryValues(flash_mode_value);
			// get(0) needs a non-empty supported list; an empty one throws
			// IndexOutOfBoundsException. The lists are attached already, so a default value would
			// never apply: each takes the stored value, or the first supported mode.
			lp_flash_mode.setValue(preferences.getString("FlashMode", CameraDevice.getSupportedFlashModes().get(0)));
			lp_white_balance.setEntries(white_balance_name);
			lp_white_balance.setEntryValues(white_balance_value);
			lp_white_balance.setValue(preferences.getString("WhiteBalance", CameraDevice.getSupportedWhiteBalance().get(0)));
			lp_focus_mode.setEntries(focus_mode_name);
			lp_focus_mode.setEntryValues(focus_mode_value);
			lp_focus_mode.setValue(preferences.getString("FocusMode", CameraDevice.getSupportedFocusModes().get(0)));
			// The same array serves as both labels and values, so the chosen value itself is what
			// the list shows. No setValue is called here, so the list keeps whatever value it
			// already has.
			lp_exposure_compensation.setEntries(CameraDevice.getExposureCompensationArray());
			lp_exposure_compensation.setEntryValues(CameraDevice.getExposureCompensationArray());

			// Returning true accepts and stores every sound change. The listener has no other
			// effect.
			checkpre_sound.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference,Object newValue) {
					return true;
				}
			});
			
			// Summaries are built from the same stored-or-default values that setValue used,
			// because the change listener only fires on later user edits. Exposure falls back to
			// "0", which shows as "当前曝光度:0".
			setFlashSummary(preferences.getString("FlashMode", CameraDevice.getSupportedFlashModes().get(0)));
			setWhiteBalanceSummary(preferences.getString("WhiteBalance", CameraDevice.getSupportedWhiteBalance().get(0)));
			setExposureCompensationSummary(preferences.getString("ExposureCompensation", "0"));
			setFocusModeSummary(preferences.getString("FocusMode", CameraDevice.getSupportedFocusModes().get(0)));
			lp_flash_mode.setOnPreferenceChangeListener(this);
			lp_white_balance.setOnPreferenceChangeListener(this);
			lp_exposure_compensation.setOnPreferenceChangeListener(this);
			lp_focus_mode.setOnPreferenceChangeListener(this);
		}else if(preferences.getInt("Camera", 0)==1){
			lp_flash_mode.setEnabled(false);
			lp_flash_mode.setSummary("您当前的设备不支持该选项");
			lp_white_balance.setSummary("您当前的设备不支持该选项");
			lp_exposure_compensation.setSummary("您当前的设备不支持该选项");
			lp_focus_mode.setSummary("您当前的设备不支持该选项");
		}
		
		// Confirming runs editor.clear(), which removes every key, including "Camera" and the list
		// values. It then sets the shared static CameraActivity.load to CLEAR. The summaries on
		// this screen are not refreshed. Returning false lets the preference's default click
		// handling go on.
		pre_clear.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				AlertDialog.Builder dialog=new AlertDialog.Builder(SettingActivity.this);
				dialog.setTitle("清除用户配置");
				dialog.setMessage("你的用户配置将被清除，所有数据将被初始化,是否确认继续？");
				dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Editor editor=preferences.edit();
						editor.clear();
						editor.commit();
						CameraActivity.load=CameraActivity.Load.CLEAR;
						Toast.makeText(SettingActivity.this, "用户信息已清除", Toast.LENGTH_SHORT).show();
					}
				});
				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				dialog.show();
				return false;
			}});
		
		// Unlike the full clear, this removes only the five Pose keys and leaves the camera
		// settings alone. It still sets the same CLEAR flag.
		pre_reset.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				AlertDialog.Builder dialog=new AlertDialog.Builder(SettingActivity.this);
				dialog.setTitle("重制Pose");
				dialog.setMessage("Pose的位置和大小将被重制，是否确认继续？");
				dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Editor editor=preferences.edit();
						editor.remove("PoseX");
						editor.remove("PoseY");
						editor.remove("PoseWidth");
						editor.remove("PoseHeight");
						editor.remove("PoseVisibility");
						editor.commit();
						CameraActivity.load=CameraActivity.Load.CLEAR;
						Toast.makeText(SettingActivity.this, "Pose已重置", Toast.LENGTH_SHORT).show();
					}
				});
				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				dialog.show();
				return false;
			}
		});
		
		pre_about.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent=new Intent(SettingActivity.this,AboutActivity.class);
				startActivity(intent);
				return false;
			}
		});

		// Shows the version name from resources above a fixed notice. The dialog has only a
		// confirm button, which does nothing beyond closing it.
		pre_version.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				AlertDialog.Builder dialog=new AlertDialog.Builder(SettingActivity.this);
				dialog.setTitle("版本说明");
				dialog.setMessage(getString(R.string.app_version_name)+"\n"+"软件开发测试版，功能尚不完善。可能存在某些未知错误，对此给您造成的不便，敬请原谅。希望您给我提出宝贵的意见，以助于我们更好的完善该软件。谢谢~");
				dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				dialog.show();
				return false;
			}
		});		
		
		// Sends a plain-text ACTION_SEND through a chooser titled with this activity's title, so
		// the user picks the target app.
		pre_share.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
			    Intent intent=new Intent(Intent.ACTION_SEND);  
			    intent.setType("text/plain");  
			    intent.putExtra(Intent.EXTRA_SUBJECT, "分享");     
			    intent.putExtra(Intent.EXTRA_TEXT, "我在用#"+getString(R.string.app_name)+"#，一款特别的拍照软件哦~你也来试试吧~");
			    SettingActivity.this.startActivity(Intent.createChooser(intent, getTitle())); 
				return false;
			}
		});
	}
	
	/**
	 * overridePendingTransition has to follow finish directly for the slide animation to replace
	 * the default one.
	 */
	@Override
	public void finish(){
		super.finish();
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
	}
	
	/**
	 * Only the four camera lists use this listener, and it routes on the preference key. Summaries
	 * are updated from newValue before the value is saved. Returning true, even for an unknown
	 * key, accepts the change.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key=preference.getKey();
		if(key.equals("FlashMode")){
			setFlashSummary(newValue);
		}else if(key.equals("WhiteBalance")){
			setWhiteBalanceSummary(newValue);
		}else if(key.equals("ExposureCompensation")){
			setExposureCompensationSummary(newValue);
		}else if(key.equals("FocusMode")){
			setFocusModeSummary(newValue);
		}
		return true;
	}
	
	
	/**
	 * Back is sent through the overridden finish, so leaving this way also uses the slide
	 * animation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each cast must match the preference type declared under that key in R.xml.preference. A key
	 * that is absent yields null.
	 */
	private void findPreferenceView(){
		checkpre_sound=(CheckBoxPreference)findPreference("Sound");
		lp_flash_mode=(ListPreference)findPreference("FlashMode");
		lp_white_balance=(ListPreference)findPreference("WhiteBalance");
		lp_exposure_compensation=(ListPreference)findPreference("ExposureCompensation");
		lp_focus_mode=(ListPreference)findPreference("FocusMode");
		pre_clear=findPreference("Clear");
		pre_reset=findPreference("Reset");
		pre_about=findPreference("About");
		pre_version=findPreference("Version");
		pre_share=findPreference("Share");
	}
	
	/**
	 * A linear search over the parallel arrays. For example, with values {"off","auto"} and
	 * newValue "auto", index 1 matches and its label from flash_mode_name[1] is shown. If nothing
	 * matches, the old summary stays.
	 */
	private void setFlashSummary(Object newValue){
		for(int i=0;i<flash_mode_value.length;i++){
			if (flash_mode_value[i].equals(newValue)) {
				lp_flash_mode.setSummary("当前闪光灯模式："+flash_mode_name[i]);
				break;
			}
		}
	}
	
	/**
	 * Unlike flash and focus, this method reads both names and values from resource arrays, and
	 * these local arrays hide the fields of the same names. A supported mode missing from
	 * R.array.white_balance_value therefore never gets a summary.
	 */
	private void setWhiteBalanceSummary(Object newValue){
		String[] white_balance_name=getResources().getStringArray(R.array.white_balance_name);
		String[] white_balance_value=getResources().getStringArray(R.array.white_balance_value);
		for(int i=0;i<white_balance_value.length;i++){
			if (white_balance_value[i].equals(newValue)) {
				lp_white_balance.setSummary("当前白平衡模式："+white_balance_name[i]);
				break;
			}
		}
	}
	
	/**
	 * Same lookup as the flash summary, using the focus arrays built by setCharSequence.
	 */
	private void setFocusModeSummary(Object newValue){
		for(int i=0;i<focus_mode_value.length;i++){
			if (focus_mode_value[i].equals(newValue)) {
				lp_focus_mode.setSummary("当前聚焦模式："+focus_mode_name[i]);
				break;
			}
		}
	}
	
	/**
	 * No lookup is done here: the raw value is appended, because the exposure labels equal their
	 * values.
	 */
	private void setExposureCompensationSummary(Object newValue){
		lp_exposure_compensation.setSummary("当前曝光度:"+newValue);
	}
	
	/**
	 * Each value array copies the supported list in its given order, and each name comes from
	 * getName at the same index, so the arrays stay parallel. An empty supported list gives empty
	 * arrays, so no summary can match.
	 */
	private void setCharSequence(){
		flash_mode_value=CameraDevice.getSupportedFlashModes().toArray(new CharSequence[CameraDevice.getSupportedFlashModes().size()]);
		flash_mode_name=new CharSequence[flash_mode_value.length];
		for(int i=0;i<flash_mode_value.length;i++){
			flash_mode_name[i]=getName(flash_mode_value[i].toString());
		}
		white_balance_value=CameraDevice.getSupportedWhiteBalance().toArray(new CharSequence[CameraDevice.getSupportedWhiteBalance().size()]);
		white_balance_name=new CharSequence[white_balance_value.length];
		for(int i=0;i<white_balance_value.length;i++){
			white_balance_name[i]=getName(white_balance_value[i].toString());
		}		
		focus_mode_value=CameraDevice.getSupportedFocusModes().toArray(new CharSequence[CameraDevice.getSupportedFocusModes().size()]);
		focus_mode_name=new CharSequence[focus_mode_value.length];
		for(int i=0;i<focus_mode_value.length;i++){
			focus_mode_name[i]=getName(focus_mode_value[i].toString());
		}		
	}
	
	/**
	 * Maps known Camera.Parameters strings and the literal "facedetect" to localized labels.
	 * Anything else comes back unchanged; for example "shade" is shown as is. The first branch
	 * covers all three lists, because the auto flash, focus and white balance constants are all
	 * "auto".
	 */
	private String getName(String string){
		if(string.equals(Parameters.FLASH_MODE_AUTO)){
			string=getString(R.string.auto);
		}else if(string.equals(Parameters.FOCUS_MODE_INFINITY)){
			string=getString(R.string.infinity);
		}else if(string.equals(Parameters.FOCUS_MODE_MACRO)){
			string=getString(R.string.macro);
		}else if(string.equals(Parameters.FOCUS_MODE_FIXED)){
			string=getString(R.string.fixed);
		}else if(string.equals(Parameters.FLASH_MODE_OFF)){
			string=getString(R.string.off);
		}else if(string.equals(Parameters.FLASH_MODE_ON)){
			string=getString(R.string.on);
		}else if(string.equals(Parameters.FLASH_MODE_RED_EYE)){
			string=getString(R.string.red_eye);
		}else if(string.equals(Parameters.FLASH_MODE_TORCH)){
			string=getString(R.string.torch);
		}else if(string.equals(Parameters.WHITE_BALANCE_INCANDESCENT)){
			string=getString(R.string.incandescent);
		}else if(string.equals(Parameters.WHITE_BALANCE_FLUORESCENT)){
			string=getString(R.string.fluorescent);
		}else if(string.equals(Parameters.WHITE_BALANCE_DAYLIGHT)){
			string=getString(R.string.daylight);
		}else if(string.equals(Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT)){
			string=getString(R.string.cloudy_daylight);
		}else if(string.equals("facedetect")){
			string=getString(R.string.facedetect);
		}
		return string;
	}
}
