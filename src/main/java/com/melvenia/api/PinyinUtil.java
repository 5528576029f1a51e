package com.melvenia.api;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具
 */
public final class PinyinUtil
{
  private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

  static
  {
    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
    format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
  }

  private static String toPinyinChar(char ch)
  {
    String[] pinyins;
    try
    {
      // The library returns null (2.5.0) or an empty array (2.5.1) for a char it cannot read, for
      // example a Latin letter or a digit.
      pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, format);
    }
    catch (BadHanyuPinyinOutputFormatCombination e)
    {
      e.printStackTrace();
      pinyins = null;
    }
    // characters without a pinyin reading are kept as they are
    return pinyins == null || pinyins.length == 0 ? Character.toString(ch) : pinyins[0];
  }

  /**
   * Throws on null text.
   */
  public static String toPinyin(String text)
  {
    StringBuilder builder = new StringBuilder();
    char[] chars = text.toCharArray();
    for (char ch : chars)
      builder.append(toPinyinChar(ch));
    return builder.toString();
  }
}
