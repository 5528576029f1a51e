/*
 * Runs a search screen that first shows a cloud of trending keywords and then a paged result list
 * for a typed or spoken query. Requests go out through iCallBack.viewAction as an action code plus
 * a string array, and replies come back into response under the same codes: -10000 for the keyword
 * lists, 1 and 22 for typed and voice searches, 2 for recognized speech, 3 for back and 13 for the
 * top bar. The visibility of progressLayout serves as the busy flag: search starts and keyword
 * refreshes do nothing while it is visible, until a reply path hides it. The keyword order and the
 * randomly blanked slot are kept in static fields, so every instance shares them.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldato.mobiletoolkit.PeldaToSensorUtil;
import com.melvenia.android.controller.SearchActivity;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.QuickGroupInfo;
import com.melvenia.android.model.bean.search.HotKey;
import com.melvenia.android.model.bean.search.HotKeyList;
import com.melvenia.android.model.bean.search.SearchResult;
import com.melvenia.api.ModelWrapper;
import com.melvenia.api.enums.ActivityType;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.iface.IPopupDataCallBack;
import com.melvenia.app.view.CustomScollLoadListView;
import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.Semaphore;

/**
 * Serves as the screen's view, as the gesture listener for the keyword area (fed through onTouch
 * on the recommend frame) and as the callback for the category popup, which reports through
 * callBackValue.
 */
public final class SearchPageView extends BaseView implements GestureDetector.OnGestureListener, View.OnTouchListener, IPopupDataCallBack {

    @Override
    protected final int getLayoutId() {

        return R.layout.search_page;
    }

    /**
     * Owning activity, used for window metrics, system services, preferences, animation loading
     * and finish().
     */
    SearchActivity searchActivity;
    private Display display;

    /**
     * Derives cell sizes from the shorter and longer screen side divided by 7, so the panel sizes
     * set in findViews do not depend on orientation; for example, 720x1280 portrait gives
     * cellShort 102 and cellLong 182, and 1280x720 landscape gives the same two values because the
     * sides are swapped first.
     */
    public SearchPageView(Context context, SearchActivity activity) {
        super(context);
        searchActivity = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(searchActivity);
        voiceSensor = new PeldaToSensorUtil(searchActivity);

        // The display is assigned inline here and reused for the height on the next line.
        screenWidth = (int) (display = searchActivity.getWindowManager().getDefaultDisplay()).getWidth();
        screenHeight = (int) display.getHeight();

        if (screenWidth > screenHeight) {
            cellShort = screenHeight / 7;
            cellLong = screenWidth / 7;
        } else {
            cellShort = screenWidth / 7;
            cellLong = screenHeight / 7;
        }
    }

    /**
     * The static helpers below take the view as an explicit argument and work on its
     * package-private fields and private setters.
     */
    static void resetInitEnd(SearchPageView view) {
        view.setIsInitEnd(false);
    }

    static void disableChannels(SearchPageView view) {
        view.setChannelsClickable(false);
    }

