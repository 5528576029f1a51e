/*
 * Serves settings actions: summing cached file sizes on external storage, reading and updating
 * push-message settings, checking for an app update, and listing fixed push topics. fetchData
 * selects the work by action id and returns null for ids it does not handle. Only the size sum and
 * the topic list are computed here; the other actions go to SettingsRepository or UpdateService.
 */
package com.melvenia.android.model.request;

import android.content.Context;
import android.os.Environment;

import com.melvenia.api.StoragePaths;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.setting.PushSubscribe;
import com.melvenia.android.model.bean.setting.PushSubscribeItem;
import com.melvenia.android.model.service.SettingsRepository;
import com.melvenia.android.model.service.UpdateService;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

import java.io.File;
import java.util.ArrayList;

public final class SettingRequestHandler extends ActionRequester {

    private Context context;

    public SettingRequestHandler(ActionCallBack callBack, Context context) {
        super(callBack);

        this.context = context;
    }

    /**
     * This constructor leaves context null, and cases 1 and 2 pass context to SettingsRepository.
     */
    public SettingRequestHandler(ActionCallBack callBack) {
        super(callBack);
    }

    @Override
    protected final ActionResult fetchData(int actionId, String[] args) {
        ActionResult result = null;

        switch (actionId) {
            case 22:
                result = reckonSpace();
                break;

            case 1:
                //更新消息推送设置
                // 参数只做数字格式校验
                Integer.valueOf(args[0]);
                Integer.valueOf(args[1]);
                result = new SettingsRepository(context)
                        .updateMessageSetting("");
                break;

            case 2:
                //消息推送查询
                result = new SettingsRepository(context)
                        .getMessageSettings();
                break;
            case 7:
            case 18:
                //检查用户版本更新
                result = new UpdateService().checkApkUpdate();
                break;

            case 4:
                //消息推送查询
                ArrayList<PushSubscribeItem> topicList = new ArrayList<PushSubscribeItem>();
                PushSubscribeItem pushItem = new PushSubscribeItem();
                pushItem.topicName = "漫画";
                pushItem.topic = "manshang/comic";
                topicList.add(pushItem);
                pushItem = new PushSubscribeItem();
                pushItem.topicName = "动画";
                pushItem.topic = "manshang/cartoon";
                topicList.add(pushItem);
                pushItem = new PushSubscribeItem();
                pushItem.topicName = "主题";
                pushItem.topic = "manshang/theme";
                topicList.add(pushItem);
                PushSubscribe pushSubscribeList = new PushSubscribe();
                pushSubscribeList.resCode = 0;
                pushSubscribeList.resMsg = "";
                pushSubscribeList.topicList = topicList;
                result = ResponseBeanFactory.createResponseBean(pushSubscribeList,
                        pushSubscribeList);
                break;
            default:
                break;
        }
        return result;

    }

    private ActionResult reckonSpace() {
        // Both sizes stay 0 when external storage is not mounted, so the result is then 0.
        int spaceVisit = 0, spaceUpdate = 0;

        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            // 图片目录
            String visitImagePath = StoragePaths.visitImageDir;
            File folderVisit = new File(visitImagePath);
            spaceVisit = getFolderSize(folderVisit);

            // 运行目录
            String updatePath = StoragePaths.rootDir;
            File folderUpdate = new File(updatePath);
            spaceUpdate = getFolderSize(folderUpdate);
        }
        // 总空间
        Integer spaceVisits = spaceUpdate + spaceVisit;

        return new ActionResult<>(0, spaceVisits);
    }

    /**
     * Sums the lengths of files directly inside folder without descending into subdirectories,
     * counting only names ending in .apk, .gif, .png or .jpg. A non-directory, an empty folder or
     * a null from listFiles gives 0.
     */
    private static int getFolderSize(File folder) {

        int size = 0;
        if (folder.isDirectory()) {
            File[] file = folder.listFiles();
            if (file != null && file.length != 0) {
                for (File file2 : file) {
                    if (file2.isFile()) {
                        String fileSuffix = "";
                        String fileName = file2.getName();
                        // The suffix starts at the last dot, and equals is case-sensitive:
                        // "a.b.png" yields ".png" and counts, while "README" yields "" and "x.PNG"
                        // yields ".PNG", so both are skipped.
                        int index = fileName.lastIndexOf('.');
                        if (index != -1) {
                            fileSuffix = fileName.substring(index);
                        }

                        if (!fileSuffix.equals(".apk")
                                && !fileSuffix.equals(".gif")
                                && !fileSuffix.equals(".png")
                                && !fileSuffix.equals(".jpg")) {
                            continue;
                        }
                        // The compound assignment narrows each long length to int as it adds.
                        size += file2.length();
                    }
                }
            }
        }
        return size;

    }

}
