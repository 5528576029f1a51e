/*
 * Maps each channel category to a fixed numeric id, with gaps between the values, and maps ids
 * back to categories. fromId scans every constant and returns the one whose id matches, or null
 * when none does. getId and getValue return the same number, and getIdText returns it as a decimal
 * string.
 */
package com.melvenia.api;

/**
 * 频道分类
 */
public enum ChannelCategory
{
  ALL(0),
  CARTOON(2),
  INFORMATION(3),
  ANIMATION(4),
  STORY(5),
  THEME(6),
  QBOOK(7),
  BRAND(11),
  ORIGINAL(12),
  COLOREDCOMIC(13),
  MAGIC(14),
  TOPIC(25),
  TANGKA(30),
  TEMPLE(31),
  SCENE(32),
  TRAVEL(33),
  CUSTOM(34),
  VIDEO(35);

  private String idText = "";
  private int id;

  private ChannelCategory(int id)
  {
    this.id = id;
    // The text form is computed once here, so BRAND's text is "11".
    this.idText = String.valueOf(this.id);
  }

  public static ChannelCategory fromId(int id)
  {
    ChannelCategory[] categories = values();
    int count = categories.length;
    ChannelCategory category;
    for (int index = 0; index < count; index++)
    {
      category = categories[index];
      // An unlisted id such as 1 or 8 matches nothing and the method returns null, so callers must
      // check the result.
      if (category.id == id)
        return category;
    }
    category = null;
    return category;
  }

  public final int getId()
  {
    return this.id;
  }

  public final int getValue()
  {
    return this.id;
  }

  public final String getIdText()
  {
    return this.idText;
  }
}
