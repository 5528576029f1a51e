/*
 * Theme choices with numeric ids. DEFAUL reuses id 6 from YANGPI and NIGHT_MODE reuses id 7 from
 * ANYE, so getThemeId alone cannot tell those pairs apart.
 */
package com.lansaNia.qbook.enums;

/**
 * 主题设置的枚举类型，themeId 为主题编号
 * ***/
public enum ThemeType {  
    QINGXING(1),  
    SUIYUE(2),  
    MENGHUANFen(3),
    AIZHIZHI(4),
    DAOXIANG(5),
    YANGPI(6 ),
    ANYE(7 ),
    XIYE(8 ),
    SHENMIZONG(9 ),
    
    DEFAUL(6),
    
    NIGHT_MODE(7);
    
    private int  themeId = 1;
    
    private ThemeType( final int id  ) {
    	this.themeId = id;
    }
    public final int getThemeId() {
    	return this.themeId;
    }
};
