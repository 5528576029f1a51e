/*
 * Shows the personal zone screen: a header with the user's name, signature, sex icon and avatar,
 * above a list of zone sections. response() fills the header from the -10000 result and the list
 * from the -10001 result. The reload listener hides both and requests them again. The listener
 * classes read the package-private fields userInfo, zoneItems and the layouts directly, so what
 * they act on is whatever response() last stored.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.android.model.bean.space.MyZone;
import com.melvenia.android.model.bean.space.MyZoneItem;
import com.melvenia.android.view.adapter.MyZoneAdapter;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.service.ImageDisplay;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class MyZoneView extends BaseView {
    private Button backButton;
    private Button userInfoButton;
    RelativeLayout personInfoLayout;
    public RelativeLayout progressLayout;
    RelativeLayout reloadLayout;
    /** 刷新按钮 */
    private ImageView reloadImage;
    private TextView nameText;
    private TextView signatureText;
    private ImageView sexImage;
    private CustomerImageView avatarView;
    ListView zoneList;
    /** 默认头像. */
    protected Drawable defaultAvatar = null;
    /**
     * Starts empty and is replaced by the -10001 list. The item click listener indexes it with the
     * tapped position.
     */
    ArrayList<MyZoneItem> zoneItems = new ArrayList<MyZoneItem>();
    private MyZoneAdapter<MyZoneItem> zoneAdapter;
    /** 图片加载. */
    protected ImageDisplay zoneService = null;
    /**
     * Set from the -10000 result and passed as it is by the avatar and user-info listeners, so it
     * is null until a code-0 user result with data arrives.
     */
    UserInfo userInfo;

    public MyZoneView(Context context) {
        super(context);
        // The default avatar drawable is loaded once, when the view is built.
        defaultAvatar = context.getResources().getDrawable(R.drawable.avatar_150_00);
        zoneService = new ImageDisplay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myzone;
    }

    @Override
    protected void findViews() {
        backButton = (Button) findViewById(R.id.backButton);
        userInfoButton = (Button) findViewById(R.id.userInfo);
        personInfoLayout = (RelativeLayout) findViewById(R.id.layout_per_info);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
        reloadImage = (ImageView) findViewById(R.id.img_reload);
        nameText = (TextView) findViewById(R.id.user_name);
        signatureText = (TextView) findViewById(R.id.user_signature);
        sexImage = (ImageView) findViewById(R.id.user_sex);
        avatarView = (CustomerImageView) findViewById(R.id.user_ico);
        zoneList = (ListView) findViewById(R.id.myzone_list);
    }

    @Override
    protected void setListensers() {
        backButton.setOnClickListener(new MyZoneBackListener(this));
        userInfoButton.setOnClickListener(new MyZoneUserInfoListener(this));
        avatarView.setOnClickListener(new MyZoneAvatarListener(this));
        zoneList.setOnItemClickListener(new MyZoneItemClickListener(this));
        reloadImage.setOnClickListener(new MyZoneReloadListener(this));

    }

    @Override
    public void response(int what, ActionResult result) {
        switch (what) {
            // 用户信息
            case -10000:
                // Only code 0 updates the header; with any other code the previous userInfo and
                // texts stay. result itself is not null-checked, so callers must always pass one.
                if (0 == result.code) {
                    userInfo = (UserInfo) result.data;
                    if (null != userInfo) {
                        personInfoLayout.setVisibility(View.VISIBLE);

                        String name = userInfo.nick_name;

                        // A null or empty nick name falls back to the default user name string.
                        // The signature below follows the same rule.
                        if (name == null || name.equals("")) {
                            name = getResources().getString(R.string.txt_default_username);
                        }
                        nameText.setText(name);

                        String signature = userInfo.signature;

                        if (signature == null || signature.equals("")) {
                            signature = getResources().getString(R.string.txt_default_signature);
                        }
                        signatureText.setText(signature);

                        String sex = userInfo.sex;
                        // "1" maps to male, "2" to female and anything else, including a missing
                        // value, to unknown.
                        if ("1".equals(sex)) {
                            sexImage.setImageDrawable(mContext.getResources().getDrawable(
                                    R.drawable.sex_man));
                        } else if ("2".equals(sex)) {
                            sexImage.setImageDrawable(mContext.getResources().getDrawable(
                                    R.drawable.sex_woman));
                        } else {
                            sexImage.setImageDrawable(mContext.getResources().getDrawable(
                                    R.drawable.sex_unknow));
                        }

                        String faceImage = userInfo.user_thum_url;

                        if (faceImage != null && !faceImage.equals("")) {
                                avatarView.setImageResource(R.drawable.avatar_150_00);
                        }
                    }
                }
                break;

                // 栏目列表
            case -10001:
                // On code 0, the list replaces zoneItems and gets a new adapter, and data must be
                // a MyZone. Any other code keeps the old list and shows the reload layout.
                if (0 == result.code) {
                    progressLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    zoneList.setVisibility(View.VISIBLE);
                    zoneItems = ((MyZone) result.data).list;
                    zoneAdapter = new MyZoneAdapter<MyZoneItem>(mContext, zoneItems);
                    zoneList.setAdapter(zoneAdapter);
                } else {
                    progressLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                }

                break;

            // Hides both the header and the list, and leaves the progress and reload layouts
            // untouched.
            case 1048578:
                personInfoLayout.setVisibility(View.GONE);
                zoneList.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

}
