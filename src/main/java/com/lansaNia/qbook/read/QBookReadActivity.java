/*
 * Shows one book chapter as a vertically scrolling list of page rows, with a chapter directory
 * that slides in from the left. onCreate finds the views, reads the intent through loadIntentData
 * (which also starts the directory load), and calls loadContent. loadContent asks CacheHolder for
 * the chapter file, and the onFileReady callback then starts ChapterLoadTask, builds the list
 * adapter and creates the title and bottom bar animations. Every chapter change (directory taps,
 * volume keys at the list ends, pull to refresh or load more) first saves the position with
 * saveReadState and then hands the target chapter to ServiceHolder.service.saveProgress.
 * exitReader is the normal way out: it unregisters the battery receiver, saves state, deletes the
 * cache root and finishes; isDestroyed then makes late callbacks return early.
 */
package com.lansaNia.qbook.read;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.view.MainTopBar;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.ModelWrapper;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.enums.ActivityType;
import com.melvenia.api.enums.PromptType;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.view.ConfirmDialog;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.adapter.DirListAdapter;
import com.lansaNia.qbook.adapter.ReadPageAdapter;
import com.lansaNia.qbook.listener.ChaptersListener;
import com.lansaNia.qbook.listener.LeftButtonScrollHelper;
import com.lansaNia.qbook.listener.ListenerHolder;
import com.lansaNia.qbook.listener.OptionListener;
import com.lansaNia.qbook.listener.ReaderControl;
import com.lansaNia.qbook.listener.ServiceHolder;
import com.lansaNia.qbook.listener.StateListener;
import com.lansaNia.qbook.enums.ThemeType;
import com.lansaNia.qbook.bean.ChapterInfo;
import com.lansaNia.qbook.bean.BookInfo;
import com.lansaNia.qbook.bean.ReadProgress;
import com.lansaNia.qbook.bean.ReadingSession;
import com.lansaNia.qbook.imagecache.CacheHolder;
import com.lansaNia.qbook.imagecache.FileCallback;
import com.lansaNia.qbook.imagecache.ImageLoader;
import com.lansaNia.qbook.reader.ActivityTransitions;
import com.lansaNia.qbook.reader.AddBookmarkTask;
import com.lansaNia.qbook.reader.CatalogRefreshTask;
import com.lansaNia.qbook.reader.ContentParser;
import com.lansaNia.qbook.reader.PrefsUtil;
import com.lansaNia.qbook.reader.ReaderDefaults;
import com.lansaNia.qbook.reader.ReaderSettings;
import com.lansaNia.qbook.reader.ScreenInfo;
import com.lansaNia.qbook.reader.ToastUtil;
import com.lansaNia.qbook.config.StoragePaths;
import com.lansaNia.qbook.view.ActionListener;
import com.lansaNia.qbook.view.ReadSettingsPopup;
import com.lansaNia.qbook.view.SilidingHorizontalScrollView;
import com.lansaNia.qbook.view.XListListener;
import com.lansaNia.qbook.view.XListView;

import java.io.File;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 滑动文本阅读
 */
