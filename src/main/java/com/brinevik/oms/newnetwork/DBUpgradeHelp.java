/*
 * Holds schema steps that each move an older flytone.db forward one version; DBHelper.onUpgrade
 * calls them in order on the database it passes to the constructor.
 */
package com.brinevik.oms.newnetwork;

import android.database.sqlite.SQLiteDatabase;

public class DBUpgradeHelp {
    private SQLiteDatabase db = null;
    public DBUpgradeHelp(SQLiteDatabase db){
        this.db = db;
    }

    /*create picture table*/
    public void upgrade1(){
        db.execSQL(DBConfig.CREATE_PICTURES_TABLE);
    }
    /*create widget table*/
    public void upgrade2(){
        db.execSQL(DBConfig.CREATE_WIDGET_INFO_TABLE);
    }
    /*content_info 增加index_id、plugin_type字段*/
    public void upgrade3(){
        // Existing rows get 0 in both new columns; the update below then copies each row's
        // channel_id into plugin_type.
        db.execSQL("alter table content_info  add column 'index_id' int default 0");
        db.execSQL("alter table content_info  add column 'plugin_type' int default 0");
        String sql = "update content_info set plugin_type = channel_id";
        db.execSQL(sql);
    }
}
