package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.HongbaoDetailBean;
import com.melvenia.android.model.bean.SystemRemark;
import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.android.model.bean.space.ComicCoinsRecord;
import com.melvenia.android.model.bean.space.IntegrationRateBean;
import com.melvenia.android.model.bean.space.MyCommentItem;
import com.melvenia.android.model.bean.space.MyMark;
import com.melvenia.android.model.bean.space.MyZone;

import java.io.IOException;

/**
 * 个人空间
 */
public interface SpaceDao {

    /**
     * 获取个人空间信息
     * @return
     * @throws IOException 
     */
    public MyZone getMySpaceInfo() throws IOException;

    /**
     *我的标签
     * @param type
     * @return
     * @throws IOException 
     */
    public MyMark getMyMark(String type)throws IOException;

    
    /**
     * 删除我的书签
     * @param params
     * @return
     * @throws IOException 
     */
    public BaseBean deldteMyMark(String params)throws IOException;
    
    /**
     * 获取我的收藏
     * @param userId
     * @return
     * @throws IOException 
     */
    public BasePagingBean<FavorCartoonItem> getMyClt(String userId) throws IOException;
    
    /**
     * 删除我的收藏
     * @param params
     * @return
     * @throws IOException 
     */
    public BaseBean deldteMyClt(String params)throws IOException;
    
    /**
     * 获取我的评论
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws IOException 
     */
    public BasePagingBean<MyCommentItem>getMyComment(int pageIndex,int pageSize)throws IOException;

    /**
     * 获取漫币消费记录
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws IOException 
     */
    public BasePagingBean<ComicCoinsRecord> getComicCoinCostRecord(int pageIndex, int pageSize) throws IOException;

    /**
     * 获取漫币充值记录
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws IOException 
     */
    public BasePagingBean<ComicCoinsRecord> getComicCoinRechargeRecord(int pageIndex, int pageSize) throws IOException;

    /**
     * The single string argument is passed through as the request parameter for the system remark.
     */
    public SystemRemark getSystemRemark(String systemRemark)throws IOException;

    /**
     * 获取积分兑换漫币转化率信息
     * @return
     * @throws IOException 
     */
    public IntegrationRateBean getIntegrationRate() throws IOException;
    
    /**
     * 提交积分兑换漫币
     * @param num
     * @return
     * @throws IOException 
     */
    public BaseBean submitIntegration(long num)throws IOException;
    
    /**
     * 获取用户相关订单信息
     * @return PersonOrder
     * @throws IOException if an I/O error occurs
     */
    public PersonOrder getPersonOrder() throws IOException;
    
    /**
     * 修改用户资料
     * @param useIcon    头像下标
     * @param custName   用户姓名
     * @param positionId 整条地址ID
     * @param param4     暂时零时传入备用
     * @return
     * @throws IOException
     */
    public BaseBean updateUserInfo(String useIcon, String custName, String positionId, String param4) throws IOException;
    
    
    /**
     * 个人空间用户点击红包后提交的
     * @return return
     * @throws IOException
     */
    public HongbaoDetailBean getHongbaoDetail() throws IOException;
    
    /**
     * 个人空间提交接收的参数
     * @param activeType
     * @return
     * @throws IOException
     */
    public BaseBean receiveActiveSubmit(String activeType) throws IOException;
}