    /**
     * The info text is only ever shown here, never hidden, so passing false leaves it in whatever
     * state it already had.
     */
    static void showProgress(SearchPageView view, boolean showInfo) {
        view.reloadLayout.setVisibility(View.GONE);
        if (showInfo) {
            view.progressInfo.setVisibility(View.VISIBLE);
        }
        view.progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the keyboard needs the window token of the focused view, so nothing happens when no
     * view currently holds focus.
     */
    static void hideSoftInput(SearchPageView view) {
        InputMethodManager inputManager = (InputMethodManager) view.searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = view.searchActivity.getCurrentFocus();
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    // Starts a search for the typed text unless one is already running.
    static void startSearch(SearchPageView view) {
        // GONE progress means no request is in flight; a tap during a running request is dropped
        // rather than queued.
        if (view.progressLayout.getVisibility() == View.GONE) {
            view.listView.setVisibility(View.GONE);
            view.recommendLayout.setVisibility(View.GONE);
            view.reloadLayout.setVisibility(View.GONE);
            view.progressInfo.setVisibility(View.VISIBLE);
            view.progressLayout.setVisibility(View.VISIBLE);
            view.noOpusLayout.setVisibility(View.GONE);
            view.reloadLayout.setVisibility(View.GONE);
            view.setIsInitEnd(false);

            // Request layout: category, raw query text, then three fixed values that every request
            // site in this class sends the same way.
            String[] strings = new String[5];
            strings[0] = String.valueOf(view.currentCategory);
            strings[1] = view.searchEdit.getText().toString();
            strings[2] = "1";
            strings[3] = "10";
            strings[4] = "1";
            // The channel buttons stay disabled until a reply to code 1 or 22 re-enables them in
            // response.
            view.setChannelsClickable(false);
            view.iCallBack.viewAction(1, strings);
        }
    }

    static void markInitEnd(SearchPageView view) {
        view.setIsInitEnd(true);
    }

    /**
     * Hides all three progress parts, which also clears the busy flag that startSearch and
     * refreshHotKeys test.
     */
    static void hideProgress(SearchPageView view) {
        view.progressInfo.setVisibility(View.GONE);
        view.progressImage.setVisibility(View.GONE);
        view.progressLayout.setVisibility(View.GONE);
    }

    ModelWrapper pageLoader;
    private RelativeLayout rootLayout;
    TextView hotKeyText1;
    TextView hotKeyText2;
    TextView hotKeyText3;
    TextView hotKeyText4;
    TextView hotKeyText5;
    TextView hotKeyText6;
    TextView hotKeyText7;
    TextView hotKeyText8;
    TextView hotKeyText9;
    TextView hotKeyText10;
    TextView hotKeyText11;
    TextView hotKeyText12;
    TextView hotKeyText13;
    private TextView titleText;
    private Button backButton;
    /**
     * Random permutation of indexes into hotKeyWords; position n selects the word shown in hot-key
     * text n+1.
     */
    private static int[] shuffledOrder;
    /**
     * Random permutation of 0..12, rebuilt on each shuffle; clearRandomHotKey reads only position
     * 1 of it.
     */
    private static int[] randomIndexes;
    /**
     * Length of hotKeyWords at the last shuffle, which is also the length of shuffledOrder.
     */
    private static int hotKeyCount = 0;
    CustomScollLoadListView listView;
    FrameLayout recommendLayout;
    private Button micButton;
    EditText searchEdit;
    ImageView clearImage;
    private Button searchButton;
    private RadioGroup channelGroup;
    private RadioButton channelRadio0;
    private RadioButton channelRadio1;
    private RadioButton channelRadio2;
    private RadioButton channelRadio3;
    RelativeLayout progressLayout;
    TextView progressInfo;
    TextView progressImage;
    private Animation animTopLeft;
    private Animation animTopRight;
    private Animation animBottomLeft;
    private Animation animBottomRight;
    private Animation animTopCenter;
    private Animation animLeftCenter;
    private Animation animRightCenter;
    private Animation animBottomCenter;
    private Animation animRotate;
    private Animation animAlphaIn;
    private Animation animAlphaMiddle;
    private Animation animAlphaOutside;
    private Animation animAlphaSecond;
    private Animation animTopLeftIn;
    private Animation animTopRightIn;
    private Animation animBottomLeftIn;
    private Animation animBottomRightIn;
    private Animation animScale;
    private Animation animScaleOutside;
    private RelativeLayout hotKeyPanel1;
    private RelativeLayout hotKeyPanel2;
    private RelativeLayout hotKeyPanel3;
    private RelativeLayout hotKeyPanel4;
    private RelativeLayout hotKeyPanel5;
    private RelativeLayout hotKeyPanel6;
    private MainTopBar tipsView;
    /**
     * Paging wrapper from the most recent successful search reply.
     */
    BasePagingBean<SearchResult> pagingBean;
    RelativeLayout reloadLayout;
    LinearLayout noOpusLayout;
    TextView infoText;
    ArrayList<QuickGroupInfo> quickGroups;

    private GestureDetector gestureDetector;
    /**
     * Minimum horizontal drag, in pixels, for a fling to reshuffle; with flingVelocity at 0, any
     * nonzero horizontal speed passes.
     */
    private int flingDistance = 20;
    private int flingVelocity = 0;
    private ArrayList<HotKey> hotKeys;
    private HotKeyList hotKeyList;

    /**
     * Starts as thirteen empty words so that shuffleHotKeys, called from findViews before any
     * keyword list arrives, can fill hot-key texts 1 to 11, which needs at least 11 entries;
     * refreshHotKeys keeps the array at 13 or more.
     */
    private String[] hotKeyWords = { "", "", "", "", "", "", "", "", "", "", "", "", "" };

    private int screenWidth = 0;
    private int screenHeight = 0;
    private int cellShort = 0;
    private int cellLong = 0;

    @Override
    protected final void findViews() {

        rootLayout = (RelativeLayout) findViewById(R.id.layout_out);

        hotKeyText1 = (TextView) findViewById(R.id.tv_01);
        hotKeyText2 = (TextView) findViewById(R.id.tv_02);
        hotKeyText3 = (TextView) findViewById(R.id.tv_03);
        hotKeyText4 = (TextView) findViewById(R.id.tv_04);
        hotKeyText5 = (TextView) findViewById(R.id.tv_05);
        hotKeyText6 = (TextView) findViewById(R.id.tv_06);
        hotKeyText7 = (TextView) findViewById(R.id.tv_07);
        hotKeyText8 = (TextView) findViewById(R.id.tv_08);
        hotKeyText9 = (TextView) findViewById(R.id.tv_09);
        hotKeyText10 = (TextView) findViewById(R.id.tv_10);
        hotKeyText11 = (TextView) findViewById(R.id.tv_11);
        hotKeyText12 = (TextView) findViewById(R.id.tv_12);
        hotKeyText13 = (TextView) findViewById(R.id.tv_13);

        hotKeyPanel1 = (RelativeLayout) findViewById(R.id.relative_layout_01);
        hotKeyPanel2 = (RelativeLayout) findViewById(R.id.relative_layout_02);
        hotKeyPanel3 = (RelativeLayout) findViewById(R.id.relative_layout_03);
        hotKeyPanel4 = (RelativeLayout) findViewById(R.id.relative_layout_04);
        hotKeyPanel5 = (RelativeLayout) findViewById(R.id.relative_layout_05);
        hotKeyPanel6 = (RelativeLayout) findViewById(R.id.relative_layout_06);

        // Each panel is centred in the recommend frame and sized in half cells; with cellShort 102
        // and cellLong 182, panel 1 is 102*13/2 = 663 wide and 182*4/2 = 364 tall, and multiplying
        // before dividing keeps the half cell.
        hotKeyPanel1.setLayoutParams(new FrameLayout.LayoutParams(cellShort * 13 / 2, cellLong * 4 / 2, Gravity.CENTER));
        hotKeyPanel2.setLayoutParams(new FrameLayout.LayoutParams(cellShort * 10 / 2, cellLong * 6 / 2, Gravity.CENTER));
        hotKeyPanel3.setLayoutParams(new FrameLayout.LayoutParams(cellShort * 13 / 2, cellLong * 7 / 2, Gravity.CENTER));
        hotKeyPanel4.setLayoutParams(new FrameLayout.LayoutParams(cellShort * 10 / 2, cellLong * 8 / 2, Gravity.CENTER));
        hotKeyPanel5.setLayoutParams(new FrameLayout.LayoutParams(cellShort * 13 / 2, cellLong * 3 / 2, Gravity.CENTER));
        hotKeyPanel6.setLayoutParams(new FrameLayout.LayoutParams(cellShort * 13 / 2, cellLong * 10 / 2, Gravity.CENTER));

        // All thirteen hot-key texts share the one clickListener instance.
        hotKeyText1.setOnClickListener(clickListener);
        hotKeyText2.setOnClickListener(clickListener);
        hotKeyText3.setOnClickListener(clickListener);
        hotKeyText4.setOnClickListener(clickListener);
        hotKeyText5.setOnClickListener(clickListener);
        hotKeyText6.setOnClickListener(clickListener);
        hotKeyText7.setOnClickListener(clickListener);
        hotKeyText8.setOnClickListener(clickListener);
        hotKeyText9.setOnClickListener(clickListener);
        hotKeyText10.setOnClickListener(clickListener);
        hotKeyText11.setOnClickListener(clickListener);
        hotKeyText12.setOnClickListener(clickListener);
        hotKeyText13.setOnClickListener(clickListener);

        titleText = (TextView) findViewById(R.id.detailTitle);
        listView = (CustomScollLoadListView) findViewById(R.id.search_listview);
        recommendLayout = (FrameLayout) findViewById(R.id.recommend);
        micButton = (Button) findViewById(R.id.iv_mic);
        searchEdit = (EditText) findViewById(R.id.et_searchWord);
        clearImage = (ImageView) findViewById(R.id.iv_clear);
        searchButton = (Button) findViewById(R.id.btn_search);
        channelGroup = (RadioGroup) findViewById(R.id.channelRadio);
        // The channel group is hidden, yet setChannelsClickable still toggles its four buttons.
        channelGroup.setVisibility(View.GONE);
        channelRadio0 = (RadioButton) findViewById(R.id.radio0);
        channelRadio1 = (RadioButton) findViewById(R.id.radio1);
        channelRadio2 = (RadioButton) findViewById(R.id.radio2);
        channelRadio3 = (RadioButton) findViewById(R.id.radio3);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        progressInfo = (TextView) findViewById(R.id.wait_info);
        progressImage = (TextView) findViewById(R.id.wait_img);
        backButton = (Button) findViewById(R.id.backButton);
        titleText.setText(mContext.getString(R.string.txt_search_title));

        reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
        noOpusLayout = (LinearLayout) findViewById(R.id.no_opus);
        infoText = (TextView) findViewById(R.id.info);

        // The detector only receives events through onTouch on the recommend frame; making the
        // frame long-clickable lets its default touch handling take ACTION_DOWN, so later moves
        // and the fling keep arriving even though onDown returns false.
        gestureDetector = new GestureDetector(this);
        FrameLayout layout = (FrameLayout) findViewById(R.id.recommend);
        layout.setOnTouchListener(this);
        layout.setLongClickable(true);

        // Initial state shows only the progress layout, which stays up until the keyword reply
        // (-10000) arrives in response.
        noOpusLayout.setVisibility(View.GONE);
        clearImage.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // The animations must be loaded before the shuffleHotKeys call at the end, because it
        // starts them on the texts and panels.
        animTopLeft = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_top_left);
        animTopRight = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_top_right);
        animBottomLeft = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_bottom_left);
        animBottomRight = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_bottom_right);
        animTopCenter = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_top_center);
        animLeftCenter = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_left_center);
        animRightCenter = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_right_center);
        animBottomCenter = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_bottom_center);
        animRotate = AnimationUtils.loadAnimation(searchActivity, R.anim.rotate_anim);
        animAlphaIn = AnimationUtils.loadAnimation(searchActivity, R.anim.alpha_in);
        animAlphaMiddle = AnimationUtils.loadAnimation(searchActivity, R.anim.alpha_middle);
        animAlphaOutside = AnimationUtils.loadAnimation(searchActivity, R.anim.alpha_outside);
        animAlphaSecond = AnimationUtils.loadAnimation(searchActivity, R.anim.alpha_second);
        animTopLeftIn = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_top_left_in);
        animTopRightIn = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_top_right_in);
        animBottomLeftIn = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_bottom_left_in);
        animBottomRightIn = AnimationUtils.loadAnimation(searchActivity, R.anim.translate_bottom_right_in);
        animScale = AnimationUtils.loadAnimation(searchActivity, R.anim.scale_anim);
        animScaleOutside = AnimationUtils.loadAnimation(searchActivity, R.anim.scale_anim_outside);

        shuffleHotKeys();
    }

    @Override
    protected final void setListensers() {

        micButton.setOnClickListener(new GroupMenuClickListener(this));
        clearImage.setOnClickListener(new ClearSearchListener(this));
        searchButton.setOnClickListener(new SearchClickListener2(this));
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
        channelGroup.setOnCheckedChangeListener(new NoopCheckedChangeListener(this));
        backButton.setOnClickListener(new CloseClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        reloadLayout.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * Items of the latest search reply; the first page is handed on to the handler through this
     * field.
     */
    ArrayList<SearchResult> results = null;
    /**
     * Defaults to the all category and changes only in callBackValue.
     */
    String currentCategory = TibetCategory.TIBET_ALL.toString();

    /**
     * Swaps in the keywords for a category and then either reruns the current query in that
     * category or reshuffles the keyword cloud.
     */
    private void refreshHotKeys(String category) {

        // Returns while a request is running, which is why the -10000 branch of response hides the
        // progress layout before calling this.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // An unmatched category falls back to the all list; with no keyword reply yet, list is
        // null and hotKeyWords keeps its previous contents.
        ArrayList<HotKey> list = hotKeyList == null ? null :
                category.equals(TibetCategory.TIBET_ALL.toString()) ? hotKeyList.all :
                        category.equals(TibetCategory.TIBET_FG.toString()) ? hotKeyList.scene :
                                category.equals(TibetCategory.TIBET_TK.toString()) ? hotKeyList.thangka :
                                        category.equals(TibetCategory.TIBET_SM.toString()) ? hotKeyList.temple :
                                                category.equals(TibetCategory.TIBET_XL.toString()) ? hotKeyList.path :
                                                        category.equals(TibetCategory.TIBET_SJ.toString()) ? hotKeyList.live :
                                                                category.equals(TibetCategory.TIBET_MS.toString()) ? hotKeyList.folk :
                                                                        category.equals(TibetCategory.TIBET_ZT.toString()) ? hotKeyList.theme :
                                                                                category.equals(TibetCategory.TIBET_YY.toString()) ? hotKeyList.music :
                                                                                        hotKeyList.all;
        if (list != null) {
            int size = list.size();
            HotKey key;
            // More than 12 words are all copied, so the shuffle shows a random 11 of them;
            // otherwise the array is padded to 13 with empty strings, so with 5 keywords, entries
            // 5 to 12 are empty and the 5 words land in random slots among the 11 shown.
            if (size > 12) {
                hotKeyWords = new String[size];
                for (int i = 0; i < size; i++) {
                    key = list.get(i);
                    hotKeyWords[i] = key.key;
                }
            } else {
                hotKeyWords = new String[13];
                for (int i = 0; i < size; i++) {
                    key = list.get(i);
                    hotKeyWords[i] = key.key;
                }
                for (int i = size; i < 13; i++) {
                    hotKeyWords[i] = "";
                }
            }
        }
        // The blank test uses trimmed text, but the untrimmed text is what gets sent; the search
        // runs with action code 1 in the category passed in.
        if (searchEdit.getText().toString().trim().equals("") == false) {
            listView.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
            progressInfo.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            setIsInitEnd(false);

            String[] strings = new String[5];
            strings[0] = String.valueOf(category);
            strings[1] = searchEdit.getText().toString();
            strings[2] = "1";
            strings[3] = "10";
            strings[4] = "1";
            setChannelsClickable(false);
            iCallBack.viewAction(1, strings);
        } else {
            shuffleHotKeys();
            listView.setVisibility(View.GONE);
            // The keyword area is shown only once a keyword reply has set hotKeys.
            if (hotKeys != null) {
                recommendLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void response(int type, ActionResult actionResult) {

        switch (type) {
            // Any existing top bar is hidden before a new one is built, so two bars never stack on
            // rootLayout.
            case 13:
                if (tipsView != null) {
                    tipsView.hide();
                }
                pageLoader = new ModelWrapper(ActivityType.SEARCH_ACTIVITY);
                tipsView = new MainTopBar(searchActivity, pageLoader);
                tipsView.showAt(rootLayout);
                break;
            // Back while results are showing returns to the keyword page instead of closing the
            // screen, and clears the query text.
            case 3:
                if (listView.getVisibility() == View.VISIBLE) {
                    listView.setVisibility(View.GONE);
                    searchEdit.setText("");
                    noOpusLayout.setVisibility(View.GONE);
                    // A null hotKeys means the keyword list never loaded, so it is requested again
                    // behind the progress layout.
                    if (hotKeys == null) {
                        reloadLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        iCallBack.viewAction(-10000, null);
                    } else {
                        recommendLayout.setVisibility(View.VISIBLE);
                        // The text was cleared just above, so refreshHotKeys takes its reshuffle
                        // branch instead of starting a search.
                        refreshHotKeys(currentCategory);
                    }
                    break;
                }
                searchActivity.finish();
                break;
            case -10000:
                // Progress must be hidden before refreshHotKeys runs below, or that call would
                // return at once.
                progressInfo.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                if (actionResult.code == 0) {
                    hotKeyList = (HotKeyList) actionResult.data;
                    // A non-null hotKeys marks that a keyword list has loaded; back and
                    // refreshHotKeys both test it.
                    hotKeys = hotKeyList.all;
                    refreshHotKeys(currentCategory);
                    recommendLayout.setVisibility(View.VISIBLE);
                    reloadLayout.setVisibility(View.GONE);
                } else {
                    // On failure the reload layout is shown, and tapping it is handled by the
                    // listener set in setListensers.
                    reloadLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
            // Typed (1) and voice (22) searches share one reply path.
            case 22: {
                // Channels are re-enabled whatever the outcome, undoing the disable done when the
                // search started.
                setChannelsClickable(true);
                if (actionResult.code == 0) {
                    // A visible list means this reply is for a further page, so it goes to the
                    // list's own success or failure handling.
                    if (listView.getVisibility() == View.VISIBLE) {
                        pagingBean = (BasePagingBean<SearchResult>) actionResult.data;
                        if (pagingBean != null) {
                            results = pagingBean.list;
                            listView.handleSuccessAndAddData(results);
                        } else {
                            listView.handleFailure();
                        }
                    } else {
                        // First page: the progress layout stays visible while the results are
                        // handed to the handler as message 1.
                        setChannelsClickable(true);
                        reloadLayout.setVisibility(View.GONE);
                        progressInfo.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.GONE);
                        pagingBean = (BasePagingBean<SearchResult>) actionResult.data;
                        // The previous reply's list is emptied before the reference is replaced by
                        // the new one.
                        if (results != null) {
                            results.clear();
                        }
                        if (pagingBean != null) {
                            results = pagingBean.list;
                            handler.sendEmptyMessage(1);
                        } else {
                            progressInfo.setVisibility(View.GONE);
                            progressImage.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            reloadLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    System.currentTimeMillis();
                } else {
                    // A nonzero code ends the wait and offers the reload layout.
                    progressInfo.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                // Recognized speech arrives as a String in the result data.
                String resultString = (String) actionResult.data;
                // Empty recognition shows a short toast asking the user to say it again, and
                // starts no search.
                if (resultString.equals("")) {
                    ToastUtils.showShort(searchActivity, "请再说一遍");
                    return;
                }
                searchEdit.setText(resultString);
                // Same busy check and screen reset as startSearch, but sent with code 22, so the
                // reply lands in the shared 1/22 branch.
                if (progressLayout.getVisibility() == View.GONE) {
                    listView.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    progressInfo.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.VISIBLE);
                    noOpusLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    setIsInitEnd(false);

                    String[] strings = new String[5];
                    strings[0] = String.valueOf(currentCategory);
                    strings[1] = searchEdit.getText().toString();
                    strings[2] = "1";
                    strings[3] = "10";
                    strings[4] = "1";
                    setChannelsClickable(false);
                    iCallBack.viewAction(22, strings);
                }
                break;
            }
        }
    }

    /**
     * Receives message 1 once the first page of results is stored in results.
     */
    Handler handler = new SearchResultHandler(this);
    View.OnClickListener clickListener = new TagClickListener(this);

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Returns the detector's verdict, so the frame's own touch handling still runs when the
        // detector does not consume the event.
        return gestureDetector.onTouchEvent(event);
    }

    // Shows the hot keys in random order and picks an animation set from the current second.
    final void shuffleHotKeys() {

        // The words are shuffled over their whole length, which can exceed 13 when a keyword list
        // is longer.
        hotKeyCount = hotKeyWords.length;
        Random random = new Random();
        shuffledOrder = new int[hotKeyCount];
        // Rejection sampling: the values 1 to count-1 each go into a distinct empty slot, and the
        // one slot never chosen keeps 0, so the array ends as a permutation of 0..count-1; for 13
        // words, 12 placements happen and one slot stays 0.
        for (int i = 1; i < hotKeyCount; i++) {
            int num = random.nextInt(hotKeyCount);
            if (shuffledOrder[num] != 0) {
                i--;
                continue;
            }
            shuffledOrder[num] = i;
        }
        shuffleRandomIndexes();
        // Only the first 11 shuffled positions are shown; texts 12 and 13 are always blank.
        hotKeyText1.setText(hotKeyWords[shuffledOrder[0]]);
        hotKeyText2.setText(hotKeyWords[shuffledOrder[1]]);
        hotKeyText3.setText(hotKeyWords[shuffledOrder[2]]);
        hotKeyText4.setText(hotKeyWords[shuffledOrder[3]]);
        hotKeyText5.setText(hotKeyWords[shuffledOrder[4]]);
        hotKeyText6.setText(hotKeyWords[shuffledOrder[5]]);
        hotKeyText7.setText(hotKeyWords[shuffledOrder[6]]);
        hotKeyText8.setText(hotKeyWords[shuffledOrder[7]]);
        hotKeyText9.setText(hotKeyWords[shuffledOrder[8]]);
        hotKeyText10.setText(hotKeyWords[shuffledOrder[9]]);
        hotKeyText11.setText(hotKeyWords[shuffledOrder[10]]);
        hotKeyText12.setText("");
        hotKeyText13.setText("");
        // Blanks one more randomly chosen text, or none, after the texts are filled.
        clearRandomHotKey();
        // The second of the minute, taken modulo 7, picks one of seven animation sets; second 38
        // gives 3, which is the scale set.
        int seconds = Calendar.getInstance().get(Calendar.SECOND);
        if (seconds % 7 == 0) {
            hotKeyText1.startAnimation(animTopCenter);

            hotKeyText2.startAnimation(animTopLeft);
            hotKeyText4.startAnimation(animTopLeft);

            hotKeyText3.startAnimation(animTopRight);
            hotKeyText5.startAnimation(animTopRight);

            hotKeyText9.startAnimation(animBottomLeft);
            hotKeyText11.startAnimation(animBottomLeft);

            hotKeyText10.startAnimation(animBottomRight);
            hotKeyText12.startAnimation(animBottomRight);

            hotKeyText6.startAnimation(animBottomCenter);
            hotKeyText8.startAnimation(animTopCenter);
            hotKeyText13.startAnimation(animBottomCenter);
        } else if (seconds % 7 == 1) {
            // Remainders 1 and 2 share the same set of fades on individual texts.
            startIdleAnimations();
        } else if (seconds % 7 == 2) {
            startIdleAnimations();
        } else if (seconds % 7 == 3) {
            // Remainders 3 to 6 animate the six panels together with text 7, rather than the other
            // texts one by one.
            hotKeyPanel1.startAnimation(animScale);
            hotKeyPanel2.startAnimation(animScale);
            hotKeyPanel3.startAnimation(animScale);
            hotKeyPanel4.startAnimation(animScale);
            hotKeyPanel5.startAnimation(animScale);
            hotKeyPanel6.startAnimation(animScale);
            hotKeyText7.startAnimation(animScale);
        } else if (seconds % 7 == 4) {
            hotKeyPanel1.startAnimation(animTopLeftIn);
            hotKeyPanel2.startAnimation(animTopRightIn);
            hotKeyPanel3.startAnimation(animBottomLeftIn);
            hotKeyPanel4.startAnimation(animTopLeftIn);
            hotKeyPanel5.startAnimation(animTopRightIn);
            hotKeyPanel6.startAnimation(animBottomLeftIn);
            hotKeyText7.startAnimation(animBottomRightIn);
        } else if (seconds % 7 == 5) {
            hotKeyPanel1.startAnimation(animAlphaOutside);
            hotKeyPanel2.startAnimation(animAlphaMiddle);
            hotKeyPanel3.startAnimation(animAlphaSecond);
            hotKeyPanel4.startAnimation(animAlphaOutside);
            hotKeyPanel5.startAnimation(animAlphaMiddle);
            hotKeyPanel6.startAnimation(animAlphaSecond);
            hotKeyText7.startAnimation(animAlphaIn);
        } else if (seconds % 7 == 6) {
            hotKeyPanel1.startAnimation(animScaleOutside);
            hotKeyPanel2.startAnimation(animScaleOutside);
            hotKeyPanel3.startAnimation(animScaleOutside);
            hotKeyPanel4.startAnimation(animScaleOutside);
            hotKeyPanel5.startAnimation(animScaleOutside);
            hotKeyPanel6.startAnimation(animScaleOutside);
            hotKeyText7.startAnimation(animScaleOutside);
        }
    }

    /**
     * Used for remainders 1 and 2 of shuffleHotKeys; it splits the texts into two groups with
     * different fades, and text 7 gets animAlphaIn, as it does in the alpha panel set.
     */
    private void startIdleAnimations() {
        hotKeyText1.startAnimation(animAlphaOutside);
        hotKeyText2.startAnimation(animAlphaOutside);
        hotKeyText3.startAnimation(animAlphaOutside);
        hotKeyText6.startAnimation(animAlphaOutside);
        hotKeyText8.startAnimation(animAlphaOutside);
        hotKeyText11.startAnimation(animAlphaOutside);
        hotKeyText12.startAnimation(animAlphaOutside);
        hotKeyText13.startAnimation(animAlphaOutside);

        hotKeyText4.startAnimation(animAlphaMiddle);
        hotKeyText5.startAnimation(animAlphaMiddle);
        hotKeyText9.startAnimation(animAlphaMiddle);
        hotKeyText10.startAnimation(animAlphaMiddle);
        hotKeyText7.startAnimation(animAlphaIn);
    }

    /**
     * Uses the same rejection scheme over 13 slots; the 0 written at i = 0 still reads as empty
     * and may be overwritten, but the values 1 to 12 always land in distinct slots and one slot
     * stays 0, giving a permutation of 0..12.
     */
    private static void shuffleRandomIndexes() {
        Random random = new Random();
        randomIndexes = new int[13];
        for (int i = 0; i < 13; i++) {
            int num = random.nextInt(13);
            if (randomIndexes[num] != 0) {
                i--;
                continue;
            }
            randomIndexes[num] = i;
        }
    }

    /**
     * The loop runs once, with k = 1, so exactly one entry of randomIndexes is read, a value from
     * 0 to 12.
     */
    private void clearRandomHotKey() {
        TextView textView;
        for (int k = 1; k < 2; k++) {
            textView = null;
            // Values 1 to 12 blank the matching text; for example, 4 empties hotKeyText4, while 0
            // blanks nothing and 12 hits a text that is already empty.
            if (randomIndexes[k] == 1) {
                textView = hotKeyText1;
            } else if (randomIndexes[k] == 2) {
                textView = hotKeyText2;
            } else if (randomIndexes[k] == 3) {
                textView = hotKeyText3;
            } else if (randomIndexes[k] == 4) {
                textView = hotKeyText4;
            } else if (randomIndexes[k] == 5) {
                textView = hotKeyText5;
            } else if (randomIndexes[k] == 6) {
                textView = hotKeyText6;
            } else if (randomIndexes[k] == 7) {
                textView = hotKeyText7;
            } else if (randomIndexes[k] == 8) {
                textView = hotKeyText8;
            } else if (randomIndexes[k] == 9) {
                textView = hotKeyText9;
            } else if (randomIndexes[k] == 10) {
                textView = hotKeyText10;
            } else if (randomIndexes[k] == 11) {
                textView = hotKeyText11;
            } else if (randomIndexes[k] == 12) {
                textView = hotKeyText12;
            } else if (randomIndexes[k] == 13) {
                textView = hotKeyText13;
            }
            if (null != textView) {
                textView.setText("");
            }
            System.out.println(randomIndexes[k]);
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // A horizontal drag of more than 20 px in either direction reshuffles; for example, a
        // start x of 100 and an end x of 60 gives 40, which passes.
        if (((e1.getX() - e2.getX() > flingDistance) || (e2.getX() - e1.getX() > flingDistance)) && Math.abs(velocityX) > flingVelocity) {
            shuffleHotKeys();
        }
        // Returns false even after reshuffling, so the event is not reported as consumed.
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    /**
     * Toggles only clickability; the buttons stay enabled and visible while a request is in
     * flight.
     */
    private void setChannelsClickable(boolean flag) {

        channelRadio0.setClickable(flag);
        channelRadio1.setClickable(flag);
        channelRadio2.setClickable(flag);
        channelRadio3.setClickable(flag);
    }

    /**
     * Default shared preferences of the activity, assigned in the constructor.
     */
    private SharedPreferences preferences = null;
    private final Semaphore semaphore = new Semaphore(1, true);
    private PeldaToSensorUtil voiceSensor = null;

    @Override
    public final void callBackValue(QuickGroupInfo info) {

        micButton.setText(info.pageInfo);
        // An index outside 0 to 8 leaves currentCategory unchanged, but the label is still updated
        // and the refresh still runs.
        switch (info.index) {
            case 0:
                currentCategory = TibetCategory.TIBET_ALL.toString();
                break;
            case 1:
                currentCategory = TibetCategory.TIBET_FG.toString();
                break;
            case 2:
                currentCategory = TibetCategory.TIBET_TK.toString();
                break;
            case 3:
                currentCategory = TibetCategory.TIBET_SM.toString();
                break;
            case 4:
                currentCategory = TibetCategory.TIBET_XL.toString();
                break;
            case 5:
                currentCategory = TibetCategory.TIBET_SJ.toString();
                break;
            case 6:
                currentCategory = TibetCategory.TIBET_MS.toString();
                break;
            case 7:
                currentCategory = TibetCategory.TIBET_ZT.toString();
                break;
            case 8:
                currentCategory = TibetCategory.TIBET_YY.toString();
                break;
        }
        // Reruns the current query in the new category when text is present, otherwise shows that
        // category's keywords.
        refreshHotKeys(currentCategory);
    }

    @Override
    public final void callBackDismiss() {

    }
}
