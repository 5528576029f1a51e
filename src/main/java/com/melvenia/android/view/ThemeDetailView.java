/*
 * Shows one opus: findViews reads channelId, opusId, opusName and tibetChannelId from the
 * launching intent, and the -10000 reply fills author, classes, popularity, price and flower and
 * egg counts. That reply is then sent on as action 1048579; response routes 1048579 results to
 * loadFragments, which fills the pager. Flower and egg presses return as -1048579 and -1048580,
 * and a successful egg reply also saves the base info on a background thread. The waiting, reload
 * and content panels are switched by setContentVisible and by listener classes that reach the
 * package-private fields directly.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.controller.theme.ThemeDetailFragment;
import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.android.model.bean.cartoon.CartoonClassSecond;
import com.melvenia.android.model.bean.theme.ThemeBaseInfo;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.app.view.CommonFragementPagerAdapter;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.MyViewPager;
import com.melvenia.service.ImageCache;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.imagecache.ImageCallback;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class ThemeDetailView extends BaseView implements ImageCallback {
    Button backButton;
    RelativeLayout reloadLayout;
    
    CheckBox expandCheckBox;
    TextView titleText;
    RadioGroup detailRadioGroup;
    RelativeLayout opusInfoLayout;// 作品详情
    RelativeLayout waitingLayout;
    private ArrayList<AbsFragementBase> fragments = new ArrayList<AbsFragementBase>();
    private ArrayList<FirstNodeDto> firstNodes;
    CommonFragementPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    MyViewPager viewPager;
    CustomerImageView detailImage;
    TextView authorText;
    TextView classTypeText;
    TextView popularityText;
    TextView priceText;
    Button flowerButton;// 放花
    Button eggButton;// 给彩蛋
    
    /**
     * Shared by FlowerClickListener and EggClickListener, so presses of either button count
     * together; lastClickTime holds the last accepted press in milliseconds.
     */
    int clickCount = 0;// 防止恶意点击鲜花和鸡蛋
    long lastClickTime = 0;
    
    String opusName;
    String opusId;
    String channelId;
    String tibetChannelId;
    ThemeDetailInfo themeDetail;
    Intent intent;
    ThemeDetailFragmentActivity activity;
    /**
     * Created with the object, so it is bound to the looper of the thread that builds the view.
     * Its handleMessage only calls the base one, so plain messages are not acted on, while posted
     * Runnables still run.
     */
    Handler handler = new ThemeDetailHandler(this);
    
    public final Handler getHandler() {
        return handler;
    }
    
    /**
     * Only stores references. The intent extras are read in findViews, so opusId and the other ids
     * are null until then.
     */
    public ThemeDetailView(final Context mContext,
            FragmentManager fragmentManager,
            ArrayList<FirstNodeDto> firstNodes, ThemeDetailFragmentActivity act,
            Intent in) {
        super(mContext);
        this.firstNodes = firstNodes;
        this.fragmentManager = fragmentManager;
        this.activity = act;
        this.intent = in;
    }
    
    @Override
    protected final int getLayoutId() {
        return R.layout.theme_detail_layout;
    }
    
    @Override
    protected final void findViews() {
        titleText = (TextView) findViewById(R.id.detailTitle);
        backButton = (Button) findViewById(R.id.backButton);
        expandCheckBox = (CheckBox) findViewById(R.id.expandButton);
        expandCheckBox.setVisibility(View.INVISIBLE);
        expandCheckBox.setEnabled(false);// 作品详情暂时未加载，此时不让收缩或展开
        
        waitingLayout = (RelativeLayout) findViewById(R.id.waittingProgress);
        
        opusInfoLayout = (RelativeLayout) findViewById(R.id.opus_info_layout);
        flowerButton = (Button) findViewById(R.id.flower_button);
        eggButton = (Button) findViewById(R.id.egg_button);
        detailImage = (CustomerImageView) findViewById(R.id.detailImage);
        authorText = (TextView) findViewById(R.id.txt_author);
        classTypeText = (TextView) findViewById(R.id.txt_classtype);
        popularityText = (TextView) findViewById(R.id.txt_popularity);
        priceText = (TextView) findViewById(R.id.txt_price);
        
        detailRadioGroup = (RadioGroup) findViewById(R.id.detail_radio);
        viewPager = (MyViewPager) findViewById(R.id.pager);
        // Starts with only the waiting spinner visible.
        setContentVisible(false);
        
        // Missing extras leave the ids null, and they are sent as they are in flower and egg
        // requests.
        if (intent != null) {
            channelId = intent.getStringExtra("channelId");
            opusId = intent.getStringExtra("opusId");
            opusName = intent.getStringExtra("opusName");
            tibetChannelId = intent.getStringExtra("tibetChannelId");
        }
        titleText.setText(this.opusName);
        reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
    }
    
    @Override
    protected final void setListensers() {
        
        backButton.setOnClickListener(new HideKeyboardFinishListener(this));
        
        expandCheckBox
                .setOnCheckedChangeListener(new InfoVisibilityListener(this));
        
        // Keeps every page but the current one alive off screen: with 3 radio children the limit
        // is 2, so all 3 fragments stay created.
        viewPager.setOffscreenPageLimit(detailRadioGroup.getChildCount() - 1);
        
        reloadLayout.setOnClickListener(new ThemeReloadClickListener(this));
        
        flowerButton.setOnClickListener(new FlowerClickListener(this));
        
        eggButton.setOnClickListener(new EggClickListener(this));
    }
    
    @Override
    public final void response(int action, ActionResult result) {
        switch (action) {
            // Detail load: success shares the detail with the activity, evicts the cached image
            // for opusUrl and fills the labels. A null result or non-zero code shows the reload
            // panel with a failure toast instead.
            case -10000:
                if (result != null && result.code == 0) {
                    themeDetail = (ThemeDetailInfo) result.data;
                    activity.detailInfo = themeDetail;
                    
                    ImageCache cache = new ImageCache(mContext, 0, this);
                    cache.evict(themeDetail.baseInfo.opusUrl);
                    
                    authorText.setText("作者：" + themeDetail.baseInfo.authorName);
                    String classesName = "";
                    // Each class name gets a trailing space, so classes "Comic" and "Humor" give
                    // "Comic Humor ".
                    for (CartoonClassSecond classSecond : themeDetail.classesName) {
                        classesName += classSecond.className + " ";
                    }
                    classTypeText.setText("类别：" + classesName);
                    popularityText
                            .setText("人气：" + themeDetail.baseInfo.attention);
                    priceText.setText("价格：" + themeDetail.baseInfo.price);
                    flowerButton.setText(themeDetail.baseInfo.flowerNum + "");
                    eggButton.setText(themeDetail.baseInfo.eggNum + "");
                    
                    // Passes the whole detail result on under action 1048579; response routes that
                    // id to loadFragments.
                    iCallBack.viewAction(1048579, result);
                    
                    setContentVisible(true);
                    // The expand toggle is shown and enabled here.
                    expandCheckBox.setVisibility(View.VISIBLE);
                    expandCheckBox.setEnabled(true);
                } else {
                    waitingLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(mContext, "加载数据失败！");
                }
                break;
            case 1048579:
                loadFragments(result);
                break;
            // Flower reply: on success the label is redrawn from the flowerNum that baseInfo holds
            // now. The button is re-enabled and result.message is toasted in either case.
            case -1048579:
                if (result.code == 0) {
                    flowerButton
                            .setText((themeDetail.baseInfo.flowerNum) + "");
                }
                flowerButton.setEnabled(true);
                ToastUtils.showShort(mContext, result.message);
                break;
            case -1048580:
                if (result.code == 0) {
                    eggButton.setText((themeDetail.baseInfo.eggNum) + "");
                    // 保存主题数据
                    final ThemeBaseInfo baseInfo = themeDetail.baseInfo;
                    final String channelId = this.channelId;
                    final String opusId = this.opusId;
                    // Values are copied into finals for the task. The thread is not joined, so the
                    // toast below does not wait for the save to finish.
                    final CartoonModelImpl imp = new CartoonModelImpl();
                    Thread thread = new Thread(new SaveThemeInfoTask(this,
                            imp, baseInfo, channelId, opusId));
                    thread.start();
                }
                
                eggButton.setEnabled(true);
                ToastUtils.showShort(mContext, result.message);
                break;
            default:
                break;
        }
    }
    
    /*
     * @param result 成功时data为fragments列表
     */
    private void loadFragments(ActionResult result) {
        // Only code 0 is handled; any other code leaves the pager and fragment list unchanged.
        if (result.code == 0) {
            fragments = (ArrayList<AbsFragementBase>) result.data;
            // 重新设置fragment中的viewpager对象
            int len = fragments.size();
            // Only ThemeDetailFragment pages receive the pager; other fragment types are left as
            // they are.
            for (int i = 0; i < len; i++) {
                AbsFragementBase fb = fragments.get(i);
                if (fb instanceof ThemeDetailFragment) {
                    ThemeDetailFragment tdf = (ThemeDetailFragment) fb;
                    tdf.setViewPager(viewPager);
                }
            }

            // Built once on the first success; later calls keep it and only call
            // notifyDataSetChanged.
            if (pagerAdapter == null) {
                pagerAdapter = new CommonFragementPagerAdapter(fragmentManager,
                        fragments);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }

            viewPager.addChildId(0, R.id.similarProductGallery);
            int count = detailRadioGroup.getChildCount();
            // Pages must match the radio group's children one to one. A mismatch throws here,
            // after the adapter has already been set.
            if (fragments.size() != count) {
                throw new IndexOutOfBoundsException(
                        "fragment size is not equal radiogroup's child count.");
            }
            // If several fragments report isDefaultShow, the last one wins, since each match calls
            // setCurrentItem. firstNodes must hold at least count entries, because get(i) runs for
            // every index.
            for (int i = 0; i < count; i++) {
                FirstNodeDto fd = firstNodes.get(i);
                if (fragments.get(i).isDefaultShow())
                    viewPager.setCurrentItem(i);
            }
            viewPager.setOnPageChangeListener(new EmptyPageChangeListener(this));
        }
    }

    /**
     * The radio group is hidden in both states, so it is never shown, though its child count still
     * fixes the page count.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            waitingLayout.setVisibility(View.GONE);
            opusInfoLayout.setVisibility(View.VISIBLE);
            detailRadioGroup.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            waitingLayout.setVisibility(View.VISIBLE);
            opusInfoLayout.setVisibility(View.GONE);
            detailRadioGroup.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
        
    }

	@Override
	public final void onLoaded(int key, Bitmap bitmap) {
		
		// A null bitmap is ignored and the image keeps its previous content; the key is not
		// checked.
		if (bitmap != null) {
			detailImage.setImageBitmap(bitmap);
		}
		
	}
	
	@Override
	public final void onResume() {
	    super.onResume();
	    // Only the fragment on the current page is resumed. Before loadFragments succeeds the list
	    // is empty, so nothing is forwarded.
	    if(fragments != null && fragments.size() > 0){
	        AbsFragementBase af = fragments.get(viewPager.getCurrentItem());
	        af.onResume();
	    }
	}
	
	@Override
	public final void onPause() {
	    super.onPause();
	    // Mirrors onResume: only the current page's fragment is paused.
	    if(fragments != null && fragments.size() > 0){
	        AbsFragementBase af = fragments.get(viewPager.getCurrentItem());
	        af.onPause();
	    }
	}	
}
