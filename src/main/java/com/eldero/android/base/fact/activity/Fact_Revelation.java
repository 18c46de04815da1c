/*
 * Lets the user write text, add an optional contact, pick a category and attach photos, video or
 * audio, then hands everything to UploadTask. onCreate runs initViews, initListeners and
 * loadIntentData in that order: listeners need the views, and loadIntentData needs the SortLoader
 * built in initListeners to bind the category radio group. Media come back through
 * onActivityResult, which appends each resulting File to fileList and shows a preview. The submit
 * click copies fileList into an array and starts the upload. The chosen category sits in the
 * static sortId and sortName fields, so every instance shares them.
 */
package com.eldero.android.base.fact.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.base.fact.data.SortItem;
import com.eldero.android.base.fact.data.SortLoader;
import com.eldero.android.base.fact.data.UploadTask;
import com.eldero.android.base.fact.util.ImageOptions;
import com.eldero.android.base.fact.util.RequestCodes;
import com.eldero.android.base.fact.util.SelectPopup;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.user.data.UserInfo;
import com.eldero.android.base.user.data.UserManager2;
import com.eldero.util.ActivityHelper;
import com.eldero.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Screen for composing a submission with text, optional contact, a sort choice and the attached
 * media files, which it sends through UploadTask.
 */
public class Fact_Revelation extends BaseActivity implements View.OnClickListener {
	/**
	 * Last image shown in previewImage; replaced by each photo pick, camera capture or the first
	 * file in "audio" mode.
	 */
	private Bitmap previewBitmap;
	private RadioGroup sortGroup;
	/**
	 * Raw list of SortItem; loadIntentData replaces it wholesale with the serialized list from the
	 * intent.
	 */
	private ArrayList sortList = new ArrayList();
	/**
	 * An UploadHandler bound to this activity, created in initListeners and handed to SortLoader.
	 */
	private Handler handler;

	private RelativeLayout bottomBar;
	private Button closeButton;
	private Button submitButton;
	private Button extraButton;
	private Button imageButton;
	private Button audioButton;
	private ImageView clearIcon;
	
	ImageView videoPicIcon;
	ImageView audioIcon;
	ImageView audioPicIcon;
	private RelativeLayout videoPicPanel;
	private RelativeLayout audioPanel;
	private RelativeLayout audioPicPanel;
	private TextView takePhotoText;
	private TextView pickPhotoText;
	private TextView recordVideoText;
	private TextView pickVideoText;
	private TextView recordAudioText;
	
	private TextView submitText;
	private SortLoader sortLoader;
	private EditText contactEdit;
	/**
	 * Static, so the last category name set by any instance stays visible to all until
	 * overwritten.
	 */
	public static String sortName;
	/**
	 * Stays 0 until a SortItem with a non-empty id is parsed; submit sends it as the category.
	 */
	public static int sortId;
	
	ImageView previewImage;
	ImageView videoPreview;
	ImageView audioPreview;
	RelativeLayout previewLayout;
	private SelectPopup popup;
	
	TextView countText;
	EditText contentEdit;
	private TextView contentText;
	private File tempFile;
	private File[] files;
	/**
	 * Every attached File in attach order, seeded from the intent; the shown code only appends to
	 * it, and submit copies it into files.
	 */
	ArrayList fileList = new ArrayList();
	private UserManager2 userManager;
	private UserInfo userInfo;
	private String userToken;

	private boolean isCleared = false;
	private CheckBox anonymousCheckBox;
	String type = "1";
	/**
	 * Static flag that loadIntentData resets to false each time the screen loads.
	 */
	public static boolean isLoading = false;
	ProgressDialog progressDialog;
	
	int position;
	
