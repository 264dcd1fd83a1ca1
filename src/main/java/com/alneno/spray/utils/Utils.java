/*
 * Static helpers shared across the app, mostly backed by PreferenceUtil: clearing user fields, the
 * gender choice, reading counters, Chinese relative-time labels, request signing and common
 * request parameters, a device id with fallbacks, VPN detection and UI locale selection. The
 * reading-time counter written here is the value KochavaUtils.sendRead checks, and getUUDID
 * supplies the id used in request parameters and tracker events. updateI18 and getSystemLocale
 * keep the locale and RderSetManager's convert type in step: type 1 goes with Locale.CHINESE and
 * any other type with Locale.TAIWAN.
 */
package com.alneno.spray.utils;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.alneno.dslx.utils.EncryptUtils;
import com.alneno.dslx.utils.MobileInfoUtil;
import com.alneno.dslx.utils.PhoneUtils;
import com.alneno.dslx.utils.PreferenceUtil;
import com.alneno.spray.App;
import com.alneno.spray.bookrdview.FileUtils;
import com.alneno.spray.bookrdview.RderSetManager;
import com.alneno.spray.bookrdview.SharedPreUtils;

import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {

  /**
   * Overwrites the six user fields with empty strings rather than removing the keys, so later
   * reads see "".
   */
  public static void clearUserData() {

    PreferenceUtil.putString(PHONE, "");
    PreferenceUtil.putString(UID, "");
    PreferenceUtil.putString(TOKEN, "");
    PreferenceUtil.putString(NICKNAME, "");
    PreferenceUtil.putString(AVATAR, "");
    PreferenceUtil.putString(GENDER, "");
  }

  public static String getGid() {
    return PreferenceUtil.getString("gid_name");
  }

  public static boolean isMale() {
    // True only when gid_name holds "1"; setGid stores "2" for false, and an unset value also
    // counts as not male.
    return isSetGid() && getGid().equals("1");
  }

  public static boolean isSetGid() {
    return !TextUtils.isEmpty(PreferenceUtil.getString("gid_name"));
  }

  public static void setGid(boolean isMale) {
    PreferenceUtil.putString("gid_name", isMale ? "1" : "2");
  }


  public static int getNowReadTime() {
    return PreferenceUtil.getInt("readerUseTime");
  }

  public static int getNowReadChapter() {
    return PreferenceUtil.getInt("reaChapterCount");
  }

  /**
   * Reads the stored total and writes back total + i; KochavaUtils.sendRead compares this same key
   * against 300, 600 and 3600.
   */
  public static void addReadTime(int i) {
    PreferenceUtil
        .putInt("readerUseTime", PreferenceUtil.getInt("readerUseTime") + i);
  }

  public static void saveReadChapter() {
    PreferenceUtil
        .putInt("reaChapterCount", PreferenceUtil.getInt("reaChapterCount") + 1);
  }

  /**
   * time is epoch milliseconds, and the age is truncated to whole minutes, hours, 30-day months or
   * 360-day years. For example, an age of 7500 seconds fails the under-3600 test and passes the
   * under-86400 test, giving 7500 / 3600 = 2, so "2小时前". A non-positive time, an age under a
   * minute and a future time all give "刚刚".
   */
  public static String fmttoCN(long time) {
    if (time <= 0) {
      return "刚刚";
    }
    long curr = new Date().getTime();
    long delt = (curr - time) / 1000;
    if (delt < 60) {
      return "刚刚";
    } else if (delt < 60 * 60) {
      int m = (int) delt / 60;
      return m + "分钟前";
    } else if (delt < 60 * 60 * 24) {
      int h = (int) delt / 3600;
      return h + "小时前";
    } else if (delt < 60 * 60 * 24 * 30) {
      int d = (int) delt / (3600 * 24);
      return d + "天前";
    } else if (delt < 60 * 60 * 24 * 30 * 12) {

      int month = (int) delt / (3600 * 24 * 30);
      return month + "个月前";
    } else {
      int year = (int) delt / (3600 * 24 * 30 * 12);
      return year + "年前";
    }

  }

  public static final String SecretValue = "YOUR_SECRET_VALUE";
  public static final String AppValue = "LHBook";
  public static final String PHONE = "phone";
  public static final String UID = "uid";
  public static final String TOKEN = "token";
  public static final String NICKNAME = "nickname";
  public static final String AVATAR = "avatar";
  public static final String GENDER = "gender";
  public static final String SECENTEXT = "MFwwDQYJKoZIhvcNA"
      + "QEBBQADSwAwSAJBAIXFvpXC+3NCrHD3adolIyyKBwsIaQ9+de"
      + "gx7QQyCpQNg35p6NBUAQWx2L9xbRA/XR/vhB58uXQfW0C+OZpt"
      + "4KECAwEAAQ==";


  /**
   * Sorts entries by key ascending, joins them as key=encodedValue&, appends secret= plus
   * SecretValue and returns EncryptUtils.MD5ToUpp32 of that string. For example, {b="x y", a="1"}
   * hashes "a=1&b=x+y&secret=" followed by SecretValue. A null map returns "", and a null value
   * contributes "key=&".
   */
  public static String getsignValue(Map<String, String> params) {

    if (params == null) {
      return "";
    }
    List<Map.Entry<String, String>> infoIds =
        new ArrayList<>(params.entrySet());

    //升序
    Collections.sort(infoIds, (o1, o2) -> {
      if (TextUtils.isEmpty(o1.getKey()) || TextUtils.isEmpty(o2.getKey())) {
        return 0;
      }
      return (o1.getKey()).compareTo(o2.getKey());
    });

    StringBuilder encstr = new StringBuilder();
    for (Map.Entry<String, String> pair : infoIds) {
      encstr.append(pair.getKey()).append("=").append(toURLEncoded(pair.getValue())).append("&");
    }
    encstr = encstr.append("secret" + "=").append(SecretValue);
    return EncryptUtils.MD5ToUpp32(encstr.toString());
  }


  /**
   * Form-encodes with UTF-8, so a space becomes "+" and "&" becomes "%26"; null input, empty input
   * or an encoding failure gives "".
   */
  public static String toURLEncoded(String paramString) {
    if (paramString == null || paramString.equals("")) {
      return "";
    }

    try {
      String str = new String(paramString.getBytes(), StandardCharsets.UTF_8);
      str = URLEncoder.encode(str, "UTF-8");
      return str;
    } catch (Exception localException) {
      localException.printStackTrace();
      return "";
    }
  }

  public static String getPackageList() {
    return "";
  }

  /**
   * Looks up the id in order: the cwuuid preference, then FileUtils.getBakData(2), then a device
   * fingerprint. The result is written to cwuuid only when the preference was empty, and the
   * stored value is the raw one, so the cleanup below runs on every call.
   */
  public static String getUUDID() {
    String uuid = PreferenceUtil.getString("cwuuid");
    uuid = uuid.trim();
    if (TextUtils.isEmpty(uuid)) {
      uuid = FileUtils.getBakData(2);
      uuid = uuid.trim();

      if (TextUtils.isEmpty(uuid)) {
        uuid = DevicePrient.getDeviceFingerPrint(App.getInstance());
      }
      PreferenceUtil.putString("cwuuid", uuid);
    }
    if (!TextUtils.isEmpty(uuid)) {
      try {
        // Cleanup runs only when the id contains "$", a NUL character (what decoding "%00"
        // yields), a literal "%00" or "%24"; it then also strips CR, LF, spaces and tabs. For
        // example, "ab$c d" becomes "abcd", while "ab c" keeps its space. If decoding throws, the
        // id is returned uncleaned.
        if (uuid.contains("$") || uuid.contains(URLDecoder.decode("%00", "UTF-8")) || uuid.contains("%00") || uuid.contains("%24")){
          uuid = uuid.replace("$","").replace(URLDecoder.decode("%00", "UTF-8"), "").replace("%00","").replace("%24","").replace("\r","").replace("\n","").replace(" ","").replace("\t","");
        }
      } catch (Exception e) {
      }
      return uuid;
    }else {
      // Reached only when every source gave an empty id; this constant is not stored.
      return "11111111111111111111111111111111";
    }
  }

  /**
   * Adds the shared fields to the caller's map in place and returns that same map. An IMEI that is
   * empty or "0x00000000" is replaced by the device id, _t is epoch seconds, and a missing brand
   * or model becomes "". If a put throws, the map keeps only the fields added so far, and a null
   * map comes back as null.
   */
  public static Map<String, String> getCustomBaseMap(Map<String, String> customParams) {
    try {
      customParams.put("app", AppValue);
      customParams.put("uuid", getUUDID());
      String imei = MobileInfoUtil.getIMEI();
      if (!TextUtils.isEmpty(imei) && !"0x00000000".equals(imei)) {
        customParams.put("imei", imei);
      }else {
        customParams.put("imei", getUUDID());
      }
      customParams.put("pbv",PhoneUtils.getAppVersionName());
      customParams.put("package","com.alneno.spray");
      customParams.put("channel","store");
      customParams.put("os","Android");
      customParams.put("_t",""+(System.currentTimeMillis()/1000));
      String brand = Build.BRAND;
      customParams.put("mf",TextUtils.isEmpty(brand)?"":brand);
      String model = Build.MODEL;
      customParams.put("ml",TextUtils.isEmpty(model)?"":model);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return customParams;
  }

  /**
   * Reports a VPN when an interface that is up and has at least one address is named exactly tun0
   * or ppp0; any error while listing interfaces gives false.
   */
  public static boolean isVpnUsed() {
    try {
      Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
      if (niList != null) {
        for (NetworkInterface intf : Collections.list(niList)) {
          if (!intf.isUp() || intf.getInterfaceAddresses().isEmpty()) {
            continue;
          }
          if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
            return true; // The VPN is up
          }
        }
      }
    } catch (Throwable ignored) {
    }
    return false;
  }

  public static String getNsc() {
    if (isVpnUsed()) {
      return "1";
    } else {
      return "0";
    }
  }

  public static String getNci() {
    return CarrierUtils.getNci();
  }

  public static String getNciName() {
    return CarrierUtils.getNciName();
  }

  @SuppressLint("StaticFieldLeak")
  public static AdPosition splashAd;

  /**
   * Once SP_LANGUAGE_IS_INIT is true, the stored convert type decides: 1 selects Locale.CHINESE
   * and any other value selects Locale.TAIWAN. Before that, getSystemLocale picks a locale and
   * records the matching type. The first configured locale then becomes the default and is applied
   * to the app resources. This method never sets SP_LANGUAGE_IS_INIT.
   */
  public static void updateI18() {
    try {
      Resources resources = App.getInstance().getResources();
      Configuration config = resources.getConfiguration();
      DisplayMetrics dm = resources.getDisplayMetrics();
      boolean initialized = SharedPreUtils.getInstance().getBoolean(
          "SP_LANGUAGE_IS_INIT", false);
      if (initialized) {
        if (RderSetManager.getInstance().getConvertType() == 1) {
          config.locale = Locale.CHINESE;
          config.setLayoutDirection(config.locale);
        } else {
          config.locale = Locale.TAIWAN;
          config.setLayoutDirection(config.locale);
        }
      } else {
        // set locale default
        Locale defaultloc = getSystemLocale();
        config.setLocale(defaultloc);
        config.setLayoutDirection(defaultloc);
      }
      Locale.setDefault(config.getLocales().get(0));
      resources.updateConfiguration(config, dm);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Saves the first system locale under SP_SYS_DEF_LANGUAGE as language_COUNTRY, with "null" for a
   * missing part: zh with TW gives "zh_TW", and en with no country gives "en_null".
   */
  private static Locale getLocale() {
    Locale locale = LocaleList.getDefault().get(0);
    String sysLanguage = "null";
    if (locale != null) {
      sysLanguage = (TextUtils.isEmpty(locale.getLanguage()) ? "null" : locale.getLanguage()) + "_" + (TextUtils.isEmpty(
          locale.getCountry()) ? "null" : locale.getCountry());
    }
    //保存系统语言
    SharedPreUtils.getInstance().putString(SP_SYS_DEF_LANGUAGE, sysLanguage);
    return locale;
  }

  public static final String SP_SYS_DEF_LANGUAGE = "SP_SYS_DEF_LANGUAGE";

  /**
   * Every CHINESE return sets convert type 1 and every TAIWAN return sets 0, so updateI18's
   * stored-type branch later maps back to the same locale. CHINESE is chosen for en in MY, PH or
   * SG, for zh in the listed countries or with script Hans, and for in_ID, ms_MY or vi_VN. For
   * example, en_SG gives CHINESE, while zh_TW without a script, fr_FR, a missing locale or an
   * exception all give TAIWAN.
   */
  private static Locale getSystemLocale() {
    try {
      Locale locale = getLocale();
      if (locale == null || TextUtils.isEmpty(locale.getLanguage())) {
        RderSetManager.getInstance().setConvertType(0);
        return Locale.TAIWAN;
      } else if (locale.getLanguage().equalsIgnoreCase("en") && !TextUtils.isEmpty(locale.getCountry()) &&
          (locale.getCountry().equalsIgnoreCase("MY") ||
              locale.getCountry().equalsIgnoreCase("PH") ||
              locale.getCountry().equalsIgnoreCase("SG"))) {
        RderSetManager.getInstance().setConvertType(1);
        return Locale.CHINESE;
      } else if (locale.getLanguage().equalsIgnoreCase("zh") && !TextUtils.isEmpty(locale.getCountry()) &&
          (locale.getCountry().equalsIgnoreCase("CN") ||
              (locale.getCountry().equalsIgnoreCase("GB")) ||
              locale.getCountry().equalsIgnoreCase("MY") ||
              locale.getCountry().equalsIgnoreCase("US") ||
              locale.getCountry().equalsIgnoreCase("SG") ||
              locale.getCountry().equalsIgnoreCase("ID") ||
              locale.getCountry().equalsIgnoreCase("PH") ||
              locale.getCountry().equalsIgnoreCase("VN"))) {

        RderSetManager.getInstance().setConvertType(1);
        return Locale.CHINESE;

      } else if (
          (locale.getLanguage().equalsIgnoreCase("zh") && !TextUtils.isEmpty(
              locale.getScript()) &&
              locale.getScript()
                  .equalsIgnoreCase("hans"))) {

        RderSetManager.getInstance().setConvertType(1);
        return Locale.CHINESE;

      } else if (
          (locale.getLanguage().equalsIgnoreCase("in") && "ID".equalsIgnoreCase(
              locale.getCountry()))
              || (locale.getLanguage().equalsIgnoreCase("ms") && "MY".equalsIgnoreCase(
              locale.getCountry()))
              || (locale.getLanguage().equalsIgnoreCase("vi") && "VN".equalsIgnoreCase(
              locale.getCountry()))) {

        RderSetManager.getInstance().setConvertType(1);
        return Locale.CHINESE;
      } else {
        /**
         * 默认转换为显示繁体。
         */
        RderSetManager.getInstance().setConvertType(0);
        return Locale.TAIWAN;
      }
    } catch (Exception e) {
      RderSetManager.getInstance().setConvertType(0);
      return Locale.TAIWAN;
    }
  }
}
