/*
 * Wraps PurchaseDao2 calls for order status, ordering, paying, cancelling, order type and package
 * mode, and turns the results into ActionResult through ResponseBeanFactory. Successful orders and
 * cancellations queue background tasks on the ThreadPools default pool that call getPackageMode
 * again, which stores packMode in Counter.value. A successful, usable order-info query queues
 * SubscribeTask to record history. Errors are printed and become either null or a code-1 result,
 * depending on the method.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.bean.purchase.OrderType;
import com.melvenia.android.model.bean.purchase.PackageMode;
import com.melvenia.android.model.dao.PurchaseDao2;
import com.melvenia.android.model.dao.httpImpl.PurchaseDao;
import com.melvenia.common.state.Counter;
import com.melvenia.common.state.OrderSession;
import com.melvenia.api.util.AesEncryptor;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.StringEncoder;

/**
 * @ClassName: PurchaseService
 * @Description: 定购状态查询, 定购, 退订, 套餐
 */
public final class PurchaseService implements com.melvenia.android.model.contract.PurchaseService {
    
	/**
	 * Created as the HTTP implementation in the constructor, and every public method goes through
	 * it.
	 */
	private PurchaseDao2 purchaseDao;
    
    public PurchaseService() {
    	purchaseDao = new PurchaseDao();
    }
    
    @Override
    public final ActionResult<ContentOrderBean> getContentOrder(int productType,
            String contentId, String productId) {
    	ActionResult<ContentOrderBean> actionResult = null;
        try {
            ContentOrderBean result = purchaseDao.queryContentOrder(productType, contentId, productId);
            // The same bean is passed both as the status and as the data.
            actionResult = ResponseBeanFactory.createResponseBean(result, result);
        } catch (Exception e) {
            e.printStackTrace();
            String errmsg = "queryContentOrder_err:" + e.getMessage();
            // On any exception the caller gets code 1 with a fixed message and no data, rather
            // than null.
            actionResult = new ActionResult<ContentOrderBean>(1, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", null);
        }
		return actionResult;
    }

    
    @Override
    public final ActionResult<OrderInfo> queryOrderInfo(String operatorCode,
            int productType, String productId, String extendInfo,int chargePointId) {
        ActionResult<OrderInfo> actionResult = null;
        try {
            OrderInfo result = purchaseDao.getUserOrderInfo(operatorCode, productType, productId, extendInfo, chargePointId);
            // 记录订阅过的内容
            if (result != null && result.isSuccess() && result.isCanUse()) {
                // Only a successful, usable result queues SubscribeTask, with productId passed as
                // its contentId and extendInfo as its orderId.
                ThreadPools.executeDefault(new SubscribeTask(this, productType, productId, extendInfo));
            }
            
            actionResult = ResponseBeanFactory.createResponseBean(result, result);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike getContentOrder, a failure here returns null.
            actionResult = null;
        }
        return actionResult;
    }
    
    
    @Override
    public final ActionResult<BaseBean> cancelOrder(String productType,String productId) {
    	ActionResult<BaseBean> actionResult = null;
        // A null or empty productType returns null without any request.
        if (productType == null || productType.equals("")) {
            return actionResult;
        }
        
        try {
            BaseBean result = purchaseDao.unSubscribeProduct(productType, productId, "");
            
            // 退订成功, 需要刷新包周期状态
            if (result != null && result.resCode == 0) {
                // A resCode of 0 queues one refresh and isSuccess queues another; both tasks just
                // call getPackageMode.
                ThreadPools.executeDefault(new RefreshPackageModeAfterSubscribe(this));
            }
            
            if (result.isSuccess()) {
            	ThreadPools.executeDefault(new RefreshPackageModeAfterUnsubscribe( this ) );
            }
            actionResult = ResponseBeanFactory.createResponseBean(result);
        } catch (Exception e) {
            e.printStackTrace(); 
            actionResult = new ActionResult<BaseBean>(1, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", null);
        }
        
        return actionResult;
    }
    
    @Override
    public final PackageMode getPackageMode() {
        PackageMode result = null;
        try {
            result = purchaseDao.getPackageMode();
            if (result != null && result.resCode == 0) {
                // Counter.value holds the package mode for the whole app. It is set to 0 on a null
                // or failed result, but an exception leaves it unchanged and returns null.
                Counter.value = result.packMode;
            } else {
                Counter.value = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
     
    @Override
    public final ActionResult<OrderType> getOrderType(String contentId,
            String productType,
            String operatorId) {
        ActionResult<OrderType> actionResult = null;
        try {
            OrderType result = purchaseDao.getConsumeType(contentId, productType, operatorId);
            actionResult = ResponseBeanFactory.createResponseBean(result, result);
        } catch (Exception e) {
            e.printStackTrace();
            actionResult = null;
        }
        return actionResult;
    }

    @Override
    public final ActionResult<BaseBean> payOrder(String sessionId, String operatorCode,
            String chapterId) {
        // For example, payOrder(s, op, c) encrypts the text s|506|op|-1|-1|-1|c.
        return submitOrder(sessionId, 506, operatorCode, -1, "-1", "-1", chapterId);
        
    }

    @Override
    public final ActionResult<BaseBean> submitOrder(String sessionId,
            int internalContentId, String operatorCode, int chargePointId,
            String timeout, String timeinterval, String productId) {
    	ActionResult<BaseBean> actionResult = null;
		if (sessionId == null || sessionId.equals("")) {
			return actionResult;
		}
		try {
			// Fields are joined with | in this order, and timeinterval comes before timeout,
			// unlike in the parameter list.
			String content = sessionId 
					+ "|" + internalContentId + "|" + operatorCode 
					+ "|" + timeinterval + "|" + timeout + "|" + chargePointId 
					+ "|" + productId;
			// The key is the timestamp in milliseconds, shifted by the server time offset and
			// written as a decimal string; the same ts is sent with the request.
			long ts = System.currentTimeMillis() + OrderSession.getServerTimeOffset();
			String key = String.valueOf(ts);
			// 加密参数
			String papd = AesEncryptor.encrypt(content, key);
			
			StringEncoder strEnder = new StringEncoder();
			// The encrypted text is encoded once more by StringEncoder before it is sent.
			papd = strEnder.encode(papd);
			// 请求服务器
			BaseBean result = purchaseDao.subscribeProduct(papd, ts);
			
			// 定购成功, 需要刷新包周期状态
			if (result != null && result.resCode == 0) {
                ThreadPools.executeDefault(new RefreshPackageModeAfterSubscribe(this));
            }
			actionResult = ResponseBeanFactory.createResponseBean(result);
		} catch (Exception e) {
			e.printStackTrace(); 
			actionResult = new ActionResult<BaseBean>(1, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", null);
		}
        
        return actionResult;
    }
    
    
}
