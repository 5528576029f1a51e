/*
 * Implements SpaceService on top of the HTTP-backed space DAO: each method makes one DAO call and
 * turns the returned bean into an ActionResult through ResponseBeanFactory. Two error styles are
 * used. Some methods return a code-1 result with a fixed message, or null, when the call throws.
 * The others keep a pre-built empty bean, write a message chosen by exception type into its
 * resMsg, and still pass it to the factory. batchDelete also clears favorite flags on matching
 * MemoryCache entries, and submitZoneInfo refreshes session state after a successful update.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.cache.MemoryCache;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.HongbaoDetailBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.SystemRemark;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.android.model.bean.space.ComicCoinsRecord;
import com.melvenia.android.model.bean.space.IntegrationRateBean;
import com.melvenia.android.model.bean.space.MyCommentItem;
import com.melvenia.android.model.bean.space.MyMark;
import com.melvenia.android.model.bean.space.MyZone;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.contract.UserSession;
import com.melvenia.android.model.dao.SpaceDao;
import com.melvenia.android.model.dao.httpImpl.MySpaceDao;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;
import com.melvenia.common.state.SessionState;
import com.brinevik.framwork.ActionResult;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public final class MySpaceServiceImpl implements SpaceService {
    /**
     * Created in the constructor and used by every service method; each MySpaceServiceImpl builds
     * its own MySpaceDao.
     */
    private SpaceDao dao = null;
    private int retryCount = -1;
    /**
     * page and pageSize are overwritten by each getMyComments call, so calls on one instance share
     * these values; -1 marks an absent argument.
     */
    private int page = -1;
    private int pageSize = -1;
    
    public MySpaceServiceImpl()
    {
        dao = new MySpaceDao();
    }

	@Override
	public final ActionResult<BaseBean> submitZoneInfo(String signature, String headImg, String nickName, String gender) 
	{
		ActionResult<BaseBean> response;
		try
		{
			BaseBean resBeanBase = dao.updateUserInfo(signature, headImg, nickName, gender);
			// A null bean from the DAO throws here and ends in the fallback below; only a
			// successful update leads to the session refresh and the clearUserSession call with
			// the submitted gender.
			if(resBeanBase.isSuccess())
			{
				UserSession loginService = new LoginModel();
				SessionState.refresh();
				loginService.clearUserSession(gender);
			}
			response = ResponseBeanFactory.createResponseBean(resBeanBase);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Any failure, including a DAO exception, yields result code 1, the fixed busy message
			// and no data.
			response = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}
		return response;
	}
	
	@Override
	public final ActionResult<MyMark> getMyMark(String retryCount) 
	{
		MyMark resBeanBase = null;
		ActionResult<MyMark> response = null;
		try {
			// On any exception the method returns null rather than an error result, so callers
			// must handle a null ActionResult.
			resBeanBase = dao.getMyMark(retryCount);
			response = ResponseBeanFactory.createResponseBean(resBeanBase, resBeanBase);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public final ActionResult<BasePagingBean<MyCommentItem>> getMyComments(String retryCount, String retryDelay) 
	{
		BasePagingBean<MyCommentItem> resBeanBase = null;
		ActionResult<BasePagingBean<MyCommentItem>> response = null;
		try 
		{
			// Null or empty strings become -1; for example "2" and "20" request page 2 with 20
			// items, while "abc" throws NumberFormatException and the method returns null.
			boolean isPageSet = (retryCount != null && !"".equals(retryCount));
			page = isPageSet ? Integer.parseInt(retryCount) : -1;
			
			boolean isPageSizeSet = (retryDelay != null && !"".equals(retryDelay));
			pageSize = isPageSizeSet ? Integer.parseInt(retryDelay) : -1;
			
			resBeanBase = dao.getMyComment(page, pageSize);
			response = ResponseBeanFactory.createResponseBean(resBeanBase, resBeanBase);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public final ActionResult<BasePagingBean<FavorCartoonItem>> getFavorCartoons(String from) 
	{
		BasePagingBean<FavorCartoonItem> resBeanBase = null;
		ActionResult<BasePagingBean<FavorCartoonItem>> response = null;
		try 
		{
			// As in getMyMark, a failure here leaves response null.
			resBeanBase = dao.getMyClt(from);
			response = ResponseBeanFactory.createResponseBean(resBeanBase, resBeanBase);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public final ActionResult<MyZone> getMyZone() 
	{
		MyZone resBeanBase = null;
		ActionResult<MyZone> response = null;
		try 
		{
			resBeanBase = dao.getMySpaceInfo();
			response = ResponseBeanFactory.createResponseBean(resBeanBase, resBeanBase);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public final ActionResult<BaseBean> batchDelete(String[] params) 
	{
		ActionResult<BaseBean> response;
		try
		{
			// params[0] goes to the delete call and params[1] holds comma-separated
			// cartoonId#dircNo#dircId entries; both must be present or the array access throws
			// into the catch.
			BaseBean resBeanBase = dao.deldteMyClt(params[0]);
			if(resBeanBase.isSuccess())
			{
				String[] parts = params[1].split(",");
				for(int i=0;i<parts.length;i++)
				{
					// Each entry needs at least three '#' parts, e.g. "12#6#34" gives cartoonId
					// 12, dircNo 6, dircId 34; fewer parts throw, and the method returns the
					// code-1 result even though the delete call has already run.
					String cartoonId = parts[i].split("#")[0];
					String dircNo = parts[i].split("#")[1];
					String dircId = parts[i].split("#")[2];
					// dircNo "6" selects the theme cache key, any other value the cartoon key; for
					// "12#6#34" a logged-out user gets getThemeBaseInfo_6_34, and a logged-in user
					// gets the session secret and '_' prepended.
					if (dircNo.equals("6")) {
						String url = (NetworkState.isLoggedIn() ? OrderSession.getSessionSecret() + "_" : "") + "getThemeBaseInfo" + "_" + dircNo + "_" + dircId;
						MemoryCache<ThemeDetailInfo> cacheHandler = new MemoryCache<ThemeDetailInfo>();
						ThemeDetailInfo themeDetailInfo = (ThemeDetailInfo) (cacheHandler.contains(url) ? cacheHandler.get(url) : null);
						if (themeDetailInfo != null && null != themeDetailInfo.baseInfo)
						{
							// The cached object is changed in place, so a later read of this key
							// shows the item as no longer favored; a missing entry or baseInfo is
							// skipped.
							themeDetailInfo.baseInfo.isFavor = 0;
						}
					} else {
						// For "56#2#78" the key is getBaseInfoWidthDirc_56_78 with the same
						// optional session prefix, so this branch uses cartoonId but not dircNo.
						String url = (NetworkState.isLoggedIn() ? OrderSession.getSessionSecret() + "_" : "") + "getBaseInfoWidthDirc" + "_" + cartoonId + "_" + dircId;
						MemoryCache<CartoonDetailInfoWithDirc> cacheHandler = new MemoryCache<CartoonDetailInfoWithDirc>();
						CartoonDetailInfoWithDirc cartoonDetailInfoWithDirc = (CartoonDetailInfoWithDirc) (cacheHandler.contains(url) ? cacheHandler.get(url) : null);
						if (cartoonDetailInfoWithDirc != null && null != cartoonDetailInfoWithDirc.baseInfo)
						{
							cartoonDetailInfoWithDirc.baseInfo.isFavorValue = 0;
						}
					}
				}
			}
			
			// The result is built from the DAO bean whether or not the delete succeeded; the cache
			// cleanup runs only on success.
			response = ResponseBeanFactory.createResponseBean(resBeanBase);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			response = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}
		return response;
	}

	@Override
	public final ActionResult<BaseBean> deleteOrder(String order) 
	{
		ActionResult<BaseBean> response;
		try
		{
			// Passes the order string to deldteMyMark; failures give the same code-1 fallback as
			// submitZoneInfo.
			BaseBean resBeanBase = dao.deldteMyMark(order);
			response = ResponseBeanFactory.createResponseBean(resBeanBase);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			response = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}
		return response;
	}

	@Override
	public final ActionResult<PersonOrder> getPersonOrders() 
	{
		PersonOrder resBeanBase = null;
		ActionResult<PersonOrder> response = null;
		try 
		{
			// A failure here returns null, as in the other query methods of this style.
			resBeanBase = dao.getPersonOrder();
			response = ResponseBeanFactory.createResponseBean(resBeanBase, resBeanBase);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public final ActionResult<IntegrationRateBean> getIntegrationRate() {
		// Pre-built so a catch block has a bean to carry the error message: when the DAO call
		// throws, the assignment never happens and this empty instance reaches the factory.
		IntegrationRateBean resBeanBase = new IntegrationRateBean();

		try {
			resBeanBase = dao.getIntegrationRate();

		} catch (ConnectTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (SocketException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (IOException e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		} catch (Exception e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		}
		return ResponseBeanFactory.getResponseBean(resBeanBase, resBeanBase);
	}

	@Override
	public final ActionResult<BaseBean> removeFavor(long l) {
		BaseBean baseBean = new BaseBean();
		try {
			// Sends the id to the DAO's submitIntegration; errors map to resMsg the same way as in
			// getIntegrationRate.
			baseBean = dao.submitIntegration(l);
		} catch (ConnectTimeoutException e) {
			baseBean.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			baseBean.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			baseBean.resMsg = "网络异常";
			e.printStackTrace();
		} catch (SocketException e) {
			baseBean.resMsg = "网络异常";
			e.printStackTrace();
		} catch (IOException e) {
			baseBean.resMsg = "获取数据出错";
			e.printStackTrace();
		} catch (Exception e) {
			baseBean.resMsg = "获取数据出错";
			e.printStackTrace();
		}
		return ResponseBeanFactory.getResponseBean(baseBean, baseBean);
	}

	@Override
	public final ActionResult<SystemRemark> getSystemRemark(String l) {
		SystemRemark systemRemark = new SystemRemark();
		try {
			// The DAO's bean replaces the default SystemRemark only when the call returns
			// normally.
			systemRemark = dao.getSystemRemark(l);
		} catch (ConnectTimeoutException e) {
			systemRemark.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			systemRemark.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			systemRemark.resMsg = "网络异常";
			e.printStackTrace();
		} catch (SocketException e) {
			systemRemark.resMsg = "网络异常";
			e.printStackTrace();
		} catch (IOException e) {
			systemRemark.resMsg = "获取数据出错";
			e.printStackTrace();
		} catch (Exception e) {
			systemRemark.resMsg = "获取数据出错";
			e.printStackTrace();
		}
		return ResponseBeanFactory.getResponseBean(systemRemark, systemRemark);
	}

	@Override
	public final ActionResult<HongbaoDetailBean> getHongbaoDetail() {
		HongbaoDetailBean resBeanBase = new HongbaoDetailBean();

		try {
			// On failure the default HongbaoDetailBean, carrying only the error message, goes to
			// the factory.
			resBeanBase = dao.getHongbaoDetail();

		} catch (ConnectTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (SocketException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (IOException e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		} catch (Exception e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		}
		return ResponseBeanFactory.getResponseBean(resBeanBase, resBeanBase);
	}
	
	@Override
	public final ActionResult<BaseBean> markRead(String activeId) 
	{
		BaseBean baseBean = new BaseBean();

		try {
			// Submits activeId through receiveActiveSubmit; the returned bean, or the default one
			// with an error message, goes to the factory.
			baseBean = dao.receiveActiveSubmit(activeId);

		} catch (ConnectTimeoutException e) {
			baseBean.resMsg = "网络连接超时";
			e.printStackTrace();
		} 
		catch (SocketTimeoutException e) {
			baseBean.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			baseBean.resMsg = "网络异常";
			e.printStackTrace();
		} catch (SocketException e) {
			baseBean.resMsg = "网络异常";
			e.printStackTrace();
		} catch (IOException e) {
			baseBean.resMsg = "获取数据出错";
			e.printStackTrace();
		} catch (Exception e) {
			baseBean.resMsg = "获取数据出错";
			e.printStackTrace();
		}
		return ResponseBeanFactory.getResponseBean(baseBean, baseBean);
	}
	
	@Override
	public final ActionResult<BasePagingBean<ComicCoinsRecord>> getCoinsRecords(int pageNo, int pageSize)
   {
	   BasePagingBean<ComicCoinsRecord> resBeanBase = new BasePagingBean<ComicCoinsRecord>();

		try {
			// Recharge records for the requested page; pageNo and pageSize pass through to the DAO
			// unchanged.
			resBeanBase = dao.getComicCoinRechargeRecord(pageNo, pageSize);

		} catch (ConnectTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (SocketException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (IOException e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		} catch (Exception e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		}
		return ResponseBeanFactory.getResponseBean(resBeanBase, resBeanBase);
   }
	
	@Override
	public final ActionResult<BasePagingBean<ComicCoinsRecord>> getIntegrationRecords(int pageNo, int pageSize)
   {
		BasePagingBean<ComicCoinsRecord> resBeanBase = new BasePagingBean<ComicCoinsRecord>();

		try {
			// Same paging as getCoinsRecords, but reads the cost records from
			// getComicCoinCostRecord.
			resBeanBase = dao.getComicCoinCostRecord(pageNo, pageSize);

		} catch (ConnectTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			resBeanBase.resMsg = "网络连接超时";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (SocketException e) {
			resBeanBase.resMsg = "网络异常";
			e.printStackTrace();
		} catch (IOException e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		} catch (Exception e) {
			resBeanBase.resMsg = "获取数据出错";
			e.printStackTrace();
		}
		return ResponseBeanFactory.getResponseBean(resBeanBase, resBeanBase);
   }
}
