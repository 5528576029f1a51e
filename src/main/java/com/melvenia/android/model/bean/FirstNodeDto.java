/*
 * Serializable holder for one node, built either from an action ID, id and name, or from a JSON
 * object in the second constructor. All string fields start as empty strings, so getters return
 * non-null unless a setter is given null. position and actionId are set only through setters or
 * the first constructor; the JSON path leaves both at 0.
 */
package com.melvenia.android.model.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstNodeDto implements Serializable {

	private int position;
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 栏目链接ID
	 */
	private int actionId;
	/**             
	 * 节点ID;
	 */
	private String id = "";
	/**
	 * 节点名称;
	 */
	private String name = "";
	/**
	 * 节点类型
	 */
	private String templateType = "";
	/**
	 * 是否显示
	 */
	private boolean isDefault = false;

	private String nodeImg = "";
	
	private String nodeDesc = "";

	public FirstNodeDto(int actionId, String id, String name) {
		setActionId(actionId);
		setId(id);
		setName(name);
	}

	/**
	 * getString and getInt throw JSONException when node_id, node_name, template_type, display or
	 * node_img is missing, so the caller must handle a failed parse; only node_desc is optional.
	 */
	public FirstNodeDto(JSONObject jsonobject) throws JSONException {
		setId(jsonobject.getString("node_id"));
		setName(jsonobject.getString("node_name"));
		setTemplateType(jsonobject.getString("template_type"));
		
		// display maps to the default flag only when it equals 1; 0, 2 or any other number gives
		// false.
		setDefault( (1 == jsonobject.getInt("display")) ? true : false );
		setNodeImg(jsonobject.getString("node_img"));
		// A missing node_desc falls back to an empty string instead of throwing.
		setNodeDesc(jsonobject.optString("node_desc", ""));
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public void setNodeImg(String url)
	{
		this.nodeImg = url;
	}
	
	public String getNodeImg(){
		return this.nodeImg;
	}
	
	public void setNodeDesc(String desc){
	    this.nodeDesc = desc;
	}

	public String getNodeDesc(){
	    return this.nodeDesc;
	}
}
