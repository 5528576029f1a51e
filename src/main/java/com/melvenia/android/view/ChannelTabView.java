/*
 * Builds a swipeable tab screen with one radio button per FirstNodeDto above a pager of fragment
 * pages, and keeps the two in step. The pages arrive through response for request -10000, which
 * builds the buttons, the pager adapter and the page-change listener. Checking a button
 * (TabCheckedListener) moves the pager and records currentPage and currentActionId. It reports
 * them to iCallBack once the page is resumed and retries through handler and PageReadyRunnable
 * until then. A poster/list toggle and a back button also report to iCallBack.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.api.Switches;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.app.view.CommonFragementPagerAdapter;
import com.melvenia.app.view.MyViewPager;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public class ChannelTabView extends BaseView {
  /**
   * Channel nodes passed to the constructor, paired by index with pages. response expects pages to
   * have at least as many entries as this list.
   */
  private ArrayList<FirstNodeDto> firstNodes = null;
  private RelativeLayout titleLayout;
  private TextView titleText;
  protected ImageView posterListToggle;

  protected LinearLayout tabBarLayout;
  protected RadioGroup channelGroup;
  protected RadioButton[] channelButtons;
  protected ArrayList<AbsFragementBase> pages = new ArrayList<AbsFragementBase>();
  /**
   * Read in findViews to decide whether the title bar is shown.
   */
  protected Boolean hideTitle = true;

  MyViewPager pager;
  /**
   * Created in the constructor and used to retry the page-ready check every 100 ms.
   */
  Handler handler = null;
  /**
   * The page and action id of the most recently checked tab, read again by PageReadyRunnable on
   * each retry.
   */
  AbsFragementBase currentPage = null;
  private FragmentManager fragmentManager;
  int currentActionId;
  private Button backButton;

  @Override
  public BaseView setCallBack(ActionCallBack callBack) {
    this.iCallBack = callBack;
    return this;
  }

  /**
   * Same as setCallBack, but returns ChannelTabView so calls can chain without a cast.
   */
  public final ChannelTabView withCallBack(ActionCallBack callBack) {
    this.iCallBack = callBack;
    return this;
  }

  public ChannelTabView(Context mContext, FragmentManager fragmentMgr, ArrayList<FirstNodeDto> nodes,
                        Boolean hideTitle) {
    super(mContext);
    this.firstNodes = nodes;
    this.fragmentManager = fragmentMgr;
    handler = new Handler();
    this.hideTitle = hideTitle;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tab_view;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!Switches.enabled) {
      posterListToggle.setImageResource(R.drawable.switch_poster);
    } else {
      posterListToggle.setImageResource(R.drawable.switch_list);
    }
  }

  @Override
  protected void findViews() {
    tabBarLayout = (LinearLayout) findViewById(R.id.tab_bar_layout);
    titleLayout = (RelativeLayout) findViewById(R.id.Title);
    if (hideTitle) {
      titleLayout.setVisibility(View.GONE);
    } else {
      titleLayout.setVisibility(View.VISIBLE);
    }
    titleText = (TextView) findViewById(R.id.detailTitle);
    channelGroup = (RadioGroup) findViewById(R.id.channelGroup);
    pager = (MyViewPager) findViewById(R.id.pager);
    posterListToggle = (ImageView) findViewById(R.id.postorList);
    // Off shows the poster icon and on shows the list icon.
    if (!Switches.enabled) {
      posterListToggle.setImageResource(R.drawable.switch_poster);
    } else {
      posterListToggle.setImageResource(R.drawable.switch_list);
    }
    // Subclasses can override isPosterToggleEnabled to hide the toggle.
    if (!isPosterToggleEnabled()) {
      posterListToggle.setVisibility(View.GONE);
    }
    backButton = (Button) findViewById(R.id.backButton);
  }

  protected Boolean isPosterToggleEnabled() {
    return true;
  }

  /**
   * One listener serves every channel button and finds each button's node through its tag.
   */
  private CompoundButton.OnCheckedChangeListener checkListener = new TabCheckedListener(this);

  @Override
  protected void setListensers() {
    pager.addChildId(0, R.id.fgFillGallery);
    posterListToggle.setOnClickListener(new PosterListClickListener(this));
    backButton.setOnClickListener(new BackClickListener(this));
  }

  @Override
  public void response(int requestId, ActionResult responseParam) {
    switch (requestId) {
      case -10000:
        if (responseParam.code == 0) {
          pages = (ArrayList<AbsFragementBase>) responseParam.data;
          channelButtons = new RadioButton[pages.size()];
          DisplayMetrics dm = AppUtil.getDisplayMetrics();

          CommonFragementPagerAdapter mFAGPagerAdapter = new CommonFragementPagerAdapter(fragmentManager, pages);

          pager.setAdapter(mFAGPagerAdapter);
          pager.setOnPageChangeListener(pageChangeListener);

          // Each button's own width is screenWidth/(n+1), while its layout slot is screenWidth/n.
          // For example, 1080 px and 4 nodes give 216 px and 270 px.
          for (int i = 0; i < firstNodes.size(); i++) {
            FirstNodeDto firstNode = firstNodes.get(i);
            LinearLayout rabLayout = (LinearLayout) inflate(mContext, R.layout.my_radiobutton, null);
            RadioButton rad = (RadioButton) rabLayout.findViewById(R.id.radiobutton);
            rabLayout.removeAllViews();
            channelButtons[i] = rad;
            channelButtons[i].setId(firstNode.getActionId());
            channelButtons[i].setTag(firstNode);
            // 设置文字内容
            channelButtons[i].setText(firstNode.getName());
            channelButtons[i].setTextSize(16);
            channelButtons[i].setWidth(dm.widthPixels / (firstNodes.size() + 1));
            // 设置文字位置
            channelButtons[i].setGravity(Gravity.CENTER);
            RadioGroup.LayoutParams mParams = new RadioGroup.LayoutParams(dm.widthPixels / firstNodes.size(),
                RadioGroup.LayoutParams.WRAP_CONTENT);
            channelGroup.addView(channelButtons[i], mParams);
            channelGroup.getChildAt(i).bringToFront();
            // Storing the index lets TabCheckedListener map a checked button back to its page.
            firstNode.setPosition(i);
            channelButtons[i].setOnCheckedChangeListener(checkListener);

            // The listener is already attached here, so checking the default button runs
            // TabCheckedListener, which selects, records and reports that page.
            if (pages.get(i).isDefaultShow()) {
              channelButtons[i].setChecked(true);
              pager.setCurrentItem(i);
            }
          }
        }
        break;
      default:
        break;
    }
  }

  // 监听手势滑动切换单选钮
  ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

  /**
   * A single instance, so TabCheckedListener and the runnable post and repost the same object.
   */
  Runnable pageReadyRunnable = new PageReadyRunnable(this);

  public final MyViewPager getPager() {
    return pager;
  }

  /**
   * Ignored until findViews has found the title text.
   */
  public final void setTitle(String title) {
    if (titleText != null) {
      titleText.setText(title);
    }
  }

}
