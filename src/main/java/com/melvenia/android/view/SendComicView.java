/*
 * Screen for sending a colored comic to contacts. It shows the comic image in a WebView, takes
 * typed or picked recipients, and resolves them to phone numbers for the send action. Results
 * arrive through response(), keyed by method codes 3, 4, 5 and 7. After code 5 loads the detail it
 * requests code 7, whose handler installs the contact autocomplete adapter. Picked contacts fill
 * contactMap, which onSendClick reads to turn names into numbers before calling viewAction(4).
 * Progress UI is driven by posting message codes to the DetailHandler field.
 */
package com.melvenia.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.controller.coloredcomic.ColoredComicDetailActivity;
import com.melvenia.android.model.bean.coloredComic.ColoredComicDetailInfo;
import com.melvenia.android.model.bean.coloredComic.ColoredComicPreview;
import com.melvenia.android.model.bean.coloredComic.People;
import com.melvenia.android.model.bean.coloredComic.PeopleSimple;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.auto.ContactPickerAdapter;
import com.melvenia.app.auto.RecipientsEditor;
import com.melvenia.app.view.PopDialog;
import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 详情的view
 */
public final class SendComicView extends BaseView implements RecipientsEditor.IContactChecked {
	private ImageView backImage;// 返回
	Button previewButton; // 预览按钮
	private RelativeLayout progressLayout; // 加载layout
	private Button sendButton;// 立即赠送
	
	public Dialog loadingDialog=null;
	public PopDialog popDialog = null;
	private LinearLayout sendLayout; // 赠送layout

	private WebView webView;// 图片显示
	private TextView payText; 

	RecipientsEditor contactEditor;//  选择联系人
	EditText messageEdit; //输入留言
	private ImageView addContactImage;// 选择通讯录
	ImageView deleteContactImage;// 删除联系人
	private ContactPickerAdapter contactAdapter;

	/**
	 * Name-to-number map. ContactCheck fills it and keeps the first number seen for a name.
	 * onSendClick reads it to resolve typed names.
	 */
	HashMap<String,String> contactMap = new HashMap<String,String>();
	HashMap<String,String> checkedContactMap = new HashMap<String,String>();

	/**
	 * Names already appended to the field by addPickedContacts, compared with equals.
	 */
	List checkedNames = new ArrayList();


	/**
	 * Numbers gathered by the last onSendClick run. They are cleared at the start of each run.
	 */
	private ArrayList<String> validNumbers = new ArrayList<String>(); 

	private String[] recipients = {};
	ArrayList<People> people = new ArrayList<People>();// 联系人列表
	/**
	 * Entries that failed the number pattern. Any entry here blocks sending.
	 */
	private ArrayList<String> errorContacts = new ArrayList<String>(); // 错误号码
	

	InputMethodManager inputMethodManager;
	
	
	/**
	 * Used as the toArray target. With zero valid numbers, toArray returns this same array with
	 * its one slot set to null. With exactly one, it returns this array holding that number. With
	 * more, a new array is created.
	 */
	private String[] defaultRecipients = { "demo" }; 
	
	//图片地址
	String opusUrl = "";
	//图片数货币属性
	String opusDes = "";
	// 输入的联系人文本
	String recipientText = null;


	int webWidth=0;
	int webHeight=0;

	// 显示图片的html
	String htmlBody = "";
	
	DisplayMetrics displayMetrics;
	/**
	 * Used for the input method service and by BackClickListener2 to finish the screen.
	 */
	Activity activity; 
	


	public SendComicView(Context context,Activity activity) {
		super(context);
		
		this.activity = activity;
		displayMetrics = AppUtil.getDisplayMetrics();
		// For example, widthPixels 1080 gives webWidth 720 and webHeight 720*188/150 = 902 after
		// integer division.
		webWidth = 2*displayMetrics.widthPixels/3;// 2/3
		webHeight= webWidth *188/150;
	}

	@Override
	public void clear() {
		super.clear();
		
		// webView stays null until findViews assigns it.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	protected int getLayoutId() { 
		return R.layout.colored_comic_detail;
	}

