/*
 * Default background value and default theme id; ReaderSettings uses the theme id when no theme is
 * saved.
 */
package com.lansaNia.qbook.reader;

import com.lansaNia.qbook.enums.ThemeType;

public final class ReaderDefaults {
    
    public static int defaultBackground = 2131099738;
    public static int defaultTheme = ThemeType.YANGPI.getThemeId();
}
