/*
 * Static helpers that turn raw numeric strings and second-based timestamps into display text, and
 * that check input formats. The energy, electric and heat helpers share the breaks 10,000 and
 * 10,000,000, so getEnergy's scaling and getEnergyUnit's unit change at the same values, and each
 * of them treats "--" as no data. The rounding helpers feed the temperature helpers, which turn an
 * empty result into "--". The time helpers either format seconds since the epoch or split a second
 * count into day, hour, minute and second parts that formatNumber pads.
 */
package com.telvano.bingmofang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
  public static final String DATE_TIME_S = "HH:mm:ss";

  /**
   * True for any non-null sequence of length 1 or more, so text made only of spaces still counts
   * as not blank.
   */
  public static boolean isNotBlank(CharSequence charSequence) {
    return charSequence != null && charSequence.length() > 0;
  }

  /**
   * Needs at least one character, and every character must lie in the CJK range U+4E00 to U+9FA5;
   * null and "" return false.
   */
  public static boolean isFullChinese(String name) {
    return isNotBlank(name) && name.matches("[\u4e00-\u9fa5]+");
  }

  /**
   * Puts the cursor after the new text so that typing carries on from the end; a null editText is
   * ignored.
   */
  public static void setEditTextAndSelection(EditText editText, CharSequence content) {
    if (editText != null) {
      editText.setText(content);
      editText.setSelection(editText.getText().length());
    }
  }
  /**
   * Removes every space before setting the text, so "12 34 5" becomes "12345"; blank content
   * clears the field, and the cursor then goes to the end.
   */
  public static void setEditTextSelectionForPhone(EditText editText, CharSequence content) {
    if (editText != null) {
      if (isNotBlank(content)) {
        editText.setText(content.toString().replaceAll(" ", ""));
      } else {
        editText.setText("");
      }
      editText.setSelection(editText.getText().length());
    }
  }
  public static <E> boolean isNotBlank(List<E> list) {
    return list != null && list.size() > 0;
  }

  /**
   * 获取能量数显示
   */
  public static String getEnergy(String val) {
    // A blank val, or "--" (the unavailable text, as getEnergyUnit treats it), returns this placeholder.
    String res = Leng360Application.getAppContext().getString(R.string.unavaliable_val);
    // Any non-numeric val other than "--" makes Double.parseDouble throw NumberFormatException.
    if (isNotBlank(val) && !"--".equals(val)) {
      NumberFormat format = NumberFormat.getNumberInstance();
      Double energy = Double.parseDouble(val);
      format.setMaximumIntegerDigits(4);
      format.setGroupingUsed(false);
      // Values below 10,000 are rounded to a whole number, so "9876.4" gives "9876". Larger values
      // are scaled down and get 3, 2 or 1 decimals when the integer part is under 10, under 100,
      // or larger.
      if (energy < 10000) {
        format.setMaximumFractionDigits(0);
      } else {
        if (energy < 10000000) {
          // Example: "123456" becomes 123.456, whose integer part 123 gets one decimal, giving
          // "123.5".
          energy = energy / 1000;
        } else {
          energy = energy / 1000000;
        }
        int inte = energy.intValue();
        if (inte < 10) {
          format.setMinimumFractionDigits(3);
          format.setMaximumFractionDigits(3);
        } else {
          if (inte < 100) {
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
          } else {
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
          }
        }
      }
      res = format.format(energy);
    }
    // When the dot sits at index 4 or later, the result is cut to its first four characters, so
    // 5,000,000,000 becomes 5000 with one decimal, "5000.0", and then "5000". Only "." is searched
    // for, so in a locale that uses a comma separator this cut is skipped.
    if (res.indexOf(".") >= 4 && res.length() > 4) {
      res = res.substring(0, 4);
    }
    return res;
  }

  /**
   * Picks kWh, MWh or GWh at the same breaks as getEnergy. Null, blank or "--" give "", and other
   * non-numeric text throws NumberFormatException.
   */
  public static String getEnergyUnit(String val) {
    String res = "";
    if (isNotBlank(val)) {
      if ("--".equals(val)) {
        return res;
      }
      Double energy = Double.parseDouble(val);
      if (energy < 10000) {
        res = "kWh";
      } else if (energy < 10000000) {
        res = "MWh";
      } else {
        res = "GWh";
      }
    }
    return res;
  }

  /**
   * 获取耗电量
   */
  public static String getElectric(String val) {
    // Same steps as getEnergy: blank or "--" input keeps this placeholder.
    String res = Leng360Application.getAppContext().getString(R.string.unavaliable_val);
    if (isNotBlank(val) && !"--".equals(val)) {
      NumberFormat format = NumberFormat.getNumberInstance();
      Double energy = Double.parseDouble(val);
      format.setMaximumIntegerDigits(4);
      format.setGroupingUsed(false);
      if (energy < 10000) {
        format.setMaximumFractionDigits(0);
      } else {
        if (energy < 10000000) {
          // The middle band divides by 10,000 here, so "123456" becomes 12.3456, whose integer
          // part 12 gets two decimals, giving "12.35".
          energy = energy / 10000;
        } else {
          energy = energy / 1000000;
        }
        int inte = energy.intValue();
        if (inte < 10) {
          format.setMinimumFractionDigits(3);
          format.setMaximumFractionDigits(3);
        } else {
          if (inte < 100) {
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
          } else {
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
          }
        }
      }
      res = format.format(energy);
    }
    if (res.indexOf(".") >= 4 && res.length() > 4) {
      res = res.substring(0, 4);
    }
    return res;
  }

  /**
   * 热量单位
   */
  public static String getUnitKJ(String val) {
    // KJ, MJ or GJ at the same breaks as getEnergyUnit; null, blank or "--" give "", and other
    // non-numeric text throws.
    String res = "";
    if (isNotBlank(val)) {
      if ("--".equals(val)) {
        return res;
      }
      Double energy = Double.parseDouble(val);
      if (energy < 10000) {
        res = "KJ";
      } else if (energy < 10000000) {
        res = "MJ";
      } else {
        res = "GJ";
      }
    }
    return res;
  }

  /**
   * Allows an optional leading minus, then digits, then optionally a dot with at least one digit:
   * "-3.14" and "42" match, while ".5", "3." and "+1" do not.
   */
  private static final String REG_DIGITS = "^(\\-?)\\d+(\\.[0-9]+)?$"; // 可以带小数，也可以负数

  public static boolean isDigits(CharSequence content) {
    if (TextUtils.isEmpty(content)) return false;
    return Pattern.matches(REG_DIGITS, content);
  }

  /**
   * Like REG_DIGITS but allows exactly one digit after the dot, so "2.5" matches and "2.55" does
   * not.
   */
  private static final String REG_DIGIT_SINGLE = "^(\\-?)\\d+(\\.[0-9])?$"; // 可以带1位小数点，也可以负数

  public static boolean isDigitSingleDot(CharSequence content) {
    if (TextUtils.isEmpty(content)) return false;
    return Pattern.matches(REG_DIGIT_SINGLE, content);
  }

  /**
   * Eleven digits: a 1, then one of 3 to 9, then nine more; matches() below requires the whole
   * string to fit.
   */
  private static final String REG_PHONE = "[1][3456789]\\d{9}";

  public static boolean isMobileNo(String number) {
    if (!isNotBlank(number)) return false;
    Pattern pattern = Pattern.compile(REG_PHONE);
    Matcher matcher = pattern.matcher(number);
    return matcher.matches();
  }

  private static final String REG_PASS = "^.{6,20}$"; // 密码大于20则不允许

  /**
   * 获取年月日: "yyyy-MM-dd"
   */
  public static String getDayOfYear(Date date) {
    // A new formatter on each call means no SimpleDateFormat instance is shared between callers;
    // it uses the default locale and time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    return sdf.format(date);
  }

  /**
   * 时间转换: x 秒, 1970 年 1 月 1 日 以来的秒数.输出 12/25 12:32 这个格式
   */
  public static String getUnixTime(long timestamp) {
    SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
    // Seconds are multiplied by 1000 because Date takes milliseconds; the output is in the default
    // time zone.
    return format.format(new Date(timestamp * 1000));
  }

  /**
   * 默认格式: MM/dd HH:mm
   *
   * @param timestamp 1970 年 1 月 1 日 以来的秒数
   * @param sdf:      输出的时间的显示格式
   */
  public static String getUnixTime(long timestamp, String sdf) {
    // Only the pattern falls back, to "MM/dd HH:mm", when sdf is null or empty; Locale.CHINA
    // controls the text for names such as months.
    if (TextUtils.isEmpty(sdf)) sdf = "MM/dd HH:mm";
    SimpleDateFormat format = new SimpleDateFormat(sdf, Locale.CHINA);
    return format.format(new Date(timestamp * 1000));
  }

  public static String getUnixTime(String timestamp, String sdf) {
    SimpleDateFormat format = new SimpleDateFormat(sdf, Locale.CHINA);
    // Unlike the overload above, an empty sdf is not replaced, and a non-numeric timestamp makes
    // Long.parseLong throw NumberFormatException.
    return format.format(new Date(Long.parseLong(timestamp) * 1000));
  }

  // 预警项
  public static List<String> getPeriodTimeAlarm(Context ctx, long longDiff) {
    // A negative difference is treated as zero, which gives "00", minute, "00", second.
    if (longDiff < 0) longDiff = 0;
    // longDiff is in seconds. Example 93784: one day uses 86400, the 7384 left give 2 hours, and
    // the 184 left give 3 minutes and 4 seconds.
    long days = longDiff / (60 * 60 * 24);
    long hours = (longDiff - days * (60 * 60 * 24)) / (60 * 60);
    long minutes = (longDiff - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
    long seconds = (longDiff - days * (60 * 60 * 24) - hours * (60 * 60)) - minutes * 60;
    // Each branch adds four entries, number then unit twice, for the two largest units present, so
    // 93784 gives "01", day, "02", hour.
    List<String> list = new ArrayList<>();
    if (days > 0) {
      list.add(formatNumber(days));
      list.add(ctx.getString(R.string.unit_day));
      list.add(formatNumber(hours));
      list.add(ctx.getString(R.string.unit_hour));
    } else if (hours > 0) {
      list.add(formatNumber(hours));
      list.add(ctx.getString(R.string.unit_hour));
      list.add(formatNumber(minutes));
      list.add(ctx.getString(R.string.unit_minute));
    } else {
      list.add(formatNumber(minutes));
      list.add(ctx.getString(R.string.unit_minute));
      list.add(formatNumber(seconds));
      list.add(ctx.getString(R.string.unit_second));
    }
    return list;
  }

  // 运行时间格式
  public static String getPeriodTimeShort(Context ctx, long longDiff) {
    // Unlike getPeriodTimeAlarm, a negative longDiff is not raised to zero here.
    long days = longDiff / (60 * 60 * 24);
    long hours = (longDiff - days * (60 * 60 * 24)) / (60 * 60);
    long minutes = (longDiff - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
    long seconds = (longDiff - days * (60 * 60 * 24) - hours * (60 * 60)) - minutes * 60;
    StringBuilder sb = new StringBuilder();
    if (days > 0) {
      sb.append(formatNumber(days) + ctx.getString(R.string.unit_day));
      sb.append(formatNumber(hours) + ctx.getString(R.string.unit_hour));
    } else if (hours > 0) {
      // A leading hour or minute count is not padded, so 3725 seconds gives "1" hour "02" minute;
      // a day count is padded.
      sb.append(hours + ctx.getString(R.string.unit_hour));
      sb.append(formatNumber(minutes) + ctx.getString(R.string.unit_minute));
    } else {
      sb.append(minutes + ctx.getString(R.string.unit_minute));
      sb.append(formatNumber(seconds) + ctx.getString(R.string.unit_second));
    }
    return sb.toString();
  }

  public static String getPeriodTimeShortZero(Context ctx, long longDiff) {
    long days = longDiff / (60 * 60 * 24);
    long hours = (longDiff - days * (60 * 60 * 24)) / (60 * 60);
    long minutes = (longDiff - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
    long seconds = (longDiff - days * (60 * 60 * 24) - hours * (60 * 60)) - minutes * 60;
    StringBuilder sb = new StringBuilder();
    if (days > 0) {
      sb.append(formatNumber(days) + ctx.getString(R.string.unit_day));
      sb.append(formatNumber(hours) + ctx.getString(R.string.unit_hour));
    } else if (hours > 0) {
      sb.append(hours + ctx.getString(R.string.unit_hour));
      sb.append(formatNumber(minutes) + ctx.getString(R.string.unit_minute));
    } else {
      // A zero minute count is left out, so 45 seconds gives "45" second alone, while 125 seconds
      // gives "2" minute "05" second.
      sb.append(minutes > 0 ? (minutes + ctx.getString(R.string.unit_minute)) : "");
      sb.append(formatNumber(seconds) + ctx.getString(R.string.unit_second));
    }
    return sb.toString();
  }

  public static String formatNumber(long theNum) {
    // Pads to at least two digits: 5 gives "05", and 123 stays "123".
    DecimalFormat myformat = new DecimalFormat("00");
    return myformat.format(theNum);
  }

  /**
   * 温度 负数要显示
   */
  public static String getTempVal(String val) {
    // keepOneDot keeps the minus sign because REG_DIGITS allows it. It returns "" for null or
    // non-numeric text, which then becomes "--".
    String temp = keepOneDot(val);
    if (!isNotBlank(temp)) {
      temp = "--";
    }
    return temp;
  }
  /**
   * 温度
   */
  public static String getTempValTwoDot(String val) {
    String temp;
    try {
      // keep2Dot parses without checking the format, so non-numeric text throws; the catch makes
      // that case end as "--" too.
      temp = keep2Dot(val);
    } catch (NumberFormatException e) {
      temp = "";
    }
    if (!isNotBlank(temp)) {
      temp = "--";
    }
    return temp;
  }

  /**
   * 四舍五入 取整
   */
  public static String noDot(String val) {
    // HALF_UP rounds halves away from zero, so "2.5" gives "3" and "-2.5" gives "-3"; text that
    // fails REG_DIGITS gives "".
    if (isDigits(val)) {
      DecimalFormat df = new DecimalFormat("#####0");
      df.setRoundingMode(RoundingMode.HALF_UP);
      return df.format(Double.parseDouble(val));
    } else {
      return "";
    }
  }

  /**
   * 四舍五入 保留一位小数
   */
  public static String keepOneDot(String val) {
    if (isDigits(val)) {
      // The pattern forces one decimal, so "7" gives "7.0" and "0.25" gives "0.3"; the decimal
      // separator follows the default locale.
      DecimalFormat df = new DecimalFormat("#####0.0");
      df.setRoundingMode(RoundingMode.HALF_UP);
      return df.format(Double.parseDouble(val));
    } else {
      return "";
    }
  }

  /**
   * 四舍五入 保留2位小数
   */
  public static String keep2Dot(String val) {
    // Null or empty input is returned as it is. Anything else is parsed, so "3.14159" gives
    // "3.14", "2" gives "2.00", and non-numeric text throws.
    if (isNotBlank(val)) {
      DecimalFormat df = new DecimalFormat("#####0.00");
      df.setRoundingMode(RoundingMode.HALF_UP);
      val = df.format(Double.parseDouble(val));
    }
    return val;
  }
  /**
   * 当前时间是否在某个时间之前
   *
   * @param timestamp 1970 年 1 月 1 日 以来的秒数
   */
  public static boolean checkTimeOK(long timestamp) {
    // Compares in whole seconds, and equal times return false, so the result is true only while
    // now is strictly before timestamp.
    long time = System.currentTimeMillis() / 1000;
    if (time < timestamp) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 判断字符串str表示的数值是否等于数字i
   */
  public static boolean compare(String str, int i) {
    if (TextUtils.isEmpty(str)) return false;
    try {
      // i is widened to float before the comparison, so "3.0" equals 3 and "3.1" does not.
      float efs = Float.parseFloat(str);
      if (i == efs) {
        return true;
      } else {
        return false;
      }
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * 获取数字，不合理取0.0
   */
  public static Double toDigits(String value) {
    Double res = 0.0;
    // Gives 0.0 for null, empty, or text outside REG_DIGITS such as "1e5" or "abc".
    if (isNotBlank(value) && isDigits(value)) {
      res = Double.parseDouble(value);
    }
    return res;
  }

  /**
   * Sends the list through Java serialization and reads it back, which yields a new list holding
   * new element objects. Any element that is not Serializable makes writeObject throw an
   * IOException subclass.
   */
  public static <T> ArrayList<T> deepCopy (ArrayList<T> src) throws IOException, ClassNotFoundException {
    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
    ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
    objectOut.writeObject(src);

    ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
    ObjectInputStream objectIn = new ObjectInputStream(byteIn);
    return (ArrayList<T>) objectIn.readObject();

  }
  //检测是否是保留两位小数或者整数？
  public static boolean isOnlyPointNumber(String number) {
    // Digits, an optional dot, then up to two digits: "5.25", "12.5" and "123" match, "1.234"
    // does not. Null throws.
    String num = "^\\d+\\.?\\d{0,2}$";
    Pattern pattern = Pattern.compile(num);
    Matcher matcher = pattern.matcher(number);
    // A trailing dot with no digits, as in "5.", also matches, because \d{0,2} may match nothing.
    return matcher.matches();
  }


  /**
   * 返回截取后的整数部分
   *
   * @param number 传入一个数字, 可以给字符串型也可以double型, 值可以为负
   * @return 若传入空值, 返回"0"; 不合理的数字如 "abc" 原样返回; 否则根据 "." 点截取, 截取整数部分
   * <p>
   * 例: 54.2651159655 return 54
   * <p>
   * 注意: 本方法不能用于进行IP运算
   */
  public static String roundNumber(Object number) {
    // Any exception in the steps below is printed, and "0" is returned.
    String val = "0";
    try {
      if (number == null) return val;

      // A Double in exponent form, such as 1.0E10, fails the pattern and so comes back as its
      // toString text.
      String numberStr = number.toString();
      // The second alternative may match nothing, so "", "+" and "-" pass and come back unchanged,
      // and ".5" passes and gives "".
      String regMiks = "^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$";              //允许有负数
      Pattern pattern = Pattern.compile(regMiks);
      Matcher matcher = pattern.matcher(numberStr);

      if (!matcher.matches()) {  // 非数字直接返回
        return numberStr;
      }

      if (numberStr.contains(".")) {
        // This truncates rather than rounds, so "-54.9" gives "-54".
        return numberStr.substring(0, numberStr.indexOf("."));
      }
      return numberStr;

    } catch (Exception e) {
      e.printStackTrace();
    }

    return val;
  }
}
