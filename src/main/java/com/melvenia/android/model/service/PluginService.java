/*
 * Works out which plugin app serves each product type and whether that app is installed and
 * current on the device. getInstalledPlugins builds the plugin list from a memory cache or, on a
 * miss, from the server plus the two preset PluginManager plugins, and mirrors the list to the
 * database. resolveInstallStatus compares the installed version against that list, and
 * compareVersionStatus checks the presets when the versions differ. loadPluginList turns each
 * status into isInstalled/isNeedUpdate flags. connectPlugin forwards an action to the server and
 * packs the HTTP reply into a ConnectEntity. The list is kept in a static field that every
 * instance shares.
 */
package com.melvenia.android.model.service;

import android.content.Context;
import android.util.SparseArray;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BaseListBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.model.cache.MemoryCache;
import com.melvenia.android.model.cache.command.PluginInfoDao;
import com.melvenia.android.model.contract.PluginRegistry;
import com.melvenia.android.model.dao.PluginDao2;
import com.melvenia.android.model.dao.httpImpl.PluginDao;
import com.melvenia.api.enums.InstallStatus;
import com.melvenia.api.util.PackageUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.NetworkUtil;
import com.brinevik.framwork.util.PluginManager;
import com.brinevik.pluginInterface.ConnectEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * @ClassName: PluginService
 * @Description: 插件服务类 
 */
public final class PluginService implements PluginRegistry {
    
    private String tag = getClass().getSimpleName();
    
    /** 
     * @Fields context : 上下文内容对象 
     */ 
    private Context context;
    
    /**
     * HTTP-backed DAO created in the constructor; it supplies the server plugin list and the
     * connect requests.
     */
    private PluginDao2 pluginDao;
 
    
    /** 
     * @Fields cachedPluginList : 当前插件列表
     */ 
    private static ArrayList<PluginInfo> cachedPluginList = null;
    
    public PluginService(Context context) {
        this.pluginDao= new PluginDao();
        this.context = context;
    }
	/**
	 * 针对单个插件的安装状态
	 * @param packageName
	 * @return
	 */
	public final InstallStatus getInstallStatus(String packageName){
		// Never consults the server list: an installed package stays INSTALLED unless it is one of
		// the two preset packages and its non-empty version differs from the matching
		// PluginManager preset, in which case compareVersionStatus decides.
		InstallStatus status=InstallStatus.NOINSTALL;
		if(PackageUtils.isPackageInstalled(context, packageName)){
			status=InstallStatus.INSTALLED;
			String v=PackageUtils.getPackageVersion(context, packageName);
			if(!v.equals("")){
				if("com.android.cartoonplayer.tsxz".equals(packageName) && !PluginManager.comicPlugin.version.equals(v)){
					return PluginService.compareVersionStatus(packageName, v);
				}
				if("com.dalretra.android.tplayer.dmcj.tsxz".equals(packageName) && !PluginManager.cartoonPlugin.version.equals(v)){
					return PluginService.compareVersionStatus(packageName, v);
				}
			}
			
		}
		return status;
	}
	
    @Override
    public final PluginInfo findPlugin(boolean isUsedCache,int productType) {
    	PluginInfo info = null;
    	// An unknown productType gives a null name, so the cache branch finds no match and returns
    	// null.
    	String packageName = getPluginName(productType);
        if (isUsedCache) {
        	
        	// Returns the first entry with the same package name, or null when none matches or the
        	// list is null or empty.
        	ArrayList<PluginInfo> list = getInstalledPlugins();
        	if (list != null && list.size() > 0) {
        		for (int i = 0; i < list.size(); i++) {
        			info = list.get(i);
        			if (info.packageName.equals(packageName)) {
        				return info;
        			}
        		}
        		info = null;
        	}
        	
        } else {
        	// Without the cache, an entry is built from a fixed table; types other than 2, 32, 99
        	// and 4 get the PluginInfo as constructed.
        	info = new PluginInfo();
        	// If the new PluginInfo already carries a package name, it is returned untouched.
        	if (!info.packageName.equals("")) return info;
        	if (productType == 2) {
        		info.packageName = "com.android.cartoonplayer.tsxz";
        		info.className = "com.android.cartoonplayer.tsxz.Activity_Move";
        	} else if (productType == 32){
        		info.packageName = "cn.enterise.cms.reader";
        		info.className = "cn.enterise.cms.cmv.CMVActivity";
        	} else if (productType == 99) {
        		info.packageName = "jp.realizemobile.bookstore";
        		info.className = "jp.softbank.realizemobile.comicviewer.ViewerMainActivity";
        	} else if (productType == 4) {
        		info.packageName = "com.dalretra.android.tplayer.dmcj.tsxz";
        		info.className = "com.dalretra.android.tplayer.dmcj.tsxz.CallPlayer";
        	}
        }
        
        return info;
    }
    
