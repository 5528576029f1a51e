/*
 * Handles account calls to the server: requesting and checking a verification code, changing the
 * password, three login variants, an anonymous id, the user icon list and a reachability check.
 * Each call writes the inherited url, initialises the client, applies headers, optionally sets
 * form params built by TibetUrls, sends a POST or GET and parses the JSON reply with the inherited
 * mapper. checkConnect alone compares raw text instead of parsing JSON.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.login.LoginInfo;
import com.melvenia.android.model.bean.login.UserIconInfo;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.LoginDao2;

import java.io.IOException;
import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;

public class LoginDao extends BaseDao implements LoginDao2{

	
    @Override
	public BaseBean checkCAPTCHA(String captcha, String mobileNum) throws IOException {
        url = TibetUrls.checkVerificationCodeUrl;
        initHttpClientUtil();
        setHeaderMap();
        // The captcha and mobile number travel as form params, and the reply is parsed as a
        // BaseBean.
        httpClientUtil.setParams(TibetUrls.verificationCodeParams(captcha, mobileNum));
        String rsp = httpClientUtil.post(url);
        return (BaseBean)mapper.readValue(rsp, BaseBean.class);
    }

    @Override
    public BaseBean getCAPTCHA(String mobileNum) throws IOException {
        url = TibetUrls.sendVerificationCodeUrl;
        initHttpClientUtil();
        setHeaderMap();
        httpClientUtil.setParams(TibetUrls.mobileNumParams(mobileNum));
        String rsp = httpClientUtil.post(url);
        return (BaseBean)mapper.readValue(rsp, BaseBean.class);
    }

    @Override
    public BaseBean changePassword(String oldPsw, String newPsw) throws IOException {
        url = TibetUrls.changePasswordUrl;
        initHttpClientUtil();
        setHeaderMap();
        httpClientUtil.setParams(TibetUrls.changePasswordParams(oldPsw, newPsw));
        String rsp = httpClientUtil.post(url);
        String log = "changePassword:" + rsp;
        return (BaseBean)mapper.readValue(rsp, BaseBean.class);
    }

    @Override
    public LoginInfo login(int useThumNum, int showVip) throws IOException {
        url = TibetUrls.userLoginUrl;
        initHttpClientUtil();
        setHeaderMap();
        httpClientUtil.setParams(TibetUrls.heightWidthParams(useThumNum, showVip));
        String rsp = httpClientUtil.post(url);
        return (LoginInfo)mapper.readValue(rsp, LoginInfo.class);
    }

    @Override
    public LoginInfo login(int height, int width, String isRememberPassword,
    		String isAutoLogin) throws IOException {
    	  // This overload posts to its own options URL, sending the remember-password and
    	  // auto-login strings along with height and width as form params.
    	  url = TibetUrls.userLoginWithOptionsUrl;
          initHttpClientUtil();
          setHeaderMap();
          httpClientUtil.setParams(TibetUrls.loginParams(height, width, isRememberPassword, isAutoLogin));
          String rsp = httpClientUtil.post(url);
          return (LoginInfo)mapper.readValue(rsp, LoginInfo.class);
    }

    @Override
    public LoginInfo login(int useThumNum, int showVip, String onlyFlag)
    		throws IOException {
    	url = TibetUrls.autoLoginByOnlyFlagUrl;
        initHttpClientUtil();
        // The default header map is fetched, only_flag is added, and the map is set back. This
        // request therefore carries the flag as a header while its body keeps the same params as
        // the two-argument login.
        HashMap<String, String> map = getHeaderMap();
        map.put("only_flag", onlyFlag);
        setHeaderMap(map);
        httpClientUtil.setParams(TibetUrls.heightWidthParams(useThumNum, showVip));
        String rsp = httpClientUtil.post(url);
        String log = "login onlyFlag:" + rsp;
        return (LoginInfo)mapper.readValue(rsp, LoginInfo.class);
    }
    
    @Override
    public UserIconInfo getUserIconsList(int curpage, int pagesize) throws IOException {
        url = TibetUrls.queryUserThumListUrl(curpage, pagesize);
        initHttpClientUtil();
        setHeaderMap();
        String responseStr = httpClientUtil.get(url);
        // The icon list is paged by current page and page size, and the reply is parsed as a
        // single UserIconInfo.
        return (UserIconInfo)mapper.readValue(responseStr, new TypeReference<UserIconInfo>() {
        });
    }

    @Override
    public LoginInfo getAnonymousId() throws IOException {
        url = TibetUrls.anonymousIdUrl;
        initHttpClientUtil();
        setHeaderMap();
        // A POST with no params set in this method, whose reply is parsed as LoginInfo.
        String rsp = httpClientUtil.post(url);
        return (LoginInfo)mapper.readValue(rsp, LoginInfo.class);
    }
    
    @Override
    public boolean checkConnect() {
        // The base URL comes from the tibet.server system property, falling back to a built-in
        // default, with android.action appended.
        url = System.getProperty("tibet.server", "http://wap.service.example/ClientTibet/") + "android.action";
        initHttpClientUtil();
        setHeaderMap();
        String rsp = httpClientUtil.get(url);
        // The check counts as connected only when the trimmed reply equals the exact text "action
        // id needed". Any other reply gives false.
        return "action id needed".equals(rsp.trim());
    }
    
}