	@Override
	protected void findViews() {
		backImage = (ImageView) findViewById(R.id.ivBack);
		contactEditor = (RecipientsEditor) findViewById(R.id.atContact);
		webView = (WebView) findViewById(R.id.webview);
		webView.setBackgroundColor(0);
		webView.setBackgroundResource(R.drawable.webview_bg);
		

		
		// The fixed size comes from the constructor. LinearLayout params are used for the
		// WebView's parent.
		webView.setLayoutParams(new LinearLayout.LayoutParams(webWidth,webHeight));
		addContactImage = (ImageView) findViewById(R.id.ivAddContact);
		progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
		payText = (TextView) findViewById(R.id.tvPay);
		previewButton = (Button) findViewById(R.id.btnPreLook);
		sendButton = (Button) findViewById(R.id.btnSend);
		sendLayout = (LinearLayout) findViewById(R.id.llSend);
		messageEdit = (EditText) findViewById(R.id.edMessage);
		// Kept for onSendClick, which hides the keyboard through it.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		deleteContactImage = (ImageView) findViewById(R.id.ivDelContact);

		
	}

	@Override
	protected void setListensers() {
		backImage.setOnClickListener(new BackClickListener2(this));
		addContactImage.setOnClickListener(new CallbackClickListener(this));
		sendLayout.setOnClickListener(new ViewClickListener(this));
		previewButton.setOnClickListener(new PrelookClickListener(this));
		contactEditor.addTextChangedListener(new ClearButtonTextWatcher(this));
		deleteContactImage.setOnClickListener(new PeopleSelectClickListener(this));
		sendButton.setOnClickListener(new PopupClickListener(this));

	}