    /**
     * Binds one choice per SortItem into sortGroup through sortLoader, then listens for checked
     * changes, so sortLoader must already exist.
     */
    private void initSortView(ArrayList sortList) {
    	sortLoader.bind(sortGroup, this, sortList);
    	sortGroup.setOnCheckedChangeListener(new SortCheckListener(this));
    }

	
	/**
	 * Must run after setContentView. The bar buttons and submit label are looked up inside
	 * bottomBar, so the lookup stays within that bar.
	 */
	public void initViews() {
		clearIcon = (ImageView) findViewById(R.id.sh_clear_mobile);
		contentText = (TextView) findViewById(R.id.sh_content_text); 
		countText = (TextView) findViewById(R.id.sh_count_text); 
		contentEdit = (EditText) findViewById(R.id.sh_content_edit); 
		// Together with the next line, lets the content field wrap over several lines instead of
		// scrolling sideways.
		contentEdit.setSingleLine(false);
		contentEdit.setHorizontallyScrolling(false);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		closeButton = (Button)bottomBar.findViewById(R.id.bar_back_btn);
		closeButton.setBackgroundResource(R.drawable.titlebar_login_btn_selector);
		imageButton = (Button) findViewById(R.id.sh_image_btn); 
		audioButton = (Button) findViewById(R.id.sh_audio_btn); 
		submitButton = (Button) bottomBar.findViewById(R.id.bar_submit_btn);
		submitButton.setVisibility(View.VISIBLE);
		videoPreview = (ImageView) findViewById(R.id.sh_video_preview);
		previewImage = (ImageView) findViewById(R.id.sh_imagepreview);
		audioPreview = (ImageView) findViewById(R.id.sh_audio_preview);
		previewLayout = (RelativeLayout) findViewById(R.id.sh_preview_layout);
		audioIcon = (ImageView) findViewById(R.id.sh_audio_icon);
		videoPicIcon = (ImageView) findViewById(R.id.sh_videopic_icon);
		audioPicIcon = (ImageView) findViewById(R.id.sh_audiopic_icon); 
		audioPicPanel = (RelativeLayout)findViewById(R.id.sh_audiopic_panel);
		audioPanel = (RelativeLayout)findViewById(R.id.sh_audio_panel);
		videoPicPanel = (RelativeLayout)findViewById(R.id.sh_videoPic_panel);
		sortGroup = (RadioGroup) findViewById(R.id.sh_sort_selector); 
		takePhotoText = (TextView) findViewById(R.id.sh_take_photo);
		pickPhotoText = (TextView) findViewById(R.id.sh_pick_photo);
		recordVideoText = (TextView) findViewById(R.id.sh_record_video);
		pickVideoText = (TextView) findViewById(R.id.sh_pick_video);
		recordAudioText = (TextView) findViewById(R.id.sh_record_audio);
		
		anonymousCheckBox = (CheckBox) findViewById(R.id.sh_is_anonymous); 
		submitText = (TextView) bottomBar.findViewById(R.id.bar_submit_text); 
		contactEdit = (EditText) findViewById(R.id.sh_content_mobile);
		submitText.setText("我要问");
		extraButton = (Button) bottomBar.findViewById(R.id.bar_extra_btn);
		// Hides the bar's extra button, which this screen doesn't use.
		extraButton.setVisibility(View.GONE);
		
		// User info is read once at creation; userToken stays null when getUserInfo returns null,
		// and a later login doesn't refresh it here.
		userManager = new UserManager2(Fact_Revelation.this, null);
		userInfo = userManager.getUserInfo();
		if (userInfo != null) {
			userToken = userInfo.getToken();
		}
	}
	