public class QBookReadActivity extends BaseActivity implements View.OnClickListener, ChaptersListener, ReaderControl,
        OptionListener, StateListener, FileCallback, ActionListener, XListListener {
    /**
     * Static, so every reader instance shares it; before each chapter switch it is set to true
     * when the user is not logged out, and then passed to saveProgress.
     */
    public static boolean offlineMode = true;
    private RelativeLayout progressWaitLayout;
    RelativeLayout updateLayout;
    private RelativeLayout outLayout;
    private ImageView closeIcon;
    Animation slideInAnim;
    Animation slideOutAnim;
    Animation slideUpAnim;
    Animation slideDownAnim;
    ConfirmDialog confirmDialog;
    private RelativeLayout waitLayout;
    private RelativeLayout reloadLayout;
    SilidingHorizontalScrollView scrollView;
    ReadSettingsPopup settingPopup;
    /**
     * Hidden in onCreate and then handed to scrollView.setup, which controls it as the sliding
     * directory page.
     */
    public LinearLayout leftMenu;// 左侧菜单
    RelativeLayout titleLayout, parentLayout, titleProgressLayout;
    RadioGroup bottomGroup;
    private TextView titleText;
    private TextView dirIcon;
    private TextView nightIcon;
    private TextView settingIcon;
    TextView contentTitle;
    TextView progressText;
    private Button refreshButton;
    ImageView batteryIcon;
    TextView timeText;
    Button textSizeButton;
    private Button dirButton;
    private Button bookmarkButton;
    /**
     * The reading list; its atTop and atBottom flags decide whether the volume keys scroll the
     * list or switch chapters.
     */
    XListView readListView;
    private DirListAdapter dirAdapter;
    private ListView dirListView;
    /**
     * Rows of the reading list, which the adapter also holds; setTheme rebuilds it from
     * pageTitles. onContentItemClick reads it at position - 1 because of the list header.
     */
    ArrayList<ReadingSession> pageEntities;
    /**
     * The chapter directory, replaced by each non-empty result of onChaptersLoaded; while it is
     * null, neighbour lookups return "" and the free and paid checks return true.
     */
    ArrayList<ChapterInfo> chapters;
    ReadPageAdapter readAdapter;
    ContentParser paginator;
    /**
     * Comes from the "novelEntity" intent extra; loadIntentData dereferences it at once, so every
     * launching intent must carry it.
     */
    ReadProgress novelEntity;
    /**
     * Page titles fed to the paginator and the bookmark task; saveReadState reads the first
     * child's top offset only when this is non-null.
     */
    ArrayList<String> pageTitles;
    /**
     * Together with firstVisibleTop, restored from novelEntity in onFileReady and overwritten in
     * saveReadState, which encodes both into the saved page string.
     */
    int firstVisiblePos = 0;
    int firstVisibleTop = 0;
    /**
     * A float, so that dividing it by totalCount in updateReadProgress gives a fraction instead of
     * an integer quotient.
     */
    private float lastVisiblePos = 0;
    private MainTopBar adBanner;
    boolean hasLoaded = true;
    public boolean isOnline = false;
    private boolean isAnonymous = false;
    /**
     * Chooses which CacheHolder mode loadContent uses; the "viewMode" extra defaults to 1, so it
     * is true unless the intent sends 0, and it is saved back as 1 or 0.
     */
    boolean isViewMode = true;
    ReaderSettings brightnessController;
    ModelWrapper pageTracker;
    private final int itemTypeRead = 0;
    private final int itemTypeDir = 1;
    String novelId = "";
    String novelTitle = "";
    private String chapterId = "";
    /**
     * Selector drawables keyed by resource id, filled in onCreate and cleared in exitReader.
     */
    private HashMap<Integer, Object> drawableCache;
    /**
     * Pixels of overlap kept when a volume key scrolls one screen; loadIntentData recomputes it
     * from screenWidth.
     */
    private int scrollStep = 53;
    /**
     * Holds the value from AppUtil.getScreenHeight, with anything under 320 replaced by 800; only
     * used to size scrollStep.
     */
    private int screenWidth = 800;
    /**
     * Parsed from Build.VERSION.SDK; at 7 or below the volume keys are consumed but do nothing.
     */
    int sdkVersion = 7;
    /**
     * Set by exitReader, or by onDestroy if exitReader never ran; onFileReady and onChaptersLoaded
     * return early once it is set, and onDestroy skips a second unregister.
     */
    boolean isDestroyed = false;
    /**
     * True when the chosen chapter's getWordCount() equals 1; passed as the last argument of
     * saveProgress.
     */
    boolean isPaid = false;
    /**
     * Tells onStateChanged what to resume after a login change: 0 reloads the directory, 1 adds a
     * bookmark. The bookmark button sets 1 and clearLocalBook sets 0.
     */
    int pendingAction = 0;
    /**
     * Milliseconds used for all four bar animations and for the delay before ReaderTimeoutRunnable
     * runs.
     */
    private int animDuration = 200;
    /**
     * While false, toggleTitleBar ignores hide requests; onClick clears it, and hideStatusBar and
     * onOptionChanged set it again.
     */
    boolean canHideTitle = true;
    /**
     * Inflated on its own instead of being found in the content view, because it becomes the
     * second page of scrollView.
     */
    private View readView;
    Context appContext;
    /**
     * 电池状态广播
     */
    Intent batteryIntent;

    /**
     * ui线程
     */
    Handler uiHandler = new ReaderHandler(this);

    private final int stateNone = 0;
    private final int stateReady = 1;
    private final int stateFailed = 2;
    private final int stateDone = 3;
    private final int stateCancelled = 5;

    /**
     * 增加书签的异步任务
     */
    AddBookmarkTask bookmarkTask;

    /**
     * 章节目录加载任务
     */
    CatalogRefreshTask dirLoadTask;

    /**
     * Keeps the last non-zero adapter count, so an empty adapter does not reset the percentage to
     * zero.
     */
    float totalCount = 0;
    float readPercent = 0;

    /**
     * 阅读进度百分比
     */
    private String readPercentText = "";


    /**
     * The same object as this; kept for ActivityTransitions, which takes an Activity.
     */
    Activity activity;

    private CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);

    /**
     * Registered for ACTION_BATTERY_CHANGED in onCreate and unregistered in exitReader, or in
     * onDestroy when exitReader did not run.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * 阅读列表条目点击：图片行打开大图，其余行切换标题栏
     */
    void onContentItemClick(int position) {
        // With the directory open, a tap only closes it. Positions 0 and 1 both map to the first
        // entry, and position == size maps to the last one. For example, with 5 entries, position
        // 5 reads index 4 and position 6 is ignored.
        if (pageEntities != null && pageEntities.size() > 0) {
            if (scrollView != null && scrollView.isOpen) {
                scrollView.toggle();
            } else if (position <= pageEntities.size()) {
                ReadingSession session;
                if (position > 0) {
                    session = pageEntities.get(position - 1);
                } else {
                    session = pageEntities.get(position);
                }
                // Only an entry with a book info and a local file opens the image viewer; any
                // other row toggles the title bar.
                if (session != null && session.hasBookInfo() && session.hasLocalFile()) {
                    BookInfo imageEntity = session.getInfo();
                    Intent intent = new Intent(appContext, ImageShowActivity.class);
                    intent.putExtra("imageEntity", imageEntity);
                    ActivityTransitions.startWithTransition(activity, intent, imageEntity.getLocalPath());
                    if (titleLayout.getVisibility() == View.VISIBLE) {
                        toggleTitleBar(false);
                    }
                } else if (titleLayout.getVisibility() == View.VISIBLE) {
                    toggleTitleBar(false);
                } else {
                    toggleTitleBar(true);
                }
            }
        }
    }

    /**
     * 解析图片信息，取第一项中“:”之后的文件名，加载到阅读背景
     */
    void loadChapterBackground(String imageInfo) {
        // imageInfo must not be null. The string is split on '*', and the first segment after its
        // first ':' is the file name. For example, "a:b.jpg*c:d.jpg" gives "b.jpg"; a segment with
        // no ':' is used whole, because indexOf returns -1.
        if (!imageInfo.equals("")) {
            String[] parts = imageInfo.split("\\*");
            if (parts != null && parts.length > 0) {
                String fileName = parts[0].substring(parts[0].indexOf(":") + 1);
                if (fileName != null && !fileName.equals("")) {
                    // The image is looked up in the directory of the current book and chapter, not
                    // the tapped one.
                    String imagePath = StoragePaths.openBookDir(novelEntity.getOpusId(), novelEntity.getContentId())
                            + File.separator + fileName;
                    CacheHolder.getInstance().displayBackground(parentLayout, imagePath);
                }
            }
        }
    }

    /**
     * 目录条目点击，打开对应章节
     */
    void onDirItemClick(int position) {
        // The bounds check covers taps on the footer row, which lie past the last chapter. The
        // drawer closes even when no service is present to switch chapters.
        if (chapters != null && chapters.size() > position && chapters.get(position) != null) {
            scrollView.toggle();
            if (ServiceHolder.service != null) {
                // The free flag passed below is !isDownloaded(), the same rule isChapterFree uses
                // for volume key and pull navigation.
                isPaid = chapters.get(position).getWordCount() == 1;
                offlineMode = !NetworkState.isLoggedOut();
                ServiceHolder.service.saveProgress(novelId, novelTitle, chapters.get(position).getContentId(),
                        !chapters.get(position).isDownloaded(), offlineMode, isPaid);
            }
        }
    }

    /**
     * 通知刷新阅读进度
     */
    void sendProgressMessage() {
        // what = 3 is the same message onHeaderChanged sends; ReaderHandler decides what it does.
        Message msg = new Message();
        msg.what = 3;
        uiHandler.sendMessage(msg);
    }

    /**
     * 按电量设置电池图标
     */
    void updateBatteryIcon(int level) {
        if (batteryIcon != null) {
            // Ranges are half open. For example, 9 shows empty, 29 shows the 20 icon, 30 shows the
            // 40 icon, and 95 or more shows full.
            if (level < 10) {
                batteryIcon.setImageResource(R.drawable.battery_empty);
            } else if (level >= 10 && level < 30) {
                batteryIcon.setImageResource(R.drawable.battery_20);
            } else if (level >= 30 && level < 50) {
                batteryIcon.setImageResource(R.drawable.battery_40);
            } else if (level >= 50 && level < 75) {
                batteryIcon.setImageResource(R.drawable.battery_60);
            } else if (level >= 75 && level < 95) {
                batteryIcon.setImageResource(R.drawable.battery_80);
            } else {
                batteryIcon.setImageResource(R.drawable.battery_full);
            }
        }
    }

    /**
     * 刷新进度并收起标题栏
     */
    void refreshProgressAndHideTitle() {
        // Recompute the percentage before hiding, so the progress text is current when the bars
        // come back.
        updateReadProgress();
        if (titleLayout != null && titleLayout.getVisibility() == View.VISIBLE) {
            toggleTitleBar(false);
        }
    }


    /**
     * 显示章节消息
     */
    void showChapterMessage(String chapterName) {
        ToastUtil.show2(appContext, chapterName);
    }

    /**
     * 延时结束后允许再次收起标题栏
     */
    void hideStatusBar() {
        // Called after the delay that follows a click, so a tap on the page can hide the bars
        // again.
        canHideTitle = true;
    }

    /**
     * 刷新目录前清除待处理的操作，登录后重新加载目录
     */
    void clearLocalBook() {
        // Resets pendingAction to 0, so the next login change reloads the directory instead of
        // adding a bookmark.
        pendingAction = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend under the status bar; the title bar margin set further
        // down makes up for it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Must come before loadIntentData, which reads the screen size through appContext.
        appContext = this;
        activity = this;
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        ScreenInfo.setActivity(this);
        ScreenInfo.initMetrics(this);
        ScreenInfo.updateScreenSize();
        // Static registration of this activity as the shared listener; it is never cleared in the
        // code shown here.
        ListenerHolder.listener = this;
        setContentView(R.layout.read_detail_siliding);
        drawableCache = new HashMap<Integer, Object>();
        // Each selector is loaded once and stored by its resource id; exitReader clears the map.
        Drawable moon_d = appContext.getResources().getDrawable(R.drawable.detail_moon_selector);
        drawableCache.put(R.drawable.detail_moon_selector, moon_d);

        Drawable sun_d = appContext.getResources().getDrawable(R.drawable.detail_sun_selector);
        drawableCache.put(R.drawable.detail_sun_selector, sun_d);

        Drawable bulb_mid_d = appContext.getResources().getDrawable(R.drawable.detail_bulb_mid_selector);
        drawableCache.put(R.drawable.detail_bulb_mid_selector, bulb_mid_d);

        Drawable bulb_d = appContext.getResources().getDrawable(R.drawable.detail_bulb_selector);
        drawableCache.put(R.drawable.detail_bulb_selector, bulb_d);

        Drawable bulb_low_d = appContext.getResources().getDrawable(R.drawable.detail_bulb_low_selector);
        drawableCache.put(R.drawable.detail_bulb_low_selector, bulb_low_d);

        // Reads the book and flags and starts the first directory load before any view is bound.
        loadIntentData();

        scrollView = (SilidingHorizontalScrollView) findViewById(R.id.myScrollView);
        readView = LayoutInflater.from(this).inflate(R.layout.read_detail, null);
        progressWaitLayout = (RelativeLayout) readView.findViewById(R.id.rlProgressWait);
        // scrollView reads startX; it is set before setup wires the pages.
        scrollView.startX = 1;
        leftMenu = (LinearLayout) findViewById(R.id.main_leftmenu);
        leftMenu.setVisibility(View.GONE);
        refreshButton = (Button) findViewById(R.id.reflesh);
        // The refresh button is shown only while the user is logged out; onNewIntent repeats this
        // check.
        if (NetworkState.isLoggedOut()) {
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.GONE);
        }
        refreshButton.setOnClickListener(this);
        outLayout = (RelativeLayout) findViewById(R.id.layout_out);
        dirListView = (ListView) findViewById(R.id.dir_listview);
        waitLayout = (RelativeLayout) findViewById(R.id.layout_wait);
        reloadLayout = (RelativeLayout) findViewById(R.id.layout_reload);

        // The 1 matches itemTypeDir; the reading list further down is given 0, which matches
        // itemTypeRead.
        dirListView.setOnItemClickListener(new ChapterItemClickListener(this, 1));

        titleLayout = (RelativeLayout) readView.findViewById(R.id.layout_title);
        parentLayout = (RelativeLayout) readView.findViewById(R.id.layout_parent);
        bottomGroup = (RadioGroup) readView.findViewById(R.id.layout_bottom);
        titleProgressLayout = (RelativeLayout) readView.findViewById(R.id.layout_title_progress);

        contentTitle = (TextView) readView.findViewById(R.id.txt_content_title);
        progressText = (TextView) readView.findViewById(R.id.txt_content_progress);
        batteryIcon = (ImageView) readView.findViewById(R.id.battery);
        timeText = (TextView) readView.findViewById(R.id.time);

        CharSequence cs2 = DateFormat.format("", System.currentTimeMillis());
        timeText.setText(cs2);

        textSizeButton = (Button) readView.findViewById(R.id.text_size);
        dirButton = (Button) readView.findViewById(R.id.btn_dir);
        bookmarkButton = (Button) readView.findViewById(R.id.btn_bookmark);
        readListView = (XListView) readView.findViewById(R.id.listview);
        readListView.setHorizontalScrollView(scrollView);
        titleText = (TextView) readView.findViewById(R.id.txt_title);

        dirIcon = (TextView) readView.findViewById(R.id.img_dir);
        nightIcon = (TextView) readView.findViewById(R.id.img_night);
        settingIcon = (TextView) readView.findViewById(R.id.img_setting);

        // Must run after parentLayout, nightIcon and the text views are found, because applyTheme
        // writes to them without null checks on the first two.
        applyTheme();

        dirButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        readListView.setXListViewListener(this);

        dirIcon.setOnClickListener(this);
        nightIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);

        titleLayout.setOnClickListener(this);
        titleProgressLayout.setOnClickListener(this);
        reloadLayout.setOnClickListener(this);

        // Page 0 is a plain view with the directory background, and page 1 is the reading view;
        // leftMenu is the menu the scroll view reveals.
        View detail_left_view = new View(this);
        detail_left_view.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.read_dir_uplayer_bg));
        scrollView.setup(new View[]
                 {
            detail_left_view, readView
        }, new LeftButtonScrollHelper(), leftMenu, this, this);


        // A static flag on the scroll view class, so this affects every instance.
        SilidingHorizontalScrollView.enabled = false;
        readListView.enableLoadMore();
        readListView.setOnItemClickListener(new ChapterItemClickListener(this, 0));
        updateLayout = (RelativeLayout) findViewById(R.id.update);

        closeIcon = (ImageView) findViewById(R.id.close);
        closeIcon.setOnClickListener(new HideViewListener(this));

        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Push the title bar down by the status bar height, because the window flags above let
        // content draw beneath it.
        margin.setMargins(0, AppUtil.getStatusBarHeight(), 0, 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        titleLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams margin2 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps the wait and reload panels 70 px clear of the right edge, where the reading page
        // stays visible while the directory is open.
        margin2.rightMargin = 70;
        waitLayout.setLayoutParams(new LinearLayout.LayoutParams(margin2));
        reloadLayout.setLayoutParams(new LinearLayout.LayoutParams(margin2));

        // 通过反射替换快速滚动条的滑块图片
        try {
            // Uses reflection to reach private AbsListView fields and swap the fast scroll thumb
            // drawable; if the field is missing, the exception is printed and the default thumb
            // stays.
            Field mFastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
            mFastScrollerField.setAccessible(true);

            Object mFastScroller = mFastScrollerField.get(readListView);
            Field mThumbDrawableField = mFastScrollerField.getType().getDeclaredField("mThumbDrawable");
            mThumbDrawableField.setAccessible(true);
            mThumbDrawableField.get(mFastScroller);

            mThumbDrawableField.set(mFastScroller, getResources().getDrawable(R.drawable.read_list_siling));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 电池广播接收者
        batteryIntent = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The activity is passed twice, as both listener roles that ReaderSettings takes; setTheme
        // and setBrightness receive its changes.
        brightnessController = new ReaderSettings(appContext, this, this);

        // Built here and again in onFileReady if it was lost; it reports through uiHandler.
        paginator = new ContentParser(uiHandler);
        new ClockTickThread(this).start();
        // 直接跳到阅读
        loadContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the application's current context while it is in front;
        // onPause clears it before calling super.
        CmdmApplication.getInstance().setCurrentActivityContext(appContext);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        // The banner is shown only when this check returns true. Each time focus is regained, the
        // old banner is hidden and a new one is built with the reused pageTracker.
        if (!AppUtil.isSignatureChanged(ActivityType.QBOOK_ACTIVITY.toString())) {
            return;
        }
        if (adBanner != null) {
            adBanner.hide();
        }
        if (pageTracker == null) {
            pageTracker = new ModelWrapper(ActivityType.QBOOK_ACTIVITY);
        }
        adBanner = new MainTopBar(QBookReadActivity.this, pageTracker);
        adBanner.showAt(outLayout);
    }

    @Override
    protected void onPause() {
        CmdmApplication.getInstance().setCurrentActivityContext(null);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because loadIntentData reads getIntent().
        setIntent(intent);
        ImageLoader.clearCache();
        System.gc();

        // Reloads the book, flags and directory from the new intent, then reloads the content.
        loadIntentData();

        if (NetworkState.isLoggedOut()) {
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.GONE);
        }
        loadContent();

    }

    @Override
    protected void onDestroy() {
        // Runs only when the activity is destroyed without going through exitReader, which already
        // set the flag and unregistered.
        if (!isDestroyed) {
            // Not left through exitReader: stop the clock thread and the battery receiver here.
            isDestroyed = true;
            try {
                unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * 退出阅读器
     */
    private void exitReader() {
        // registerReceiver returns the sticky battery intent, or null if none existed; the
        // receiver is unregistered only when that result was non-null.
        if (batteryIntent != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set before the cleanup so onFileReady and onChaptersLoaded, if they arrive late, return
        // without touching released views.
        isDestroyed = true;

        // Saves the position while readListView and novelEntity are still valid.
        saveReadState();

        // Deletes the whole root cache directory recursively, not just the current book's files.
        File cca = new File(StoragePaths.ensureRootDir());
        if (cca.exists()) {
            deleteRecursive(cca);
        }
        if (titleLayout != null) {
            // Detaching drawable callbacks lets the background drawables stop holding references
            // to their views after finish.
            if (titleLayout.getBackground() != null) {
                titleLayout.getBackground().setCallback(null);
            }
        }
        if (parentLayout != null && parentLayout.getBackground() != null) {
            parentLayout.getBackground().setCallback(null);
        }

        if (bottomGroup != null) {
            if (bottomGroup.getBackground() != null) {
                bottomGroup.getBackground().setCallback(null);
            }
        }
        if (titleProgressLayout != null) {
            if (titleProgressLayout.getBackground() != null) {
                titleProgressLayout.getBackground().setCallback(null);
            }
        }
        if (batteryIcon != null) {
            if (batteryIcon.getBackground() != null) {
                batteryIcon.getDrawable().setCallback(null);
            }
        }
        if (dirButton != null) {
            if (dirButton.getBackground() != null) {
                dirButton.getBackground().setCallback(null);
            }
        }

        if (bookmarkButton != null) {
            if (bookmarkButton.getBackground() != null) {
                bookmarkButton.getBackground().setCallback(null);
            }
        }

        if (textSizeButton != null) {
            if (textSizeButton.getBackground() != null) {
                textSizeButton.getBackground().setCallback(null);
            }
        }

        // Drops the cached selector drawables.
        if (drawableCache != null && drawableCache.size() > 0) {
            drawableCache.clear();
        }
        if (readAdapter != null) {
            // Releases the adapter's animated views before the adapter is dropped.
            readAdapter.releaseGifViews();
            readAdapter = null;
        }

        ImageLoader.clearCache();
        System.gc();
        // Clears the static activity and metrics references held by ScreenInfo, so it stops
        // holding this activity.
        ScreenInfo.setActivity(null);
        ScreenInfo.initMetrics(null);
        System.gc();
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the directory if open; otherwise it stops adapter rendering and exits the
        // reader. Either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (scrollView.isOpen) {
                scrollView.toggle();
            } else {
                if (readAdapter != null) {
                    readAdapter.disableRendering();
                }
                exitReader();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (scrollView != null && !scrollView.isOpen) {
                if (titleLayout != null && titleLayout.getVisibility() == View.VISIBLE) {
                    toggleTitleBar(false);
                } else {
                    toggleTitleBar(true);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // The key is consumed even when ignored, so the volume keys never change the volume
            // here.
            if (scrollView == null || scrollView.isOpen || sdkVersion <= 7 || readListView == null) {
                return true;
            }
            // At the top, volume up opens the previous chapter instead of scrolling.
            if (readListView.atTop) {
                loadPrevChapter();
                return true;
            }
            int height = readListView.getHeight(); // 获取ListView的可见高度

            // Scroll one screen minus the overlap. For example, with a 1000 px list and scrollStep
            // 53, it moves 947 px up.
            readListView.smoothScrollBy(-(height - scrollStep), 0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (scrollView.isOpen || sdkVersion <= 7 || readListView == null) {
                return true;
            }
            // At the bottom, volume down opens the next chapter; otherwise it scrolls down by the
            // same amount volume up scrolls up.
            if (readListView.atBottom) {
                loadNextChapter();
                return true;
            }
            int height = readListView.getHeight(); // 获取ListView的可见高度
            readListView.smoothScrollBy(height - scrollStep, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needs the service and the list; novelEntity must be non-null. The position is stored as
     * "percent&firstPos&firstTop", for example "42.5&17&-30", with the mode sent as 1 or 0.
     */
    private void saveReadState() {
        if (ServiceHolder.service == null) {
            return;
        }
        if (readListView == null) {
            return;
        }
        // firstVisibleTop is updated only when pageTitles exists; otherwise the earlier value,
        // restored in onFileReady, is saved again.
        firstVisiblePos = readListView.getFirstVisiblePosition();
        if (pageTitles != null) {
            View firstChild = readListView.getChildAt(0);
            firstVisibleTop = (firstChild == null) ? 0 : firstChild.getTop();
        }
        String currentPage = readPercentText + "&" + firstVisiblePos + "&" + firstVisibleTop;
        int isViewmodel = isViewMode ? 1 : 0;
        ServiceHolder.service.saveBookInfo(ChannelCategory.QBOOK.getId(), novelEntity.getOpusId(),
                novelEntity.getContentId(), novelEntity.getContentName(), currentPage, isViewmodel,
                novelEntity.getReadOffset(), novelEntity.getNote(), novelEntity.getFilePath());
    }

    /**
     * Deletes children before their directory, because File.delete fails on a non-empty directory.
     * Paths that are neither file nor directory are skipped.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {

            File[] childFile = fileOrDirectory.listFiles();
            if (childFile != null && childFile.length != 0) {
                for (File child : childFile) {
                    deleteRecursive(child);
                }
                fileOrDirectory.delete();
            } else {
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * Showing ignores canHideTitle and always exits full screen. Hiding does nothing while
     * canHideTitle is false or before onFileReady has created slideOutAnim. A completed hide posts
     * ReaderRefreshTask after 200 ms.
     */
    void toggleTitleBar(boolean show) {
        if (show && titleLayout != null) {
            brightnessController.disableFullScreen();
            titleLayout.startAnimation(slideInAnim);
            bottomGroup.startAnimation(slideUpAnim);
            titleLayout.setVisibility(View.VISIBLE);
            bottomGroup.setVisibility(View.VISIBLE);
        } else if (!canHideTitle || slideOutAnim == null || titleLayout == null) {
        } else {
            titleLayout.startAnimation(slideOutAnim);
            bottomGroup.startAnimation(slideDownAnim);
            titleLayout.setVisibility(View.GONE);
            bottomGroup.setVisibility(View.GONE);
            uiHandler.postDelayed(new ReaderRefreshTask(this), 200);
        }
    }

    private void loadIntentData() {
        novelEntity = (ReadProgress) getIntent().getSerializableExtra("novelEntity");

        novelId = novelEntity.getOpusId();
        novelTitle = novelEntity.getOpusName();
        chapterId = novelEntity.getContentId();
        isOnline = getIntent().getBooleanExtra("isOnline", false);
        isAnonymous = getIntent().getBooleanExtra("isAnonymous", false);
        // Only an explicit 0 selects the non-view mode.
        isViewMode = getIntent().getIntExtra("viewMode", 1) == 0 ? false : true;
        // For example, 1280 is at least 800, so the step is 1280 / 20 = 64; 600 gives 600 / 10 =
        // 60; and 240 is replaced by 800, giving 40.
        screenWidth = AppUtil.getScreenHeight(appContext);
        if (screenWidth < 320) {
            screenWidth = 800;
        }

        if (screenWidth < 800) {
            scrollStep = (screenWidth / 10);
        } else {
            scrollStep = (screenWidth / 20);
        }
        // Parses the legacy string form of the SDK level; a non-numeric value would throw here.
        sdkVersion = Integer.parseInt(Build.VERSION.SDK);

        // Each intent, new or first, starts a fresh directory load without the flag that
        // loadDirectory(true) passes.
        loadDirectory(false);
    }


    @Override
    public void onClick(View v) {
        // Cases that break reach the end, which clears canHideTitle and restores it after 3 s;
        // cases that return skip that delay.
        switch (v.getId()) {
            case R.id.img_dir:
                scrollView.toggle();
                break;
            case R.id.img_night:
                // Stores the night theme or the default theme depending on the boolean preference;
                // applyTheme then redraws and rewrites that boolean.
                boolean defaultMode = PrefsUtil.getBooleanPref(appContext, "", "");
                if (defaultMode) {
                    SharedPreferences.Editor themeEditor = appContext.getSharedPreferences("qbook_theme_key",
                            Context.MODE_PRIVATE).edit();
                    themeEditor.putInt("qbook_theme_key", ThemeType.NIGHT_MODE.getThemeId());
                    themeEditor.commit();
                } else {
                    SharedPreferences.Editor themeEditor = appContext.getSharedPreferences("qbook_theme_key",
                            Context.MODE_PRIVATE).edit();
                    themeEditor.putInt("qbook_theme_key", ThemeType.DEFAUL.getThemeId());
                    themeEditor.commit();
                }
                applyTheme();
                break;
            case R.id.img_setting:
                // A new popup is built on every tap and slides up above the bottom bar.
                settingPopup = new ReadSettingsPopup(this, brightnessController);
                settingPopup.playAnimation(slideUpAnim);
                settingPopup.showBelow(bottomGroup, bottomGroup.getHeight());
                break;
            case R.id.lefttext:
            case R.id.righttext:
            case R.id.btmtext:
                if (titleLayout.getVisibility() == View.VISIBLE) {
                    toggleTitleBar(false);
                    return;
                }
                toggleTitleBar(true);
                return;
            case R.id.btn_dir:
                scrollView.toggle();
                break;
            case R.id.layout_title_progress:
                if (scrollView != null) {
                    if (scrollView.isOpen) {
                        scrollView.toggle();
                    }
                }
                return;
            case R.id.btn_bookmark:
                // When logged out, remember the bookmark as pending and call setAutoBuy(false) on
                // the service; onStateChanged adds the bookmark if a login follows.
                if (!NetworkState.isLoggedIn()) {
                    if (ServiceHolder.service != null) {
                        pendingAction = 1;
                        ServiceHolder.service.setAutoBuy(false);
                    }
                } else {
                    addBookmark();
                }
                break;
            case R.id.reflesh:
                // When logged out, confirmation goes through a dialog instead of reloading;
                // otherwise the directory is reloaded with the flag set to true.
                if (NetworkState.isLoggedOut()) {
                    DialogConfirmListener confirmListener = new DialogConfirmListener(this);
                    DialogDismissListener dismissListener = new DialogDismissListener(this);
                    confirmDialog = new ConfirmDialog(appContext, PromptType.CONFIRM, "",
                            appContext.getResources().getString(R.string.txt_btn_confirm), confirmListener,
                            appContext.getResources().getString(R.string.txt_btn_cancel), dismissListener);
                    confirmDialog.showDialog();
                    return;
                }
                loadDirectory(true);
                return;
            case R.id.layout_reload:
                this.onAction();
                return;
            default:
                break;
        }
        canHideTitle = false;
        uiHandler.postDelayed(new ReaderDelayedRunnable(this), 3000);
    }

    private void addBookmark() {
        // Uses the current readPercentText, so the bookmark's percentage is from the last
        // updateReadProgress call.
        bookmarkTask = new AddBookmarkTask(appContext, readListView, pageTitles, novelEntity, readPercentText);
        bookmarkTask.execute("");
    }

    private void loadDirectory(boolean showTiogs) {
        // A new task on each call, given the current chapter list, which may still be null.
        dirLoadTask = new CatalogRefreshTask(appContext, novelId, this, chapters, showTiogs);
        dirLoadTask.execute("");
    }

    @Override
    public final void onRefresh() {
        // Pulling down past the top opens the previous chapter; pulling up past the end, in
        // onLoadMore, opens the next one.
        loadPrevChapter();
        readListView.stopRefresh();
    }

    @Override
    public final void onLoadMore() {
        readListView.stopLoadMore();
        loadNextChapter();
    }

    private void loadPrevChapter() {
        Message msg = new Message();

        String chapterId = getAdjacentChapterId(false);
        // Evaluated before the empty check; for "" it stays true unless some chapter has an empty
        // id.
        boolean isFree = isChapterFree(chapterId);

        // When a neighbour exists, the position is saved and the service is asked to open it;
        // otherwise message 2 (message 1 in loadNextChapter) goes to the handler.
        // ServiceHolder.service is dereferenced without a null check.
        if (chapterId != null && !chapterId.equals("")) {
            saveReadState();
            isPaid = isChapterPaid(chapterId);
            offlineMode = NetworkState.isLoggedOut() ? false : true;
            ServiceHolder.service.saveProgress(novelEntity.getOpusId(), novelTitle, chapterId, isFree,
                    offlineMode, isPaid);
        } else {
            msg.what = 2;
            uiHandler.sendMessage(msg);
        }
    }

    private void loadNextChapter() {
        Message msg = new Message();

        String chapterId = getAdjacentChapterId(true);
        boolean isFree = isChapterFree(chapterId);

        if (chapterId != null && !chapterId.equals("")) {
            saveReadState();
            isPaid = isChapterPaid(chapterId);
            offlineMode = NetworkState.isLoggedOut() ? false : true;
            ServiceHolder.service.saveProgress(novelEntity.getOpusId(), novelTitle, chapterId, isFree,
                    offlineMode, isPaid);
        } else {
            msg.what = 1;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Finds the chapter whose id equals the one being read and returns its previous or next id,
     * which may be null or empty; returns "" when the list is null or has no match.
     */
    private String getAdjacentChapterId(boolean isNext) {
        if (chapters != null) {
            for (ChapterInfo c : chapters) {
                if (!isNext) {
                    if (c.getContentId().equals(novelEntity.getContentId())) {
                        return c.getPreviousContentId();
                    }
                } else {
                    if (c.getContentId().equals(novelEntity.getContentId())) {
                        return c.getNextContentId();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 对应id的章节是否免费
     */
    private boolean isChapterFree(String chapterId) {
        boolean isFree = true;
        if (chapters != null) {
            for (ChapterInfo c : chapters) {
                if (c.getContentId().equals(chapterId)) {
                    isFree = !c.isDownloaded();
                    break;
                }
            }
        }
        return isFree;
    }

    /**
     * Returns whether the matching chapter's getWordCount() equals 1, and true when the list is
     * null or has no match.
     */
    private boolean isChapterPaid(String chapterId) {
        boolean isFree = true;
        if (chapters != null) {
            for (ChapterInfo c : chapters) {
                if (c.getContentId().equals(chapterId)) {
                    isFree = c.getWordCount() == 1;
                    break;
                }
            }
        }
        return isFree;
    }

    @Override
    public final void onHeaderChanged() {
        Message msg = new Message();
        msg.what = 3;
        uiHandler.sendMessage(msg);
    }

    /**
     * View mode loads through CacheHolder in mode true; text mode needs the file to exist, and a
     * missing file goes straight to onFileReady(null), which shows a toast and exits.
     */
    final void loadContent() {
        if (isViewMode) {
            if (novelEntity != null) {
                CacheHolder.init(novelEntity.getFilePath(), true, this)
                        .loadFirstPage(novelEntity.getOpusId(), novelEntity.getContentId());
            }
        } else {
            if (novelEntity != null) {
                String txtUrl = novelEntity.getFilePath();
                File f = new File(txtUrl);
                if (!f.exists()) {
                    onFileReady(null);
                } else {
                    CacheHolder.init(txtUrl, false, this)
                            .loadFirstPage(novelEntity.getOpusId(), novelEntity.getContentId());
                }
            }
        }
    }

    @Override
    public final void onFileReady(final File textFile) {
        if (isDestroyed) {
            return;
        }

        if (progressWaitLayout != null) {
            progressWaitLayout.setVisibility(View.GONE);
        }

        if (textFile != null) {
            String txtUrl = textFile.getPath();
            if (!isDestroyed && novelEntity != null) {
                if (titleText != null) {
                    titleText.setText(novelEntity.getOpusName());
                }
                if (paginator == null) {
                    paginator = new ContentParser(uiHandler);
                }

                // Parses the chapter text file in the background.
                ChapterLoadTask chapterLoadTask = new ChapterLoadTask(QBookReadActivity.this);
                chapterLoadTask.execute(new String[] { txtUrl });


                if (contentTitle != null) {
                    contentTitle.setText(novelEntity.getContentName());
                }
                // The adapter is built from the current pageEntities; firstVisiblePos and
                // firstVisibleTop take the position saved with the book.
                readAdapter = new ReadPageAdapter(this, this, pageEntities, this);
                firstVisiblePos = novelEntity.getScrollPos();
                firstVisibleTop = novelEntity.getScrollTop();
                applyTheme();

                // Applies the brightness stored by ReaderSettings to this window only.
                float brightness = brightnessController.getBrightness();
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.screenBrightness = brightness;
                getWindow().setAttributes(attrs);
                uiHandler.postDelayed(new ReaderTimeoutRunnable(this), animDuration);

            }

            // Animations are created only after a successful load. Slide in moves the title from
            // one full height above to its place, and slide out reverses it; slide up and slide
            // down do the same below for the bottom bar.
            slideInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -1.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F);

            slideInAnim.setDuration(animDuration);

            slideOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0F);


            slideOutAnim.setDuration(animDuration);

            slideUpAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F);

            slideUpAnim.setDuration(animDuration);

            slideDownAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0F);


            slideDownAnim.setDuration(animDuration);
        } else {
            ToastUtil.show2(appContext, getString(R.string.qbook_load_fail));
            exitReader();
        }
    }

    @Override
    public final void setTheme(int fontSize) {
        if (readAdapter != null) {
            if (paginator != null) {
                pageEntities = paginator.parse(pageTitles);
            }
            readAdapter.textSize = fontSize;
            readAdapter.notifyDataSetChanged();

            if (textSizeButton != null && uiHandler != null) {
                textSizeButton.setText(String.valueOf(fontSize));
                Animation animAlpha = AnimationUtils.loadAnimation(appContext, R.anim.dyeing);
                textSizeButton.setAnimation(animAlpha);
                textSizeButton.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(new FadeOutRunnable(this), 3000);
            }

        }
    }

    @Override
    public final void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);

    }

    @Override
    public final void onFooterChanged() {

        updateReadProgress();
    }

    /**
     * Percent = last visible position / row count * 100. For example, 45 of 60 rows gives 75.0,
     * shown with exactly one decimal. A position of -1 or a zero count leaves the previous
     * percentage, and 100 or more shows "100.0%".
     */
    final void updateReadProgress() {
        if (readListView != null) {
            lastVisiblePos = readListView.getLastVisiblePosition();
            if (readAdapter != null) {
                if (readAdapter.getCount() > 0) {
                    totalCount = readAdapter.getCount();
                }
            }

            if (totalCount > 0 && lastVisiblePos >= 0) {
                readPercent = (float) ((lastVisiblePos / totalCount) * 100);
            }
            if (readPercent >= 100) {
                readPercentText = "100.0";
                progressText.setText("100.0%");
            } else {
                String value = "";
                NumberFormat fmt = NumberFormat.getNumberInstance(Locale.CHINA);
                fmt.setMinimumFractionDigits(1);
                fmt.setMaximumFractionDigits(1);
                value = fmt.format(readPercent);
                readPercentText = value;
                progressText.setText(readPercentText + "%");
            }
        }

    }

    @Override
    public final void onAction() {
        // Shows the spinner only when no chapters are loaded yet, then always reloads the
        // directory.
        if (null == chapters || null != chapters && chapters.size() <= 0) {

            if (null != waitLayout) {
                waitLayout.setVisibility(View.VISIBLE);
            }
            if (null != reloadLayout) {
                reloadLayout.setVisibility(View.GONE);
            }
            if (null != dirListView) {
                dirListView.setVisibility(View.GONE);
            }
        }

        loadDirectory(false);
    }

    @Override
    public final void onChaptersLoaded(ArrayList<ChapterInfo> chapters) {
        if (isDestroyed) {
            return;
        }
        waitLayout.setVisibility(View.GONE);
        if (chapters != null && chapters.size() > 0) {
            reloadLayout.setVisibility(View.GONE);
            dirListView.setVisibility(View.VISIBLE);

            this.chapters = chapters;
            waitLayout.setVisibility(View.GONE);
            if (chapters.get(0).getContentPath().equals("") && dirListView.getFooterViewsCount() == 0) {
                TextView textView = new TextView(appContext);
                textView.setText(R.string.qbook_dir_more);
                textView.setPadding(5, 5, 5, 5);
                textView.setTextSize(20);
                textView.setTextColor(appContext.getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER);
                dirListView.addFooterView(textView);
            }

            if (dirAdapter == null) {
                dirAdapter = new DirListAdapter(appContext, this.chapters, chapterId);
                dirListView.setAdapter(dirAdapter);
            } else {
                dirAdapter.setItems(chapters);
            }
            // Highlights and scrolls to the chapter id read from the intent, not to a chapter
            // opened later from this list.
            dirAdapter.setRecentId(chapterId);

            dirAdapter.notifyDataSetChanged();
            selectChapter(chapterId);
        } else {
            reloadLayout.setVisibility(View.VISIBLE);
            dirListView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onOptionChanged(boolean tap) {
        if (readListView != null) {
            readListView.touchEnabled = tap;
        }

        if (titleLayout != null) {
            if (titleLayout.getVisibility() == View.VISIBLE) {
                if (tap) {
                    canHideTitle = true;
                    toggleTitleBar(false);
                }
            }
        }
    }

    /**
     * Scrolls the directory to the first chapter with the target id; with no match the position is
     * left alone. chapters must be non-null.
     */
    private void selectChapter(String targetId) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getContentId().equals(targetId)) {
                dirListView.setSelection(i);
                break;
            }
        }
    }

    @Override
    public final void onStateChanged(boolean bLogin) {
        if (pendingAction == 0) {
            if (bLogin) {
                loadDirectory(true);
            } else {
                ToastUtil.show2(appContext, "");
            }
        } else if (pendingAction == 1) {
            if (bLogin) {
                addBookmark();
            } else {
                ToastUtil.show2(appContext, "");
            }
        }
    }

    @Override
    public final void refresh() {
        applyTheme();
    }

    /**
     * The theme id comes from "qbook_theme_key", with ReaderDefaults.defaultTheme as fallback. Ids
     * 1 to 10 set the background and text colour; 2 keeps the starting colour; 7 sets the night
     * flag false. Other ids leave the background and take the flag from the boolean preference.
     */
    private void applyTheme() {
        int res = R.color.qbook_theme_txt_suiyue;
        boolean isNightMode = true;
        int theme = PrefsUtil.getIntPref(appContext, "qbook_theme_key", "qbook_theme_key", ReaderDefaults.defaultTheme);
        boolean defaultMode = PrefsUtil.getBooleanPref(appContext, "", "");
        switch (theme) {
        case 1:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_qingxin_big);
            res = R.color.qbook_theme_txt_qingxin;
            break;
        case 2:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_suiyue_big);
            break;
        case 3:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_menghuanfeng_big);
            res = R.color.qbook_theme_txt_menghuanfen;
            break;
        case 4:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_aizhizhi_big);
            res = R.color.qbook_theme_txt_aizhizhi;
            break;
        case 5:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_daoxiang_big);
            res = R.color.qbook_theme_txt_daoxiang;
            break;
        case 6:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_yangpi_big);
            res = R.color.qbook_theme_txt_yangpizhilian;
            break;
        case 7:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_anyehei_big);
            res = R.color.qbook_theme_txt_heianye;
            isNightMode = false;
            break;
        case 8:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_xiye_big);
            res = R.color.qbook_theme_txt_xiye;
            break;
        case 9:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_shenmizong_big);
            res = R.color.qbook_theme_txt_shenmizong;
            break;
        case 10:
            parentLayout.setBackgroundResource(R.drawable.qbook_theme_night_mode_big);
            res = R.color.qbook_theme_txt_night_mode;
            break;
        default:
            isNightMode = defaultMode;
            break;
        }
        SharedPreferences shared = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        // The computed flag is written back as a boolean preference each time the theme is
        // applied.
        edit.putBoolean("", isNightMode);
        edit.commit();
        Drawable moon_d = getResources().getDrawable(R.drawable.detail_moon_selector);

        // When the flag is true, the icon shows the moon and night label; otherwise it shows the
        // sun and day label.
        if (isNightMode) {
            nightIcon.setCompoundDrawablesWithIntrinsicBounds(null, moon_d, null, null);
            nightIcon.setText(appContext.getText(R.string.qbook_setting_night_mode));
        } else {
            Drawable sun_d = getResources().getDrawable(R.drawable.detail_sun_selector);

            nightIcon.setCompoundDrawablesWithIntrinsicBounds(null, sun_d, null, null);
            nightIcon.setText(appContext.getText(R.string.qbook_setting_sun_mode));
        }

        if (contentTitle != null) {
            contentTitle.setTextColor(appContext.getResources().getColor(res));
        }
        if (progressText != null) {
            progressText.setTextColor(appContext.getResources().getColor(res));
        }
        if (timeText != null) {
            timeText.setTextColor(appContext.getResources().getColor(res));
        }
        // The colour reaches the rows through the adapter, and the list header and footer are
        // recoloured to match.
        if (readAdapter != null) {

            readAdapter.textColorRes = res;
            readAdapter.notifyDataSetChanged();
            readListView.setHeaderFooterColor();
        }

    }
}
