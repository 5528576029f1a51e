package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.bean.purchase.OrderType;
import com.melvenia.android.model.bean.purchase.PackageMode;

import java.io.IOException;

/**
 * 购买类
 */
public interface PurchaseDao2 {

    /**
     * 获取套餐模式
     */
    public PackageMode getPackageMode() throws IOException;

    /**
     * 获取用户订单信息
     * @param phone
     * @param feeMode
     * @param customerId
     * @param contentId
     * @param contentCostType
     * @return
     * @throws IOException
     */
    public OrderInfo getUserOrderInfo(String phone, int feeMode, String customerId, String contentId, int contentCostType) throws IOException;

    /**
     * 提交产品
     * @param productId
     * @param cost
     * @return
     * @throws IOException 
     */
    public BaseBean subscribeProduct(String productId, long cost) throws IOException;

    /**
     * 取消产品订阅
     * @param productid
     * @param customerId
     * @param phone
     * @return
     * @throws IOException 
     */
    public BaseBean unSubscribeProduct(String productid, String customerId,
            String phone) throws IOException;

    /**
     * 
     * 获取消费方式的合并接口
     * @param lastUpdate
     * @param contentId
     * @param phone
     * @return
     * @throws IOException 
     */
    public OrderType getConsumeType(String lastUpdate, String contentId,String phone) throws IOException;

    /**
     * 
     * 根据目录ID获取合并接口
     * @param OpusId
     * @param lastUpdate
     * @param phone
     * @return
     * @throws IOException 
     */
    public ContentOrderBean queryContentOrder(int OpusId, String lastUpdate, String phone) throws IOException;
}
