/*
 * Stores and reads app-wide settings in one private SharedPreferences file: login data, located
 * coordinates and address, city id and other city data, service URLs and a first-entry flag. Each
 * save method opens its own editor, commits synchronously and returns the commit result, so
 * nothing needs to be batched or flushed afterwards. Every method first checks prefs and falls
 * back to false, null, -1 or 0 when it is missing. That happens only when the constructor got a
 * null context.
 */
package com.talnotra.xumnew.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 	应用全局偏好设置信息。
 */
public class AppPreferences {
	/**
	 * Shared instance, created lazily by getInstance.
	 */
	private static AppPreferences instance = null;

	/**
	 * Null only when the constructor received a null context; every method checks it first.
	 */
	private SharedPreferences prefs = null;
	private Context context = null;

	private final String prefsFileName = "com.talnotra.xumnew.sharepreferences";

	private final String keyUserId = "UserId";
	private final String keyPassword = "Password";
	private final String keyName = "name";
	private final String keyUserAccount = "User_Account";
	private final String keyCityFunction = "city_function";
	private final String keyUserNetUrl = "user_net_url";
	private final String keyParkingNetUrl = "parking_net_url";
	private final String keyCityId = "city_id";
	private final String keyCityCode = "city_code";
	private final String keyCityPinyin = "city_pinyin";
	private final String keyCityName = "city_name";

	/**
	 * The constructor is public, so callers can also build separate instances; with a null context
	 * prefs stays null and every getter returns its default.
	 */
	public AppPreferences(Context context) {
		if (context != null) {
			this.context = context;
			prefs = this.context.getSharedPreferences(prefsFileName,
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * Keeps the application context, not the caller's. A null context before the first successful
	 * call returns null; after that call the argument is ignored.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new AppPreferences(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 	清除所有偏好设置
	 */
	public boolean clearAll() {
		// Returns false when there is no prefs or no editor, and otherwise the commit result.
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor != null) {
			editor.clear();
			// commit writes synchronously and reports whether the write succeeded.
			ret = editor.commit();
		}

		return ret;
	}

	/**
	 * 	保存当前地理位置
	 * @param latitude		纬度
	 * @param longitude		经度
	 */
	public boolean saveLocation(double latitude, double longitude) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor != null) {
			// Coordinates are kept as int millionths: 39.915 becomes 39915000, with the cast
			// truncating toward zero. getLatitude, getLatitudeE6 and the longitude getters read
			// the same keys.
			editor.putInt("Latitude_e6", (int) (latitude * 1E6));
			editor.putInt("Longitude_e6", (int) (longitude * 1E6));

			ret = editor.commit();
		}

		return ret;
	}

	/**
	 * 保存用户所在城市编号
	 * 
	 * @param cityId 城市编号
	 */
	public boolean saveCityId(long cityId) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		// getCityId reads this key back, with -1 when nothing has been saved.
		editor.putLong(keyCityId, cityId);

		ret = editor.commit();

		return ret;
	}

	/**
	 * 	保存用户信息
	 */
	public boolean saveUser(long userId, String password, String name) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		// Only a non-null password, a non-null name and a positive userId are written; the others
		// keep their stored values.
		if (password != null) {
			editor.putString(keyPassword, password);
		}

		if (userId > 0) {
			editor.putLong(keyUserId, userId);
		}

		if (name != null) {
			editor.putString(keyName, name);
		}

		ret = editor.commit();