	/**
	 * 隐藏软键盘
	 * @param cls
	 */
	static void hideKeyboardIfShown(SendComicView cls)  {

		// Hides only when the activity has a focused view with a window token, since
		// hideSoftInputFromWindow needs that token.
		InputMethodManager inputManager = (InputMethodManager) cls.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null & inputManager.isActive() && cls.activity.getCurrentFocus() != null
				&& cls.activity.getCurrentFocus().getWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(cls.activity.getCurrentFocus().getWindowToken(), 0);
		}

	}

	/*
	 * @see com.brinevik.framwork.BaseView#response(int,
	 * com.brinevik.framwork.ActionResult)
	 */
	@Override
	public void response(int method, ActionResult data) {
		// Method codes other than 3, 4, 5 and 7 are ignored.
		switch (method) {
			case 3:
				// Posts 20002 so DetailHandler dismisses the progress dialog, whatever the result
				// code.
				Message msg = handler.obtainMessage();
				msg.what = 20002;
				handler.sendMessage(msg);
	
				if(data.code == 0){
	
					// The image fills the body at full width and 99% height. The WebView itself
					// was sized in findViews.
					htmlBody =  "<body><img src='" + ((ColoredComicPreview) data.data).info.opusUrl+ "' style='width:100%;height:99%;margin:0px;padding:0px;'/></body>";
					webView.setInitialScale(39);
					webView.loadDataWithBaseURL("", htmlBody,"text/html", "utf-8", "");
				
				}else{
					ToastUtils.showShort(mContext, data.message);
				}
	
				break;
			case 4:
				Message dimsmsg = handler.obtainMessage();
				dimsmsg.what = 20002;
				handler.sendMessage(dimsmsg);
				// The toast is skipped for null data, an empty message, or the literal "cancel".
				if(data!=null && !data.message.equals("") && !data.message.equals("cancel")){
					ToastUtils.showShort(mContext, data.message);
				}
	
				break;
			case 5:
				if (data.code == 0) {
					ColoredComicDetailInfo bean = (ColoredComicDetailInfo) data.data;
					
					webView.setInitialScale(39);
					
					// Both values are stored. The page and price text are updated only when the
					// URL is non-null.
					opusUrl = bean.info.opusUrl;
					opusDes= bean.info.opusDes;
				
					if (opusUrl != null) {
						htmlBody = "<body><img src='" + opusUrl+"' style='width:100%;height:99%;margin:0px;padding:0px;'/></body>";
						webView.loadDataWithBaseURL("", htmlBody,"text/html", "utf-8", "");
						payText.setText(opusDes);
					}
				} else {
					progressLayout.setVisibility(View.GONE);
					ToastUtils.showShort(mContext, data.message);
				}

				// Reached on success and failure alike, so code 5 always asks for the contact list
				// with code 7, the code handled below.
				this.iCallBack.viewAction(7, null);// 联系人列表
				break;

			case 7:
				progressLayout.setVisibility(View.GONE);
				if (data.code == 0) {

					// Replaces the list that onSendClick searches by name. This view is passed to
					// the adapter.
					people = (ArrayList<People>) data.data;
					contactAdapter = new ContactPickerAdapter(mContext,
							android.R.layout.simple_list_item_1, people, SendComicView.this);
					contactEditor.setAdapter(contactAdapter);
					
					// A fresh centred loading dialog is built on each successful code 7. It is not
					// shown here.
					loadingDialog= new Dialog(mContext,R.style.dialogTancStyle);
		        	View v=LinearLayout.inflate(mContext, R.layout.dialog_loading, null);
		
		        	loadingDialog.setContentView(v);
		        	WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
		        	params.gravity=Gravity.CENTER;
		        	loadingDialog.getWindow().setAttributes(params);

				}

				break;
		}
	}


	/**
	 * 发送漫画
	 * 
	 * @param view
	 */
	public void onSendClick(View view) {  

		if(this.inputMethodManager!=null){
			this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		
		String msg =messageEdit.getText().toString().trim();

		// Nothing happens unless the activity's static opusId is non-null and non-empty.
		if (ColoredComicDetailActivity.opusId != null && !"".equals(ColoredComicDetailActivity.opusId)) {

			recipientText = contactEditor.getText().toString();
			// Spaces are removed first, so input made only of spaces counts as empty.
			recipientText = recipientText.replace(" ", "");
			if (recipientText.length() == 0 ||"".equals(recipientText)) {
				ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_input_contact));
				return;
			}

				// Full-width commas become ASCII before splitting. For example, "Ann，13800001111"
				// gives ["Ann", "13800001111"]. split drops trailing empty parts, and leading
				// empty parts are skipped at the null/empty check.
				recipientText = recipientText.replace("，", ",");
			
				String[] number = recipientText.split(",");
				
				if (validNumbers != null && validNumbers.size() > 0) {
					validNumbers.clear(); // 清空validNumbers
				}
				if (errorContacts != null && errorContacts.size() > 0) {
					errorContacts.clear(); // 清空errorContacts
				}
				
				for (int i = 0; i < number.length; i++) {
				

					if (number[i] != null && !"".equals(number[i])) {

						String num = number[i];
						// Matches an optional leading plus followed by one or more digits across
						// the whole string. "+8613800001111" passes and "138-0000" fails.
						Pattern p = Pattern.compile("^(\\+)?[0-9]+");
						Matcher m = p.matcher(num);

						// 是数字 且是新添加的内容时
						if (m.matches() && !contactMap.containsKey(number[i]) ) {
							validNumbers.add(number[i]);
							continue;
						}

						// 是名字
						if (contactMap.containsKey(number[i])) {
							// A picked name resolves through contactMap. An empty mapped number is
							// neither valid nor an error.
							String realnum = contactMap.get(number[i]);
							m = p.matcher(realnum);
							if (m.matches()) { // 转换为数字成功，再次验证是否是正确的号码
								validNumbers.add(realnum);
							} else {
								if(!"".equals(realnum)){
									errorContacts.add(realnum); // 不正确的号码
								}
							}
						} else {
							// Otherwise every person with exactly that name adds their number, so
							// a shared name yields several numbers. A name matching nobody is
							// dropped silently.
							if (people == null || people.size() <= 0) {
								continue;
							}

							for (int j = 0; j < people.size(); j++) {
								
								if (number[i].equals(people.get(j).getName())) {

									String ss = people.get(j).getMobilenum();
									// 输入内容为人员名称时，同个人员有多个号码时
									m = p.matcher(ss);
									if (m.matches()) {
										validNumbers.add(ss);
									} else {
										if(!"".equals(ss)){
											errorContacts.add(ss); // 不正确的号码
										}
									}
								}
							}
						}
					}
				}
				
	

				// 存在错误的名字或号码
				if (errorContacts != null && errorContacts.size() > 0) {

					ToastUtils.showShort(mContext, "存在错误的联系人");
				}else {

					// With no valid numbers, recipients is [null]. removeDuplicates returns it
					// unchanged, receivers stays null, and the check below shows the not-found
					// toast.
					recipients = (String[]) validNumbers.toArray(defaultRecipients);

					if (recipients != null && recipients.length > 0) {

	
					}else{
						ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.not_found_contact_or_num_error));
						return;
					}
				
				
				String receivers = null;
				String[] targets = recipients;
				StringBuilder ss = new StringBuilder();

				// Duplicates leave null slots, hence the null checks while joining. For example,
				// ["1","2","1"] gives ["1","2",null], joined as "1,2," and trimmed below to "1,2".
				targets = removeDuplicates(targets);
				if (targets.length > 0) {
					if (targets.length == 1) {
						receivers = targets[0];

					} else {

						for (int j = 0; j < targets.length - 1; j++) {
							if (targets[j] != null) {
								ss.append(targets[j]).append(",");
							}
						}
						if (targets[targets.length - 1] != null) {
							ss.append(targets[targets.length - 1]);
						}
						receivers = ss.toString();
					}

				}
		

				if (receivers == null || "".equals(receivers)) {
					ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.not_found_contact_or_num_error));
					return;
				}
				if (receivers.endsWith(",") && receivers.length() > 1) {
					receivers = receivers.substring(0, receivers.length() - 1);
				}
				
				
				// Passes receivers, opus id and the trimmed message in that order with action code
				// 4.
				iCallBack.viewAction(4,ViewActionParam.getInstance(new String[]{receivers ,ColoredComicDetailActivity.opusId , msg}, false));
				
			}
		}
	}
	

	/**
	 * 返回选择的联系人（多选）
	 * @param validNumbers
	 */
	public void addPickedContacts( ArrayList<PeopleSimple> validNumbers)
	{
		StringBuilder s = new StringBuilder();
		String inputText = contactEditor.getText().toString();
		
		// Existing text is kept with a trailing comma, so new names append as separate entries.
		if("".equals(inputText)){
			
		}else{
			
			inputText = inputText.replace("，", ",");
			s.append(inputText);
			if(!inputText.trim().endsWith(","))
			{
				s.append(",");
			}
		}
		
	    // Split from the text before the comma was added. An empty field gives a single empty
	    // string.
	    String[] getNames = inputText.split(",");

		if (validNumbers != null && validNumbers.size() > 0) {
			for (int i = 0; i < validNumbers.size(); i++) {

				PeopleSimple pSimple = validNumbers.get(i);
				String name = pSimple.getName().trim();
				String number = pSimple.getMobilenum().trim();
				if (name != null && number != null) {
					// Only names not yet in contactMap are stored, so the first number picked for
					// a name wins.
					ContactCheck(name, number);
				} else {
					continue;
				}

				boolean isAdd = false;
				if (checkedNames.size() == 0) {
					s.append(name);
					s.append(",");
					checkedNames.add(name);
				} else {
					// A name is skipped only if it is in checkedNames and also in the current
					// field text. A name checked earlier but since deleted from the field is
					// appended again.
					for (int j = 0; j < checkedNames.size(); j++) {

						boolean isExist = false;
						if (name.equals(checkedNames.get(j))) {
							if (getNames != null && getNames.length > 0) { // 输入框中有内容
								for (int k = 0; k < getNames.length; k++) {
									if (name.equals(getNames[k])) {
										isExist = true;
									}
								}
							}
						}

						if (isExist) {
							isAdd = true;
						}
					}

					if (!isAdd) { // 选择联系人列表中的名字跟checkedNames的名字不一样
						s.append(name);
						s.append(",");
						checkedNames.add(name);
					}
				}
			}
		}

		// The whole field is replaced. When any name was added, the text ends with a comma.
		contactEditor.setText(s.toString());
	}
	
	/** 检查从选择联系人中返回的联系人 */
	@Override
	public boolean ContactCheck(String name, String peopleDetail) {

		// Returns true only when the name was new and got stored. An existing name keeps its
		// number and yields false.
		if (contactMap != null && !contactMap.containsKey(name)) {
			contactMap.put(name, peopleDetail);
		} else {
			return false;
		}

		return true;
	}

	
	/**
	 * Keeps the array length: a later duplicate leaves null in its slot rather than compacting, so
	 * [a,b,a] gives [a,b,null]. A one-element array is returned as is.
	 */
	private static String[] removeDuplicates(String[] array) { 
		String[] temp = array;
		if (array.length == 1)
			return temp;

		temp = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			if (i == 0) {
				temp[i] = array[i];
			} else {
				boolean exist = false;
				for (int j = 0; j < temp.length; j++) {
					if (array[i].equals(temp[j])) {
						exist = true;
					}
				}

				if (!exist) {
					temp[i] = array[i];
				}
			}
		}

		return temp;
	}


	/**
	 * Created during construction, so it binds to the constructing thread's looper. response posts
	 * 20002 to it.
	 */
	public Handler handler = new DetailHandler(this);
	
	
}
