package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.cartoon.AddCommentResult;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.android.model.bean.cartoon.CartoonCommentItem;
import com.melvenia.android.model.bean.cartoon.CartoonContentInfoBean;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonExternalBean;
import com.melvenia.android.model.bean.cartoon.CartoonRecommendationItem;
import com.melvenia.android.model.bean.cartoon.CartoonWholeSubscription;
import com.melvenia.android.model.bean.cartoon.OpusMmsThemeInfo;
import com.brinevik.pluginInterface.AnimationContentCatalogueEntity;
import com.brinevik.pluginInterface.ContentCatalogueEntity;
import com.brinevik.pluginInterface.OpusEntity;

import java.io.IOException;

import org.json.JSONException;

/**
 * 动漫作品相关接口
 */
public interface CartoonDao2 {
    
    /**
     * Returns a paged list of up to count works related to opusId; failures surface as
     * JSONException rather than IOException.
     */
    public BasePagingBean<OpusEntity> getRandomOpusInfoList(String opusId,int count) throws JSONException;
    

    /**
     * 获取动漫基本信息
     * @return
     * @throws IOException
     */
    public CartoonDetailInfoWithDirc getBaseInfoWithDirc(int opusId, String lastUpdate,int pageNo,int pageSize,int cataId,String catalogVersion) throws IOException;

    /**
     * 获取动漫外部引用信息
     * @param opusId 动漫ID
     * @param lastUpdate 上次更新日期
     * @return
     * @throws IOException
     */
    public CartoonExternalBean getCartoonExternalInfo(String opusId, String lastUpdate, String version) throws IOException;

    /**
     *获取作品分集任务列表
     *
     * @param relateId    作品id
     * @param lastUpdate  上次更新日期
     * @param pageNum     页号
     * @param pageSize    每页长度
     * @param reverse     是否反序
     * @param version     当前缓存版本
     * @return
     * @throws IOException
     */
    public CartoonCatalogue getCatalogueList(int relateId, String lastUpdate, int pageNum, int pageSize, int reverse, String version) throws IOException;

    /**
     * 获取作品分集任务列表,供插件使用
     * @param opusId
     * @param lastcateatlogversion
     * @param reverse
     * @param ceicount
     * @param isGetPageInfo
     * @return
     * @throws JSONException 
     */
    public BasePagingBean<AnimationContentCatalogueEntity> getAnimationCatalogueListForPlugin(int opusId, String lastcateatlogversion, int reverse, int ceicount,int isGetPageInfo) throws JSONException;

    /**
     * 获取作品分集任务列表,供插件使用
     * @param opusId
     * @param lastcateatlogversion
     * @param reverse
     * @param ceicount
     * @param isGetPageInfo
     * @return
     * @throws JSONException 
     */
    public BasePagingBean<ContentCatalogueEntity> getCatalogueListForPlugin(int opusId, String lastcateatlogversion, int reverse, int ceicount,int isGetPageInfo) throws JSONException;
    
    /**
     * 获取漫画馆中人气动漫信息
     *
     * @return
     * @throws java.io.IOException
     */
    public BasePagingBean<CartoonRecommendationItem> getRecommendationList(int opusId, String version) throws IOException;

    /**
     * 增加收藏
     * @param opusId
     * @return
     * @throws IOException
     */
    public BaseBean addClt(int opusId, String name, String token) throws IOException;

    /**
     * 删除收藏
     * @param opusId
     * @return
     * @throws IOException
     */
    public BaseBean deleteClt(int opusId, String name, String token) throws IOException;

    /**
     * 获取评论列表
     * @param opusId
     * @param lastUpdate
     * @param pageNo
     * @param pageSize
     * @param relateType
     * @return
     * @throws IOException
     */
    public BasePagingBean<CartoonCommentItem> getCommentList(int opusId,String lastUpdate,int pageNo,int pageSize,String relateType)throws IOException;

    /**
     * 获取主题列表
     * @param subjectId
     * @param pageNo
     * @param pageSize
     * @return
     * @throws IOException
     */
    public BasePagingBean<CartoonCommentItem> getSubjectCommentList(String subjectId, int pageNo, int pageSize)throws IOException;

    /**
     * 获取下一集id
     * @param opusId
     * @param catalogueId
     * @param token
     * @param mode
     */
    public CartoonContentInfoBean getNextContentId(int opusId, String catalogueId,String token, int mode)throws IOException;

    /**
     * 获取包月信息 
     * @param token
     * @param version
     * @param customerId
     * @return
     * @throws IOException
     */
    public CartoonWholeSubscription getWholesubscription(String token, String version, String customerId)throws IOException;

    /**
     * 增加书签
     * @param opusId
     * @param catalogueName
     * @param catalogeversion
     * @param catalogueid
     * @param readlen
     * @return
     * @throws IOException
     */
    public BaseBean addMark(int opusId,String catalogueName,String catalogeversion,int catalogueid,int readlen,String token)throws IOException;

    /**
     * 获取彩信主题信息
     * @param userId 用户Id
     * @param phoneNum 手机号
     * @return 彩信主题信息
     * @throws IOException
     */
    public OpusMmsThemeInfo getMmsThemeInfo(String userId , String phoneNum)throws IOException;

    /**
     * 增加鸡蛋
     * @param opusId 作品Id
     * @param userId 用户id
     * @param phoneNum 手机号
     * @return
     * @throws IOException
     */
    public BaseBean addEgg(int opusId , String userId , String phoneNum)throws IOException;

    /**
     * 增加花朵
     * @param opusId 作品Id
     * @param userId 用户id
     * @param phoneNum 手机号
     * @return
     * @throws IOException
     */
    public BaseBean addFlower(int opusId , String userId , String phoneNum)throws IOException;

    /**
     * 增加评论
     * @param opusId
     * @param userId
     * @param phone
     * @param parentId
     * @param commentContent
     * @return
     * @throws IOException
     */
    public AddCommentResult addComment(int opusId,String userId,String phone,int parentId,String commentContent) throws IOException;

    /**
     * 增加专题评论
     * @param featureId
     * @param content
     * @return
     * @throws IOException
     */
    public BaseBean addSubjectComment(String featureId,String content) throws IOException;

    /**
     * 增加订阅产品
     * @param productId
     * @param customerId
     * @return
     * @throws IOException
     */
    public BaseBean addSubscribe(int productId,String customerId) throws IOException;

    /**
     * 取消订阅产品
     * @param productId
     * @param customerId
     * @return
     * @throws IOException
     */
    public BaseBean deleteSubscribe(int productId,String customerId) throws IOException;
}