		return ret;
	}

	/**
	 * 	保存用户帐号
	 */
	public boolean saveUserAccount(String account) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		// A null account leaves the stored account unchanged but still commits.
		if (account != null) {
			editor.putString(keyUserAccount, account);
		}

		ret = editor.commit();

		return ret;
	}

	/**
	 * 保存地址信息
	 * 
	 * @param locationAddress 定位到的详细地址
	 * @param locationCity 定位到的城市
	 * @param locationProvince 定位到的省份
	 */
	public boolean saveLocationAddress(String locationProvince,
			String locationCity, String locationAddress) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		// Null values are written as given; putString with null removes the key in
		// SharedPreferences.
		editor.putString("location_addr_province", locationProvince);
		editor.putString("location_addr_city", locationCity);
		editor.putString("location_addr", locationAddress);

		ret = editor.commit();

		return ret;
	}

	public String getPassword() {
		String password = null;
		if (prefs == null) {
			return password;
		}
		password = prefs.getString(keyPassword, null);
		return password;
	}

	/**
	 * 缓存用户服务url
	 */
	public boolean saveUserNetUrl(String url) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		// getUserNetUrl reads this back; a null url removes the key.
		editor.putString(keyUserNetUrl, url);

		ret = editor.commit();

		return ret;
	}

	public long getUserId() {
		long userId = -1;
		if (prefs == null) {
			return userId;
		}
		// -1 means no user id is stored; isLoggedOut treats any value up to 0 as logged out.
		userId = prefs.getLong(keyUserId, -1);
		return userId;
	}

	/**
	 * 缓存停车服务url
	 */
	public boolean saveParkingNetUrl(String url) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		editor.putString(keyParkingNetUrl, url);

		ret = editor.commit();

		return ret;
	}

	/**
	 * 	获取用户帐号
	 */
	public String getUserAccount() {
		String userAccount = null;
		if (prefs == null) {
			return userAccount;
		}
		userAccount = prefs.getString(keyUserAccount, null);
		
		return userAccount;
	}

	/**
	 * 	保存城市开通的功能
	 */
	public boolean saveCityFunction(String fun) {
		boolean ret = false;

		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		editor.putString(keyCityFunction, fun);

		ret = editor.commit();

		return ret;
	}

	public double getLatitude() {
		if (prefs == null) {
			return 0.0;
		}

		// Dividing by 1E6 undoes the scaling in saveLocation; with nothing stored the result is
		// 0.0.
		return prefs.getInt("Latitude_e6", 0) / 1E6;
	}

	public double getLongitude() {
		if (prefs == null) {
			return 0.0;
		}

		return prefs.getInt("Longitude_e6", 0) / 1E6;
	}
	
	public int getLatitudeE6() {
		int latitudeE6 = 0;
		if (prefs == null) {
			return latitudeE6;
		}
		// Raw stored value, with no division, for callers that need E6 integers.
		latitudeE6 = prefs.getInt("Latitude_e6", 0);
		return latitudeE6;
	}
	
	public int getLongitudeE6() {
		int longitudeE6 = 0;
		if (prefs == null) {
			return longitudeE6;
		}
		longitudeE6 = prefs.getInt("Longitude_e6", 0);
		return longitudeE6;
	}

	/**
	 * 	清除用户登录信息
	 */
	public void clearUserSession() {
		if (prefs == null) {
			return;
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return;
		}
		
		// The account under keyUserAccount is kept; isLoggedOut still becomes true through the -1
		// id and the removed password.
		editor.putLong(keyUserId, -1);
		editor.putString(keyPassword, null);
		editor.putString(keyName, null);
		
		editor.commit();
	}
	
	/**
	 * 是否未登陆
	 */
	public boolean isLoggedOut() {
		// True if any of id, password or account is missing or empty: id 5 with password "x" and a
		// null account counts as logged out.
		if (getUserId() <= 0L || getPassword() == null || getUserAccount() == null || 
				getPassword().length() <= 0 || getUserAccount().length() <= 0) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * 获取用户当前所在城市编号
	 */
	public long getCityId() {
		long cityId = -1;

		if (prefs == null) {
			return cityId;
		}

		// -1 means no city has been chosen yet.
		cityId = prefs.getLong(keyCityId, -1);
		return cityId;
	}

	/**
	 * 标记用户已进入过应用
	 */
	public boolean markFirstEntryDone() {
		boolean ret = false;
		if (prefs == null) {
			return ret;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (editor == null) {
			return ret;
		}

		// The flag is only ever set to false here; a missing key reads as true in isFirstEntry.
		editor.putBoolean("user_first_entry_app", false);

		ret = editor.commit();

		return ret;
	}

	/**
	 * 是否第一次进入应用
	 */
	public boolean isFirstEntry() {
		boolean ret = true;
		if (prefs == null) {
			return ret;
		}
		ret = prefs.getBoolean("user_first_entry_app", true);
		return ret;
	}

	/**
	 * 获取用户服务路径
	 */
	public String getUserNetUrl() {
		if (prefs == null) {
			return null;
		}
		return prefs.getString(keyUserNetUrl, null);
	}

	/**
	 * 获取停车服务url
	 */
	public String getParkingNetUrl() {
		if (prefs == null) {
			return null;
		}
		return prefs.getString(keyParkingNetUrl, null);
	}

	/**
	 * 	获取城市功能（所开通的功能）
	 */
	public String getCityFunction() {
		String function = null;
		
		if (prefs == null) {
			return function;
		}

		function = prefs.getString(keyCityFunction, null);
		
		return function;
	}

	
	/**
	 * 	获取定位详细地址
	 */
	public String getLocationAddress() {
		String address = null;
		if (prefs == null) {
			return address;
		}
		
		address = prefs.getString("location_addr", null);
		
		return address;
	}
	
	/**
	 * 	获取定位地址所在的城市
	 */
	public String getLocationCity() {
		String city = null;
		if (prefs == null) {
			return city;
		}
		
		city = prefs.getString("location_addr_city", null);
		
		return city;
	}
	
	/**
	 * 	获取带省份和城市的完整地址
	 */
	public String getFullLocationAddress() {
		String address = null;
		if (prefs == null) {
			return address;
		}
		
		// Reads each part separately and joins them in province, city, address order.
		address = prefs.getString("location_addr_province", null) + 
				prefs.getString("location_addr_city", null) +
				prefs.getString("location_addr", null);
		
		return address;
	}

	/**
	 * 	保存当前城市区号（由 getAreaCode 读取）
	 */
	public boolean setCityCode(String code) {
		// The city code is stored as a string; getAreaCode parses it back.
		return prefs != null && prefs.edit().putString(keyCityCode, code).commit();
	}

	/**
	 * 	获取当前城市区号，未保存时为 0
	 */
	public long getAreaCode() {
		String code = prefs == null ? null : prefs.getString(keyCityCode, null);
		// Null or empty gives 0, and "0571" gives 571; a value that is not a decimal number makes
		// Long.parseLong throw NumberFormatException.
		return code == null || code.length() <= 0 ? 0 : Long.parseLong(code);
	}

	/**
	 * 	保存当前城市拼音
	 */
	public boolean setCityPinyin(String pinyin) {
		// keyCityPinyin and keyCityName are written here but have no getter in this class.
		return prefs != null && prefs.edit().putString(keyCityPinyin, pinyin).commit();
	}

	/**
	 * 	保存当前城市名称
	 */
	public boolean setCityName(String name) {
		return prefs != null && prefs.edit().putString(keyCityName, name).commit();
	}

	/**
	 * 	每个保存方法都已各自提交，这里无需再提交
	 */
	public void save() {
	}
}
