package com.ixnolin.heji.module.college;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.prirarix.core.agentweb.AgentWeb;
import com.prirarix.core.agentweb.BaseWebView;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LukSchShareWindow;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.AudioFloatsBo;
import com.ixnolin.heji.entity.bo.CurrentAudioBo;
import com.ixnolin.heji.entity.bo.LuckySchool4GBo;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.AgentConfigImp;
import com.prirarix.utils.NetworkUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.EmptyUtils;
import com.prirarix.utils.GoHandler;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.NetOutOfWorkHaveTitleLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;
import com.ixnolin.heji.view.audio.AudioFloatsManager;
import com.ixnolin.heji.view.audio.AudioFloatsView;
import com.ixnolin.heji.view.audio.AudioService;

import io.reactivex.functions.Consumer;

import java.net.URLDecoder;

@Route(path = "/lukschcollege/CourseDetails")
public class ACT_LukSchCourseDetails extends BaseActivityNew<CollegeContract.ICollegePresenter> implements LuckySchoolAudio
{

	@BindView(R.id.common_back_img)
	public ImageView mCommonBackImg;
	@BindView(R.id.common_title_tv)
	public TextView mCommonTitleTv;
	@BindView(R.id.rl_title)
	public RelativeLayout mRlTitle;
	@BindView(R.id.video_container)
	public FrameLayout     mVideoContainer;
	/**
	 * Created in initAudioFloats during initToolbar and null before that; isAudioPlaying,
	 * stopAudio(boolean) and onResume check for null, but stopAudio() and the play call in
	 * playAudioFromUrl do not.
	 */
	public AudioFloatsManager audioFloatsManager;
	public boolean fromBanner;
	public WebChromeClient.CustomViewCallback customViewCallback;
	public View                               customView;
	/**
	 * Cleared the first time page progress reaches 100, so the WebView history is wiped only once,
	 * after the first full load.
	 */
	public boolean                            needsClearHistory =true;
	public Activity activity;
	public String   detailUrl;
	/*** 是否处于播放中 */
	public boolean audioPlaying =false;
	/*** 是否通过乐高列表进入 */
	public boolean     leGaoMode =false;
	/**
	 * A value of 3, like leGaoMode, makes initToolbar start and bind AudioService.
	 */
	public int         detailUrlType;
	public WebView     webView;
	@BindView(R.id.audio_floats_layout)
	public AudioFloatsView rlAudioFloats;
	public YJDialog  upgradeDialog;
	public VersionBo versionBo;
	public AgentWeb                               agentWeb;
	public AudioService.AudioBind                 audioBind;
	/*** 通用链接是否已加载 */
	public boolean                                commonUrlLoaded;
	@BindView(R.id.webview_main)
	public FrameLayout webviewMain;
	public View              errorView;
	/**
	 * When the service connects, its binder goes to the manager and playback is paused.
	 * onActivityPause is posted through GoHandler, so it runs on a later pass rather than inside
	 * this callback.
	 */
	public final ServiceConnection audioServiceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder)
		{
			audioBind = (AudioService.AudioBind) binder;
			audioFloatsManager.setAudioBind(audioBind);
			stopAudio();
			GoHandler.getInstance().post(new Runnable()
			{
				@Override
				public void run()
				{
					audioFloatsManager.onActivityPause();
				}
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
		}
	};
	/**
	 * The Lollipop overload passes the request URL to the string overload, so both API paths take
	 * the same branches.
	 */
	public final WebViewClient webViewClient          = new WebViewClient()
	{
		@RequiresApi(api =Build.VERSION_CODES.LOLLIPOP)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			return shouldOverrideUrlLoading(view, request.getUrl().toString());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The play command works as a toggle. If audioPlaying is set, the audio is paused
			// (stopAudio() pauses, it does not stop) and the flag is cleared. Otherwise the flag
			// is set and the link's query parameters are played.
			if (url.contains("obleto://lessonDetail/playAudio"))
			{
				if (audioPlaying)
				{
					stopAudio();
					audioPlaying =false;
				}
				else
				{
					audioPlaying =true;
					playAudioFromUrl(url);
				}
			}
			else if (url.contains("obleto://lessonDetail/pauseAudio"))
			{
				stopAudio();
			}
			else if (url.contains("obleto://lessonDetail/shareLesson"))
			{
				Uri uri =Uri.parse(url);
				try
				{
					// A parameter missing from the link gives null to URLDecoder.decode. That
					// throws, as does a non-integer shareType or shareIconType in parseInt below.
					// The catch block then just prints the trace and no share window appears.
					String shareTitle       =URLDecoder.decode(uri.getQueryParameter("shareTitle"), "utf-8");
					String shareDescription =URLDecoder.decode(uri.getQueryParameter("shareDescription"), "utf-8");
					String shareImage       =URLDecoder.decode(uri.getQueryParameter("shareImage"), "utf-8");
					String shareIconType    =URLDecoder.decode(uri.getQueryParameter("shareIconType"), "utf-8");
					String shareType        =URLDecoder.decode(uri.getQueryParameter("shareType"), "utf-8");
					String shareUrl         =URLDecoder.decode(uri.getQueryParameter("shareUrl"), "utf-8");
					String shareId          =URLDecoder.decode(uri.getQueryParameter("shareId"), "utf-8");
					// isPromptUsers defaults to true when absent. It is stored as 1 or 0, which
					// reportNetworkState later reads back with a default of 1.
					boolean shareCallback   = uri.getBooleanQueryParameter("isPromptUsers",true);
					HJPreferences.getInstance().setInt("lucky_school_4g_load_sign",(shareCallback ? 1 : 0));

					LukSchShareWindow shareWindow =new LukSchShareWindow(activity);
					ShareBo           shareBo     =new ShareBo();
					shareBo.setShareType(Integer.parseInt(shareType));
					shareBo.setMediaType(Integer.parseInt(shareIconType));
					shareBo.setMainTitle(shareTitle);
					shareBo.setDesc(shareDescription);
					shareBo.setImgUrl(shareImage);
					shareBo.setUrl(shareUrl);
					shareBo.setShareId(shareId);
					shareWindow.setShareBo(shareBo);
					View view1 =CommonTools.getContentView(activity);
					shareWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			else if (url.contains("obleto://lessonDetail/getCurrentNetworkState"))
			{
				reportNetworkState();
			}
			else if (url.contains("obleto://lessonDetail/pageLoadFinished"))
			{
				reportCurrentAudio();
			}
			// Every non-empty URL, including the handled obleto commands, is also passed to
			// WebUtils. Returning true means the WebView never loads a navigation by itself.
			if (!TextUtils.isEmpty(url))
			{
				new WebUtils(activity).handleUrlNoCallback(webView, url);
			}
			return true;
		}

		/*** 向Js上报当前的网络状态 */
		public final void reportNetworkState()
		{
			try {
				final NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType(HeJiApp.getInstance().getApplicationContext());
				String workState = "";
				switch (netType.value()) {
					case "2G":
					case "3G":
					case "4G":
					case "5G":
						workState = "cellular";
						break;
					case "WIFI":
						workState = "wifi";
						break;
					case "UNKNOWN":
						workState = "unknown";
						break;
					case "NO":
						workState = "none";
						break;
					default:
						break;
				}
				// With the default of 1, users are prompted until a share link has stored
				// isPromptUsers=false.
				int isPrompt = HJPreferences.getInstance().getIntOrDefault("lucky_school_4g_load_sign", 1);
				LuckySchool4GBo luckySchool4GBo = new LuckySchool4GBo();;
				luckySchool4GBo.setWorkState(workState);
				luckySchool4GBo.setPromptUsers(1 == isPrompt);
				Gson gson = new Gson();
				String params = gson.toJson(luckySchool4GBo);
				WebViewUtils.callJsFunctionWithArgs(webView, "getNetworkState", params);
			} catch (Exception e) {
				e.printStackTrace();
				KLog.error("ACT_CourseDetails", e.toString());
			}

		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
			if (url.contains(CommonUrl.buyerOrderBaseInfoFile)) { commonUrlLoaded = true; }
			super.onLoadResource(view, url);
		}

	};
	public final  WebChromeClient webChromeClient          = new WebChromeClient()
	{
		@Override
		@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
		public void onShowCustomView(View view, CustomViewCallback callback)
		{
			// Orientation and WebView visibility change before the duplicate check. When a custom
			// view already exists, the new callback is told it is hidden and nothing else is
			// undone.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			webView.setVisibility(View.INVISIBLE);
			// 如果一个视图已经存在，那么立刻终止
			if (customView != null) { callback.onCustomViewHidden(); return; }
			// The parameter is inverted: false sets FLAG_FULLSCREEN while the video is shown, and
			// true clears it again in onHideCustomView.
			setFullScreenFlag(false);
			customView = view;
			customViewCallback = callback;
			mVideoContainer.addView(customView);
			mVideoContainer.setVisibility(View.VISIBLE);

		}
		@Override
		@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
		public void onHideCustomView()
		{
			// Returns early when no custom view is shown, so a second hide, for example from
			// exitFullScreen, changes nothing.
			if (customView == null) { return; }
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			customView.setVisibility(View.GONE);
			mVideoContainer.removeAllViews();
			customView = null;
			setFullScreenFlag(true);
			mVideoContainer.setVisibility(View.GONE);
			// Tells the WebView that its full-screen view has been removed.
			if (customViewCallback != null) { customViewCallback.onCustomViewHidden(); }
			webView.setVisibility(View.VISIBLE);
		}
		@Override
		public void onReceivedTitle(WebView view, String title)
		{
			mCommonTitleTv.setText(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			if (newProgress >= 100 && needsClearHistory)
			{
				webView.clearHistory();
				needsClearHistory =false;
			}
		}
	};
	@Override
	public int getLayoutId()
	{
		return R.layout.act_luksch_course_details;
	}

	@Override
	public String getPointId(){ return "80313"; }

	@Override
	public boolean isAudioPlaying()
	{
		if(audioFloatsManager ==null){ return false; }
		return audioFloatsManager.isPlaying();
	}
	/**
	 * Stops rather than pauses. With isFinish it calls super.finish directly, skipping the
	 * overridden finish that goes through CloseAudioTools.
	 */
	@Override
	public void stopAudio(boolean isFinish)
	{
		if (audioFloatsManager !=null)
		{
			audioFloatsManager.stop();
		}
		if (isFinish) { super.finish(); }
	}
	@Override
	public void initListeners()
	{
		// The back arrow calls the overridden finish, so leaving through it goes through
		// CloseAudioTools like the other exits.
		CommonTools.setThrottledClickListener(mCommonBackImg, 1, new Consumer<Object>()
		{
			@Override
			public void accept(Object o)
			{
				finish();
			}
		});
	}
	@Override
	public void initToolbar()
	{
		// Must come first, because initErrorView reads leGaoMode and the load below uses
		// detailUrl. activity must also be set before the error view and AgentWeb are built.
		parseIntent();

		activity = this;
		webviewMain.removeAllViews();
		initErrorView();
		// go(null) leaves the page unloaded here. The detail URL is loaded further down, after its
		// cookies are synced and the WebView settings are applied.
		agentWeb = AgentWeb.with(activity)
				.setAgentWebParent(webviewMain,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator(ContextCompat.getColor(activity, R.color.color_FC5751))
				.setWebChromeClient(webChromeClient)
				.setWebViewClient(webViewClient)
				.setMainFrameErrorView(errorView)
				.setAgentConfig(new AgentConfigImp())
				.createAgentWeb()
				.ready()
				.go(null);
		WebSetting.getInstance().syncCookie(detailUrl);
		webView = agentWeb.getWebCreator().getWebView();
		WebSetting.getInstance().initSettings(webView);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// The page can reach JSHook as window.yjapp only on API 17 and above; on older
				// versions no interface is added.
				webView.addJavascriptInterface(new JSHook(), "yjapp");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// When launched with fromBanner, the detail URL is not loaded here.
		if(!fromBanner) { webView.loadUrl(detailUrl); }

		// Must run before bindAudioService, since onServiceConnected uses audioFloatsManager right
		// away.
		initAudioFloats();
		//启动音频播放
		if (3 == detailUrlType || leGaoMode)
		{
			// The service is started as well as bound, so on Android it keeps running after the
			// binding is released. Both extras are passed as empty strings.
			Intent intent = new Intent(activity, AudioService.class);
			intent.putExtra("CurrentAudioBo", ""); // 当前播放的音频的详细数据
			intent.putExtra("AudioFloatsBo", ""); // 音频悬浮窗口的数据
			activity.startService(intent);// 运行服务
			bindAudioService();
		}
		if (leGaoMode) { mRlTitle.setVisibility(View.VISIBLE); }
		else { mRlTitle.setVisibility(View.GONE); }

		// 滚动时同步音频悬浮窗的显示
		if (webView instanceof BaseWebView) {
			((BaseWebView)webView).setListener(new BaseWebView.OnScrollListener() {
				@Override
				public void onScroll(int l, int t) {
					if (null != audioFloatsManager) {
						audioFloatsManager.onScrollChanged(t, l);
					}
				}
			});
		}

	}


	/**
	 * Does not call super.finish itself; here only finishActivity and stopAudio(true) actually
	 * close the activity.
	 */
	@Override
	public void finish()
	{
		CloseAudioTools.getInstance(). stopAudioOnBack(this);
	}
	public final void stopAudio()
	{
		// Pauses rather than stops, so the player keeps its current audio. It assumes
		// initAudioFloats has already run.
		audioFloatsManager.pause();
	}
	/**
	 * BIND_AUTO_CREATE creates the service if needed. Any exception from binding is printed and
	 * the connection callback never fires.
	 */
	public final void bindAudioService()
	{
		if (activity ==null) { return; }
		Intent intent =new Intent(activity, AudioService.class);
		try
		{
			activity.bindService(intent, audioServiceConnection, BIND_AUTO_CREATE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Any exception from cancel is swallowed, so teardown carries on.
	 */
	public final void dismissUpgradeDialog()
	{
		if (upgradeDialog !=null && upgradeDialog.isShowing())
		{
			try
			{
				upgradeDialog.cancel();
			}
			catch (Exception e)
			{ }
		}
	}
	@Override
	public CollegeContract.ICollegePresenter createPresenter()
	{
		return null;
	}
	public String getDetailUrl()
	{
		return detailUrl;
	}
	public void parseIntent()
	{
		if(null == getIntent()) {return;}
		fromBanner = getIntent().getBooleanExtra("fromBanner",false);
		detailUrl = getIntent().getStringExtra("detail_url");
		String shopId = HJPreferences.getInstance().getShopId();
		if (!EmptyUtils.isEmpty(detailUrl)) {
			if (shopId != null && !detailUrl.contains("shopId=" + shopId)) {
				if (detailUrl.contains("?")) {
					detailUrl += ("&shopId=" + shopId);
				} else {
					detailUrl += ("?shopId=" + shopId);
				}
			}
			if (!detailUrl.contains("appCont=11")) {
				if (detailUrl.contains("?")) {
					detailUrl += ("&appCont=11");
				} else {
					detailUrl += ("?appCont=11");
				}
			}
		}
		detailUrlType = getIntent().getIntExtra("detailUrlType", 0);
		leGaoMode = getIntent().getBooleanExtra("LeGao", false);
	}
	/**
	 * onHideCustomView does nothing without a custom view, but portrait is still requested
	 * afterwards.
	 */
	public void exitFullScreen()
	{
		webChromeClient.onHideCustomView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	public boolean isFullScreen()
	{
		return customView != null;
	}
	/**
	 * Each callback updates audioPlaying and calls the matching page function: audioStop,
	 * audioPlay, audioClose or audioPause. The page's play toggle therefore follows the real
	 * player state.
	 */
	public final void initAudioFloats()
	{
		audioFloatsManager = new AudioFloatsManager(activity, rlAudioFloats);
		audioFloatsManager.setAudioListener(new AudioFloatsManager.OnAudioListener()
		{
			@Override
			public void onStop()
			{
				audioPlaying = false;
				WebViewUtils.callJsFunction(webView, "audioStop");
			}
			@Override
			public void onResume()
			{
				audioPlaying = true;
				WebViewUtils.callJsFunction(webView, "audioPlay");
			}
			@Override
			public void onRelease()
			{
				audioPlaying = false;
				WebViewUtils.callJsFunction(webView, "audioClose");
			}
			@Override
			public void onPause()
			{
				audioPlaying = false;
				WebViewUtils.callJsFunction(webView, "audioPause");
			}
		});

	}
	/**
	 * In LeGao mode the error view offers only reload. Otherwise it also has a back button that
	 * steps back in the WebView history or finishes the activity.
	 */
	public void initErrorView()
	{
		if (leGaoMode)
		{
			NetOutOfWorkLayout netOutOfWorkLayout = new NetOutOfWorkLayout(activity);
			netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener()
			{
				@Override
				public void onReload(View view)
				{
					if (webView != null)
					{
						webView.reload();
					}
				}
			});
			errorView = netOutOfWorkLayout;
		}
		else
		{
			NetOutOfWorkHaveTitleLayout netOutOfWorkLayout = new NetOutOfWorkHaveTitleLayout(activity);
			netOutOfWorkLayout.setOnErrorClickListener(new NetOutOfWorkHaveTitleLayout.OnErrorClickListener()
			{
				@Override
				public void onBackClick(View v)
				{
					// 上一页或退出此页面
					if (null == activity) { return; }
					if (null != webView)
					{
						if (webView.canGoBack()) { webView.goBack(); }
						else { activity.finish(); }
					}
					else { activity.finish(); }
				}
				@Override
				public void onReload(View v)
				{
					if (webView != null)
					{
						webView.reload();
					}
				}
			});
			errorView = netOutOfWorkLayout;
		}
	}
	/*** 播放audioUrl链接的音频， detailUrl为课程url
	 * 参数：courseId、audioUrl、thumbnail、audioTitle */
	public final void playAudioFromUrl(String url)
	{
		Uri uri = Uri.parse(url);
		String audioUrl = uri.getQueryParameter("audioUrl");
		String audioTitle = uri.getQueryParameter("audioTitle");
		String thumbnail = uri.getQueryParameter("thumbnail");
		String courseId = uri.getQueryParameter("courseId");
		CurrentAudioBo currentAudioBo;
		if (audioFloatsManager!=null)
		{
			currentAudioBo = audioFloatsManager.getCurrentAudio();
			if (currentAudioBo != null && !currentAudioBo.courseId.equals(courseId))
			{
				// 切换课程时先暂停当前音频
				audioFloatsManager.pause();
				//切换音频时重置一下音频进度的显示
				rlAudioFloats.resetProgress();
			}
		}

		WebViewUtils.callJsFunction(webView, "audioPlay");
		currentAudioBo = new CurrentAudioBo();
		currentAudioBo.courseId = courseId;
		currentAudioBo.audioPlayStatus = "play";
		currentAudioBo.url = detailUrl;
		AudioFloatsBo audioFloatsBo = new AudioFloatsBo(audioUrl, thumbnail, audioTitle, courseId);
		audioFloatsManager.play(currentAudioBo, audioFloatsBo);
	}
	/*** 向H5页面上报当前的音频信息及播放状态 */
	public final void reportCurrentAudio()
	{
		CurrentAudioBo currentAudioBo;
		if(audioFloatsManager !=null && audioFloatsManager.getCurrentAudio()!=null)
		{
			currentAudioBo = audioFloatsManager.getCurrentAudio();
			try
			{
				if (!EmptyUtils.isEmpty(audioFloatsManager.getCurrentAudio().url)
						&& audioFloatsManager.getCurrentAudio().url.contains(detailUrl))
				{
					audioPlaying = audioFloatsManager.isPlaying();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			currentAudioBo = new CurrentAudioBo("0", "0", "", "", "");
		}
		try
		{
			Gson gson = new Gson();
			String params = gson.toJson(currentAudioBo);
			WebViewUtils.callJsFunctionWithArgs(webView, "currentAudio", params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			KLog.error("ACT_CourseDetails" ,e.toString());
		}
	}
	/*** 设置窗口的全屏标志
	 * @param fullscreen 若为true，清除全屏标志；否则设置全屏标志 */
	public final void setFullScreenFlag(boolean fullscreen) {
		int flag = fullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// The FLAG_FULLSCREEN mask limits the change to that one bit: a value of 0 clears it and
		// FLAG_FULLSCREEN sets it.
		getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	@Override
	public void onBackPressed()
	{
		// Leaving full-screen video comes before web history, so back first restores the page.
		if (isFullScreen())
		{
			exitFullScreen();
			return ;
		}
		if (webView != null && webView.canGoBack()) { webView.goBack();}
		else { super.onBackPressed(); }
	}
	@Override
	public void onDestroy()
	{
		// Closes the upgrade dialog while the window still exists, then detaches and destroys the
		// WebView before the base teardown.
		dismissUpgradeDialog();
		webviewMain.removeAllViews();
		WebSetting.getInstance().destroyWebView(webView);
		super.onDestroy();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode())
		{
			// Returning true consumes the key whenever the WebView can go back, so onBackPressed
			// only runs once that history is exhausted.
			if (webView != null && webView.canGoBack())
			{
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// The audio manager is told the activity is visible again; onServiceConnected posts the
		// matching pause call.
		if(audioFloatsManager !=null) {
			audioFloatsManager.onActivityResume();
		}
		// Only below API 21, reads the stored version JSON and shows a notice when
		// isShowUpgradeDialog is 1. A new dialog is created only if none is already showing; parse
		// errors are printed and ignored.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			String versionData = HJPreferences.getInstance().getVersionData();
			if(!TextUtils.isEmpty(versionData)){
				try {
					versionBo = GsonUtils.fromJson(versionData, VersionBo.class);
					if(null != versionBo && 1 == versionBo.isShowUpgradeDialog)
					{
						if(null == upgradeDialog || !upgradeDialog.isShowing()){
							upgradeDialog = new YJDialog(activity);
							upgradeDialog.setStyle(YJDialog.Style.Style3);
							upgradeDialog.setTitleString("温馨提示");
							upgradeDialog.setConfirmText("确定");
							upgradeDialog.setContentText("您当前系统不支持查看详细信息。请升级手机系统后再查看。");
							upgradeDialog.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void finishActivity()
	{
		// Calls super.finish, bypassing the overridden finish and its CloseAudioTools step.
		super.finish();
	}

	/**
	 * Exposed to the page as "yjapp"; its only method has an empty body, so calls from the page
	 * have no effect.
	 */
	public class JSHook
	{
		private JSHook()
		{
		}

		@JavascriptInterface
		@Deprecated
		public void reportLoadingCompletedJs()
		{
		}
	}
}
