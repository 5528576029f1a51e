/*
 * Records one saved picture: its source url, local path, use count and timestamps. It is a plain
 * bean with a getter and setter for each field. The String fields start as "" rather than null, so
 * getters return "" until a setter stores something else. useNum starts at 0.
 */
package com.melvenia.android.model.bean.table;

/**
 * 图片持久化表对应实体-队列: t_picture
 */
public class PictureTableDto {
    
    /**
     * Not initialised here, so it stays 0 until a value is set.
     */
    private int             id;        //自增id
    private String          name = ""; // picture名称
    private String          url = "";  //原始url
    private String          savePath = ""; //本地保存路径
    private int             useNum = 0; //图片使用次数
    /**
     * Both times are kept as strings, so any ordering by time depends on the text format the
     * caller writes.
     */
    private String          addTime = "";   // 添加时间
    private String          lastTime = "";  // 最后使用的时间
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getSavePath() {
        return savePath;
    }
    
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
    
    public int getUseNum() {
        return useNum;
    }
    
    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
    
    public String getAddTime() {
        return addTime;
    }
    
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
    
    public String getLastTime() {
        return lastTime;
    }
    
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    } 
}