	@SuppressLint("HandlerLeak")
	public void initListeners() {		
		// Handler and SortLoader are built here, before loadIntentData calls initSortView, which
		// uses sortLoader.
		handler = new UploadHandler(this);
		sortLoader = new SortLoader(this, handler);
		
		closeButton.setOnClickListener(this);
		clearIcon.setOnClickListener(this);
		imageButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		audioIcon.setOnClickListener(this);
		videoPicIcon.setOnClickListener(this);
		audioPicIcon.setOnClickListener(this);
		takePhotoText.setOnClickListener(this);
		pickPhotoText.setOnClickListener(this);
		recordVideoText.setOnClickListener(this);
		pickVideoText.setOnClickListener(this);
		recordAudioText.setOnClickListener(this);
		
		// Each listener gets this activity so it can reach the screen's fields.
		anonymousCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
		audioPreview.setOnLongClickListener(new AudioLongClickListener(this));
		videoPreview.setOnLongClickListener(new VideoLongClickListener(this));
		previewImage.setOnLongClickListener(new ImageLongClickListener(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}
	
	private String uploadType;
	
	@SuppressWarnings("unchecked")
	public void loadIntentData() {
		isLoading = false;
		Intent intent = getIntent();  
		Bundle bundle = intent.getBundleExtra("tragetBundle");  
		this.sortList = (ArrayList)bundle.getSerializable("sortList");
		ArrayList fileItems = (ArrayList)bundle.getSerializable("fileList");
		// fileList is replaced only when the caller sent a list; otherwise it keeps what it holds.
		if (fileItems != null) {
			fileList.clear();
			fileList.addAll(fileItems);
		}
		
		uploadType = intent.getStringExtra("upType");
		// Each upType value sets which attach button shows and which preview appears; any other
		// value leaves the layout defaults.
		if ("image".equals(uploadType)) {
			imageButton.setVisibility(View.VISIBLE);
			audioButton.setVisibility(View.INVISIBLE);
		}
		if ("audio".equals(uploadType)) {
			imageButton.setVisibility(View.INVISIBLE);
			audioButton.setVisibility(View.VISIBLE);
			previewLayout.setVisibility(View.VISIBLE);
			previewImage.setVisibility(View.VISIBLE);
			// Requires at least one file in fileList, else get(0) throws; the first file is
			// decoded as the preview image.
			File file = (File) fileList.get(0);
			// Decodes with the options ImageOptions computes for this path rather than with
			// defaults.
			BitmapFactory.Options options = ImageOptions.getOptions(file.getPath());
			previewBitmap = BitmapFactory.decodeFile(file.getPath(), options);
			previewImage.setImageBitmap(previewBitmap);
		}
		if ("audiopic".equals(uploadType)) {
			videoPicIcon.setClickable(false);
			previewLayout.setVisibility(View.VISIBLE);
			audioPreview.setVisibility(View.VISIBLE);
			audioPreview.setBackgroundResource(R.drawable.play_audio128);
		}
		if ("videopic".equals(uploadType)) {
			audioPicIcon.setClickable(false);
			previewLayout.setVisibility(View.VISIBLE);
			videoPreview.setVisibility(View.VISIBLE);
			videoPreview.setBackgroundResource(R.drawable.play_video128);
		}
		if (sortList.size() > 0) {
			// Parses the first item's id only when it is non-empty; for id "12", sortId becomes
			// 12. A non-numeric id throws NumberFormatException, while an empty one keeps the
			// previous sortId.
			if (((SortItem)sortList.get(0)).getId() != null && !"".equals(((SortItem)sortList.get(0)).getId())) {
				sortId = Integer.parseInt(((SortItem)sortList.get(0)).getId());
			}
			// The first category is preselected as the name, whatever the id held.
			sortName = ((SortItem)sortList.get(0)).getName();
			initSortView(sortList);
		}
	}

	@Override
	@SuppressLint("SdCardPath")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, leaving fileList and previews unchanged.
		if (resultCode == Activity.RESULT_OK) {
			try {
				// Gallery pick: the Uri is resolved to a File, appended and decoded as the
				// preview; picking a photo disables the video icon.
				if (requestCode == RequestCodes.pickPhoto) {
					Uri originalUri = data.getData();					
					if (originalUri != null) {
						previewLayout.setVisibility(View.VISIBLE);
						previewImage.setVisibility(View.VISIBLE);
						tempFile = FileUtils.getFileFromUri(Fact_Revelation.this, originalUri);

						fileList.add(tempFile);
						imageButton.setVisibility(View.VISIBLE);
						
						BitmapFactory.Options options = ImageOptions.getOptions(tempFile.getPath());
						previewBitmap = BitmapFactory.decodeFile(tempFile.getPath(), options);
						
						previewImage.setImageBitmap(previewBitmap);
						videoPicIcon.setClickable(false);
					}
					return;
				}
				if (requestCode == RequestCodes.takePhoto && resultCode == Activity.RESULT_OK) {

					// The camera returns its image as a Bitmap in the "data" extra; with no extras
					// the result is dropped.
					Bundle extras = data.getExtras();
					if (extras == null) return;
					
					previewLayout.setVisibility(View.VISIBLE);
					previewImage.setVisibility(View.VISIBLE);
					previewBitmap = (Bitmap) extras.get("data");
					previewImage.setImageBitmap(previewBitmap);
				
					// Creates the camera directory before writing into it.
					tempFile = new File("/mnt/sdcard/Camera/");
					if(!tempFile.exists()){
						tempFile.mkdirs();
					}
					FileOutputStream fileOutputStream = null;
					try {
						// Every capture writes the same fixed path at JPEG quality 100, so a
						// second capture overwrites the first file while fileList gains a second
						// entry for that path.
						fileOutputStream = new FileOutputStream("/mnt/sdcard/Camera/pic.jpg");
						previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						try {
							fileOutputStream.flush();
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
					fileList.add(new File("/mnt/sdcard/Camera/pic.jpg"));
					videoPicIcon.setClickable(false);
					return;
				}

				// Picked video is resolved to a File, shown as a play icon, and disables both
				// audio icons.
				if (requestCode == RequestCodes.pickVideo && resultCode == Activity.RESULT_OK) {
					Uri uri = data.getData();
					if (uri != null) {
						previewLayout.setVisibility(View.VISIBLE);
						videoPreview.setVisibility(View.VISIBLE);
						tempFile = FileUtils.getFileFromUri(Fact_Revelation.this, uri);
						fileList.add(tempFile);
						
						audioButton.setVisibility(View.VISIBLE);
						videoPreview.setImageResource(R.drawable.play_video128);
						audioIcon.setClickable(false);
						audioPicIcon.setClickable(false);
					}
					return;
				}

				// Recorded video follows the same steps as a picked one; a null Uri here ends in
				// the catch below.
				if (requestCode == RequestCodes.recordVideo && resultCode == Activity.RESULT_OK) {
					previewLayout.setVisibility(View.VISIBLE);
					videoPreview.setVisibility(View.VISIBLE);
					videoPreview.setImageResource(R.drawable.play_video128);
					Uri uri = data.getData();
					tempFile = FileUtils.getFileFromUri(Fact_Revelation.this, uri);
					fileList.add(tempFile);

					audioIcon.setClickable(false);
					audioPicIcon.setClickable(false);
					return;
				}

				// Audio result: file Uris under the sound_recorder directory are rebuilt as a path
				// in that directory, and any other Uri goes through FileUtils.
				if (requestCode == RequestCodes.recordAudio && resultCode == Activity.RESULT_OK) {				
					Uri uri = data.getData();
					String url = uri.toString();
					System.out.println("-----url------>" + url);	
					previewLayout.setVisibility(View.VISIBLE);
					audioPreview.setVisibility(View.VISIBLE);
					// MIUI 录音目录下的 file Uri 按该目录拼出文件路径
					if(url.startsWith("file") && url.contains("sound_recorder")) {
						String[] parts = url.split("sound_recorder");
						parts[1] = Uri.decode(parts[1]);
						tempFile = new File("/mnt/sdcard/MIUI/sound_recorder" + parts[1]);	
					} else {
						tempFile = FileUtils.getFileFromUri(Fact_Revelation.this, uri);
					}
					// A null file isn't appended, though the preview icon still shows.
					if (tempFile != null) {
						fileList.add(tempFile);
					}
					videoPicIcon.setClickable(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Registers this screen as BaseActivity's current activity before the layout is set.
		BaseActivity.current = Fact_Revelation.this;
		setContentView(R.layout.about_sucker);
		initViews();
		initListeners();
		loadIntentData();
	}

	@Override
	public void onClick(View v) {
		// Each of the three icons sets uploadType and toggles its own panel while hiding the other
		// two, so at most one panel is open after a tap.
		if (v.getId() == R.id.sh_audio_icon) {
			uploadType = "audio";
			if (audioPanel.isShown()) {
				audioPanel.setVisibility(View.GONE);
			} else {
				audioPanel.setVisibility(View.VISIBLE);
			}
			audioPicPanel.setVisibility(View.GONE);
			videoPicPanel.setVisibility(View.GONE);
		} else if (v.getId() == R.id.sh_videopic_icon) {
			uploadType = "videopic";
			if (videoPicPanel.isShown()) {
				videoPicPanel.setVisibility(View.GONE);
			} else {
				videoPicPanel.setVisibility(View.VISIBLE);
			}
			audioPicPanel.setVisibility(View.GONE);
			audioPanel.setVisibility(View.GONE);
		} else if (v.getId() == R.id.sh_audiopic_icon) {
			uploadType = "audiopic";
			if (audioPicPanel.isShown()) {
				audioPicPanel.setVisibility(View.GONE);
			} else {
				audioPicPanel.setVisibility(View.VISIBLE);
			}
			audioPanel.setVisibility(View.GONE);
			videoPicPanel.setVisibility(View.GONE);
		} else if (v.getId() == R.id.sh_record_audio) {
			// Audio is picked as an "audio/amr" item through GET_CONTENT, and its result arrives
			// as recordAudio.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("audio/amr");
			startActivityForResult(intent, RequestCodes.recordAudio);
		} else if (v.getId() == R.id.sh_take_photo) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, RequestCodes.takePhoto);
		} else if (v.getId() == R.id.sh_pick_photo) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, RequestCodes.pickPhoto);
		} else if (v.getId() == R.id.sh_record_video) {
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			// Quality 1 asks for high quality; the size cap is 750 * 1024 = 768000 bytes and the
			// duration cap is 45 * 1000 ms = 45 seconds.
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 750 * 1024);
			intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 45 * 1000);
			startActivityForResult(intent, RequestCodes.recordVideo);
		} else if (v.getId() == R.id.sh_pick_video) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("video/*");
			// A chooser with no title lets the user pick which app supplies the video.
			startActivityForResult(Intent.createChooser(intent, null), RequestCodes.pickVideo);
		} else if (v.getId() == R.id.bar_back_btn) {
			// Back opens the login screen and closes this one.
			new ActivityHelper().startLogin(Fact_Revelation.this);
			finish();
		} else if (v.getId() == R.id.sh_clear_mobile) {
			if (!isCleared) {
				contentText.setText("");
				isCleared = true;
			} else {
				contentText.setText("");
				isCleared = false;
			}
		} else if (v.getId() == R.id.sh_image_btn) {
			// A tap builds and shows a fresh popup unless one is still showing (a choice, 取消 or a
			// tap outside closes it); else the reference is dropped.
			if (popup == null || !popup.isShowing()) {
				popup = new SelectPopup(this, "three");
				popup.show();
				popup.hide();
			} else if (popup != null) {
				popup.hide();
				popup = null;
			}
		} else if (v.getId() == R.id.sh_audio_btn) {
			if (popup == null || !popup.isShowing()) {
				popup = new SelectPopup(this, "two");
				popup.show();
				popup.hide();
			} else if (popup != null) {
				popup.hide();
				popup = null;
			}
		} else if (v.getId() == R.id.bar_submit_btn) {
			// Validation and upload run only when checkLogin returns false; otherwise the tap does
			// nothing.
			if (!ActivityHelper.checkLogin()) {
				String content = contentEdit.getText().toString();
				String contact = contactEdit.getText().toString();
				// Text from getText().toString() is never null, so only an empty string stops the
				// submit here.
				if (content == null || "".equals(content)) {
					Toast.makeText(Fact_Revelation.this, "没有任何报料内容", Toast.LENGTH_SHORT).show();
					return;
				}
				// An empty contact is allowed; a contact of 31 or more characters shows a toast
				// and stops the submit.
				if ( (!"".equals(contact))  && (contact.length() > 30)) {
					Toast.makeText(Fact_Revelation.this, "联系方式过长请重新输入", Toast.LENGTH_SHORT).show();
					return;
				}
				// The dialog is shown before the async upload starts and is not dismissed in this
				// method.
				progressDialog = new ProgressDialog(Fact_Revelation.this);
				progressDialog.setMessage("正在上传");
				progressDialog.show();
				
				// The static sortId is sent as text: 7 gives "7", and an unset id gives "0".
				categoryId = String.valueOf(sortId);
				// The files array is rebuilt on every submit from all the attached files.
				files = (File[]) fileList.toArray(new File[fileList.size()]);
				
				// type is "1", or "0" once 匿名 is checked (CheckChangeListener). userToken
				// is null when no user info was stored.
				new UploadTask(sortLoader,  userToken, content, files, categoryId, type, contact).execute();
			}
			
		}
	}

	private String categoryId;
	@Override
	protected void onResume() {
		// Panels are hidden on every resume, so returning from a picker or camera closes whichever
		// panel was open.
		super.onResume();
		audioPicPanel.setVisibility(View.GONE);
		audioPanel.setVisibility(View.GONE);
		videoPicPanel.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself dismiss any open popup and drop its reference, so
		// the next button tap builds a new one.
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
		return super.onTouchEvent(event);
	}

	boolean isBusy;
	
	Pattern pattern;
	private final String patternString;
	{
		patternString = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){2,}|"
				+ "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]" + "{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|"
				+ "[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
		// The pattern is compiled once per instance, in this initializer, which also assigns the
		// final patternString.
		pattern = Pattern.compile(patternString);
	}

	String pendingPath;
}
