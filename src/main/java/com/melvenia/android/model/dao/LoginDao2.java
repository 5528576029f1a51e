package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.login.LoginInfo;
import com.melvenia.android.model.bean.login.UserIconInfo;

import java.io.IOException;

/**
 * 登录用
 */
public interface LoginDao2 {

	/**
	 * 检测网络是否通
	 */
	public boolean checkConnect();

	/**
	 * 新游客登录
	 * @throws IOException 
	 */
	public LoginInfo getAnonymousId() throws IOException;

	/**
	 * 多号多密正式登录
	 * @throws IOException 
	 */
	public LoginInfo login(int channel, int loginType, String name, String pwd) throws IOException;

	/**
	 * =飞流多号多密正式登录/快速登录=
	 * @throws IOException 
	 */
	public LoginInfo login(int channel, int loginType, String paramet) throws IOException;

	/**
	 * =飞流单号单密正式登录=
	 * @throws IOException 
	 */
	public LoginInfo login(int channel, int loginType) throws IOException;

	/**
	 * 获取随机系统头像
	 * @param id 头像ID
	 * @param length 截取头像长度
	 * @throws IOException 
	 * @return UserIconInfo
	 */
	public UserIconInfo getUserIconsList(int length, int id) throws IOException;
	
	/**
	 * 忘记密码根据手机号获取短信验证码
	 * @param strPhoneNum 手机号
	 * @throws IOException 
	 */
	public BaseBean getCAPTCHA(String strPhoneNum) throws IOException;
	
	/**
	 * 忘记密码点击下一步调用
	 * @param strPhoneNum 手机号
	 * @param strCAPTCHA  短信验证码
	 * @return 验证结果
	 * @throws IOException 
	 */
	public BaseBean checkCAPTCHA(String strPhoneNum, String strCAPTCHA) throws IOException;
	
	/**
	 * 修改密码
	 * @param strMobNum   手机号
	 * @param strNewPwd   新密码
	 * @return            返回修改密码
	 * @throws IOException 
	 */
	public BaseBean changePassword(String strMobNum, String strNewPwd) throws IOException;
}