    @Override
    public final String getPluginName(int productType) {
    	// The map is rebuilt on every call, and SparseArray.get returns null for types not in the
    	// table, such as 7.
    	SparseArray<String> pluginMap = new SparseArray<String>();
		pluginMap.put(2, "com.android.cartoonplayer.tsxz");  
		pluginMap.put(32, "cn.enterise.cms.reader");
		pluginMap.put(99, "jp.realizemobile.bookstore");
		pluginMap.put(4, "com.dalretra.android.tplayer.dmcj.tsxz");
		String pluginName = pluginMap.get(productType);
		return pluginName;
    }
    
    @Override
    public final ActionResult<ArrayList<PluginInfo>> loadPluginList() {
        // This may fetch from the server if the memory cache lacks the list; entries are changed
        // in place, so the flags are seen by every holder of the cached list.
        ArrayList<PluginInfo> list=this.getInstalledPlugins();
        BaseBean baBaseBean=new BaseBean();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
    			PluginInfo info = list.get(i);
    			if (null == info) {
    				continue;
    			}
    			// Flags are reset first, so a status that matches no branch, such as
    			// GET_STATUS_FAIL, leaves both false.
    			info.isInstalled = false;
    			info.isNeedUpdate = false;
        		// 根据包名判断安装情况
            	InstallStatus status = resolveInstallStatus(info.packageName);
    			// NOINSTALL sets only isNeedUpdate and LATEST sets only isInstalled, while
    			// NEED_UPDATE, SUGGEST_UPDATE and INSTALLED set both.
    			if (status == InstallStatus.NOINSTALL) {// 未安装
    				info.isNeedUpdate = true;
    			} else if (status == InstallStatus.LATEST) {// 已经安装最新版
    				info.isInstalled = true;
    			} else if (status == InstallStatus.NEED_UPDATE) {
    				info.isInstalled = true;
    				info.isNeedUpdate = true;
    			} else if (status == InstallStatus.SUGGEST_UPDATE) {  
    				info.isNeedUpdate = true;
    				info.isInstalled = true;
    			} else if (status == InstallStatus.INSTALLED) {
    				info.isInstalled = true;
    				info.isNeedUpdate = true;
    			}
            }
            // resCode is 0 for a non-empty list and 1 for a null or empty one; the list itself is
            // passed on either way.
            baBaseBean.resCode=0;
        }else{
        	baBaseBean.resCode=1;
        }
        return ResponseBeanFactory.createResponseBean(baBaseBean, list);
    }
    
	@Override
	public final ArrayList<PluginInfo> getInstalledPlugins() {
		try {
			MemoryCache<ArrayList<PluginInfo>> memoryCache = new MemoryCache<ArrayList<PluginInfo>>();
			// A hit on key plugin_list skips the network entirely, and the static field is
			// reloaded from the cache.
			boolean containPlugin=memoryCache.contains("plugin_list");
			if(containPlugin){
				MemoryCache<ArrayList<PluginInfo>> cache = new MemoryCache<ArrayList<PluginInfo>>();
				cachedPluginList = cache.contains("plugin_list") ? cache.get("plugin_list") : null;
			}else{
				// 获取服务端插件信息
				BaseListBean responeBean =pluginDao.getBracketPluginList("android");
				// On a non-zero resCode nothing is assigned, so the static list keeps whatever an
				// earlier call stored, possibly null.
				if (responeBean.resCode == 0) {
					cachedPluginList = responeBean.list;
					if (cachedPluginList != null) {
						// add(0) twice puts comicPlugin first and cartoonPlugin second, so a
						// server list [A, B] becomes [comic, cartoon, A, B].
						cachedPluginList.add(0, PluginManager.cartoonPlugin);
						cachedPluginList.add(0, PluginManager.comicPlugin);
						for (int i = 0; i < cachedPluginList.size(); i++) {
							PluginInfo plugin = cachedPluginList.get(i);
							// Each entry's version is also copied into lastestVersion.
							plugin.lastestVersion = plugin.version;
						}
					}
					if(cachedPluginList != null){
						MemoryCache<ArrayList<PluginInfo>> cache = new MemoryCache<ArrayList<PluginInfo>>();
						cache.put("plugin_list", cachedPluginList);
						PluginInfoDao dbPlugin = new PluginInfoDao(context);
						// 删除全部数据
						dbPlugin.deleteRows(null, null);
						for(PluginInfo info: cachedPluginList){
							dbPlugin.savePluginInfo(info);
						}
					}
					
				}
				
				
			}
		} catch (Exception e) {
			// Any exception is only printed, and the method then returns the current static list.
			e.printStackTrace();
		}

		return cachedPluginList;
	}
	
	/**
	 * 获取指定插件的状态
	 * 
	 * @param productType
	 * @return
	 */
	public final InstallStatus getInstallStatusById(int productType) {
		// Type 7 is reported as LATEST without any package check.
		if (productType == 7) {
			return InstallStatus.LATEST;
		}
		//获取插件名称
		String packageName = getPluginName(productType);
		
		return resolveInstallStatus(packageName);
	}

    
	/**
	 * 解析插件安装信息
	 * 1、LATEST 最新，无需升级
	 * 2、NEED_UPDATE 升级
	 * 3、INSTALLED 已安装，无法获取版本号
	 * 4、NOINSTALL 未安装
	 * 5、GET_STATUS_FAIL 获取列表获取失败，无法比对版本
	 * 
	 * @param packageName
	 * @return
	 */
	private InstallStatus resolveInstallStatus(String packageName) {
		// 已安装的版本
		String curVersion = "";
		InstallStatus status = InstallStatus.NOINSTALL;
		if (PackageUtils.isPackageInstalled(context, packageName)) {
			status = InstallStatus.INSTALLED;
			String v = PackageUtils.getPackageVersion(context, packageName);
			if (!v.equals("")) {
				// The status starts at NEED_UPDATE once a non-empty version is read, and it stays
				// there if no list entry has this package name.
				status = InstallStatus.NEED_UPDATE;
				curVersion = v;
				ArrayList<PluginInfo> list = getInstalledPlugins();
				if (list != null && list.size() > 0) {
					// The loop never breaks, so when several entries share the package name the
					// last one decides. For example, installed 1.2 against entry 1.2 gives LATEST,
					// while against 1.3 it goes to compareVersionStatus.
					for (PluginInfo info : list) {
						if (info.packageName.equals(packageName)) {
							if(info.version.equals(curVersion)){
								status = InstallStatus.LATEST;//最新
							}else{
								status = compareVersionStatus(packageName, curVersion);
							}
						}
					}
				}else{
					// A null or empty list leaves nothing to compare against, so GET_STATUS_FAIL
					// is returned.
					status = InstallStatus.GET_STATUS_FAIL;//获得插件列表失败
				}
			}
		}
		return status;
	}
	
	
	/**
	 * 比较已安装版本与预置插件版本状态
	 * @param packageName
	 * @param curVersion
	 * @return
	 */
	private static InstallStatus compareVersionStatus(String packageName, String curVersion){
        // The presets are searched only when isValidVersionFormat is false: a preset with the same
        // package and exactly the installed version gives SUGGEST_UPDATE. Every other path gives
        // NEED_UPDATE.
        if (!PluginManager.isValidVersionFormat()) {
			int cnt = PluginManager.plugins.size();
			if (cnt > 0) {
				for (int i = 0; i < cnt; i++) {
					PluginInfo pInfo = PluginManager.plugins.get(i);
					if (packageName.equals(pInfo.packageName)) {
						if(curVersion.equals(pInfo.version)){
							// 与预置版本相同，建议升级
							return InstallStatus.SUGGEST_UPDATE;
						}
					}
				}
			}
			return InstallStatus.NEED_UPDATE;
		} else {
			return InstallStatus.NEED_UPDATE;
		}
	}
	
	
	
	@Override
	public final ConnectEntity connectPlugin(String actionName,int productType,
            Map paramMap) {
        ConnectEntity ce = new ConnectEntity();
        // Only a non-empty action with a product type from 0 to 2 is forwarded; anything else gets
        // an empty ConnectEntity.
        if (actionName == null || "".equals(actionName)
                || productType < 0
                || productType > 2) {
            return ce;
        }
        try {
            HashMap params = paramMap != null ? (HashMap)paramMap : null;
            HttpEntity res = pluginDao.getConnect(actionName, productType, params);
            // A response yields Content-Code 200 with its length and body bytes, while a null
            // response yields only Content-Code 500. An exception returns the entity as filled so
            // far.
            if (res != null) {
                ce.putString("Content-Code", String.valueOf(200));
                ce.putString("Content-Length", String.valueOf(res.getContentLength()));
                ce.putByteArray("Content-Entity", NetworkUtil.entityToBytes(res));
            } else {
                ce.putString("Content-Code", String.valueOf(500));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ce;
    }
}
