/*
 * Runs a phone-cooling flow in two stages: a scan stage that animates a background colour sweep, a
 * looping scan line and a progress bar while listing installed non-system apps in a tree, and a
 * cooldown stage that slides in and plays a Lottie animation before handing over to a result
 * fragment. initData starts the scan unless a cooldown was recorded in the last 20 minutes.
 * scanInstalledApps ends the scan line after a delay scaled by the app count, and only after that
 * does a click on the cooling button start the cooldown. The destroyed and coolingStarted flags
 * are shared by the delayed callbacks, the back handler and the click handler to stop work after
 * teardown and to block repeats.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.listener.GenericCallback;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import android.support.v7.app.ActionBarDrawerToggle.presenter.TemperatureChecker;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeTreeView;
import android.support.v7.app.ActionBarDrawerToggle.adapter.TextImageMultiTypeProvider;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.junk.IconTextNode;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneCoolingFragment extends BaseMvpFragment implements GenericCallback {
	
	/**
	 * Read once when the class loads, so AppContextHolder must already hold a context by then;
	 * scanInstalledApps uses it for the package list, labels and icons.
	 */
	public static PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
	
	public RelativeLayout rlAllLayout;
	public RelativeLayout rlPermissionLayout;
	public LottieAnimationView initLottie;
	public RelativeLayout rlContainer;
	public RelativeLayout rlBg;
	public ImageView ivScanPhone;
	public ImageView ivScanLine;
	public RelativeLayout rlPhoneCooling;
	public RelativeLayout rlPhoneCoolingLayout;
	public TextView tvDesc;
	public ProgressBar mCleanProgress;
	public TextView mTvPhoneCooling;
	
	/**
	 * Hidden, pre-checked node added to the tree root in initAppList; scanned apps are added
	 * beside it on the root, not under it, and scanInstalledApps adds them only when this and
	 * appTree are set.
	 */
	public IconTextNode appItem;
	
	public NodeTreeView appTree;
	
	/**
	 * Set by onDestroyView and onBackPressed; the cooldown start, both Lottie end listeners, the
	 * scan end listener and showResultPage check it and do nothing once it is true.
	 */
	public boolean destroyed;
	
	public TemperatureChecker headerItem;
	
	public Unbinder unbinder;
	
	/**
	 * Filled from headerItem.getTemperature() in initData: index 0 is parsed as an integer degree
	 * value and index 1 is shown in front of it in tvDesc.
	 */
	public String[] temperatureRange;
	
	public ObjectAnimator lottieYAnimator, scanLineAnimator, bgColorAnimator;
	
	public io.reactivex.disposables.Disposable clickButton;
	
	/**
	 * True from the cooldown click until showResultPage; while true, back is swallowed and further
	 * clicks are ignored.
	 */
	public boolean coolingStarted;
	
	public android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode resultAdapter;
	
	public ValueAnimator progressAnimator;
	public AnimatorSet pulseAnimatorSet;
	
	public static PhoneCoolingFragment newInstance() {
		return new PhoneCoolingFragment();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cm;
	}
	
	@Override
	public void initView(View view) {
	}
	
	@Override
	public void onVisible() {
		Analytics.trackEvent("coolDownScanningMotionPageShow");
	}
	
	@Override
	public void onDestroyView() {
		// Set first so that end listeners fired by the cancels below return early instead of
		// changing views or starting new work.
		destroyed = true;
		
		if (initLottie != null && initLottie.isAnimating()) {
			initLottie.cancelAnimation();
		}
		
		// Listeners go before the cancel: cancel runs the end listener, which would restart the set.
		if (pulseAnimatorSet != null) {
			pulseAnimatorSet.removeAllListeners();
			pulseAnimatorSet.cancel();
		}
		
		// Cancelling the scan line runs its end listener, which cancels progressAnimator and fills
		// the bar before its destroyed check returns.
		if (scanLineAnimator != null) {
			scanLineAnimator.cancel();
		}
		
		if (lottieYAnimator != null) {
			lottieYAnimator.removeAllUpdateListeners();
			// Else cancel runs the slide's end listener, which starts the cooldown playback.
			lottieYAnimator.removeAllListeners();
			lottieYAnimator.cancel();
		}
		
		// Unbinding nulls the bound views, so it comes only after the cancels whose listeners
		// still touch them.
		if (unbinder != null) {
			unbinder.unbind();
		}
		
		if (clickButton != null && !clickButton.isDisposed()) {
			clickButton.dispose();
		}
		
		super.onDestroyView();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onBackPressed() {
		
		// Once the cooldown is playing, back is consumed and the fragment stays until the result
		// page replaces it.
		if (coolingStarted) {
			return true;
		}
		
		// Marked before pop so pending scan and animation callbacks stop instead of touching a
		// fragment that is leaving.
		destroyed = true;
		
		pop();
		
		return true;
	}
	
	/**
	 * Builds an empty tree root holding the hidden appItem, wraps it in a NodeTreeView that fills
	 * rlContainer, and refreshes it; scanInstalledApps later appends app nodes to the same root
	 * and view.
	 */
	public void initAppList() {
		appItem = new IconTextNode("正在运行的应用", 0);
		appItem.setVisible(false);
		appItem.setChecked(true);
		appItem.name = "正在运行的应用";
		appItem.type = 1;
		
		resultAdapter = android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode.createRoot();
		
		appTree = new NodeTreeView(
				resultAdapter, getActivity(), new TextImageMultiTypeProvider()
		);
		View view = appTree.getView();
		view.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
		));
		rlContainer.addView(view);
		
		if (resultAdapter != null) {
			resultAdapter.addChild(appItem);
			
			resultAdapter.setChecked(true);
			
			appTree.refresh();
		}
	}
	
	/**
	 * Slides initLottie up from below the screen, then plays the cooldown animation; when playback
	 * ends it records the cooldown time and opens the result page with isTimeline false. Returns
	 * at once after teardown.
	 */
	public final void playCoolDownAnimation() {
		if (destroyed) return;
		
		coolingStarted = true;
		
		ScreenUtils.getScreenWidth();
		
		rlContainer.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(rlContainer, View.GONE);
		initLottie.bringToFront();
		initLottie.setVisibility(View.VISIBLE);
		
		// Picks the asset set from the reading: "34" gives the below-35 assets, while "35", higher
		// values or a null reading give the default ones; a non-numeric index 0 makes parseInt
		// throw NumberFormatException.
		if (temperatureRange != null && Integer.parseInt(temperatureRange[0]) < 35) {
			initLottie.setImageAssetsFolder("temperature_down_less35");
			initLottie.setAnimation("temperature_down_with_bg_less35.json");
		}
		else {
			initLottie.setImageAssetsFolder("temperature_down");
			initLottie.setAnimation("temperature_down_with_bg.json");
		}
		
		initLottie.useHardwareAcceleration(true);
		initLottie.enableMergePathsForKitKatAndAbove(true);
		
		Analytics.trackEvent("coolDownCoolDownMotionPageShow");
		
		// Clears listeners left by any earlier call so one playback end opens the result page
		// once.
		initLottie.removeAllAnimatorListeners();
		
		initLottie.addAnimatorListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				
				if (PhoneCoolingFragment.this.destroyed) return;
				
				initLottie.setVisibility(View.GONE);
				rlAllLayout.setBackgroundColor(Color.parseColor("#0D86FF"));
				
				// initData compares against this time to skip straight to the result page within
				// 20 minutes.
				AppStateStore.setCoolDownTime(System.currentTimeMillis());
				showResultPage(false);
			}
		});
		
		// Slides the Lottie from ScreenUtils.getScreenHeight() to y = 0 over 500 ms. The Lottie starts playing only when
		// the slide ends.
		lottieYAnimator = ObjectAnimator.ofFloat(initLottie, "y", ScreenUtils.getScreenHeight(), 0);
		lottieYAnimator.setDuration(500);
		lottieYAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				rlAllLayout.setBackgroundColor(Color.parseColor("#FF5A5A"));
				rlPhoneCoolingLayout.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(rlPhoneCoolingLayout, View.GONE);
				rlContainer.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(rlContainer, View.GONE);
				
				initLottie.playAnimation();
			}
		});
		
		lottieYAnimator.start();
	}
	
	/**
	 * Starts the scan stage: a 2000 ms colour sweep through three ARGB stops on rlBg, a scan line
	 * that moves down 96 dp and back in a loop, and the app listing 1000 ms later. The loop lasts
	 * until scanInstalledApps ends it; its end listener then completes the progress bar and starts
	 * pulsing mTvPhoneCooling.
	 */
	public final void startScanAnimation() {
		// 设置三个锚点的值来生成渐变后的背景颜色
		bgColorAnimator = ObjectAnimator.ofInt(rlBg, "backgroundColor", 0xFF0D86FF, 0xFFF99A10, 0xFFF31616);
		bgColorAnimator.setDuration(2000);
		// ArgbEvaluator blends each colour channel separately; with the default integer evaluator
		// the packed values would be interpolated as plain numbers.
		bgColorAnimator.setEvaluator(new ArgbEvaluator());
		bgColorAnimator.start();
		
		// 扫描线上下往返移动
		scanLineAnimator = ObjectAnimator.ofFloat(ivScanLine, "translationY", 0, ScreenUtils.dpToPx(96.0F), 0);
		scanLineAnimator.setDuration(2000);
		scanLineAnimator.setRepeatCount(1);
		// With infinite repeat the line stops only through end() in scanInstalledApps or cancel()
		// in onDestroyView.
		scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
		scanLineAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				rlBg.setBackgroundColor(Color.parseColor("#0D86FF"));
				
				startProgress();
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The scan can end before the 5000 ms progress run finishes; cancelling it and
				// setting 1000 shows a full bar either way.
				if (progressAnimator != null) {
					progressAnimator.cancel();
					mCleanProgress.setProgress(1000);
				}
				
				// onDestroyView's cancel ends the scan too: the pulse starts only for a scan that
				// finished, else it would restart itself after teardown with nothing to stop it.
				if (destroyed) return;
				
				mTvPhoneCooling.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
				
				
				// 放大
				PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.07f);
				PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.07f);
				ObjectAnimator scaleBig = ObjectAnimator.ofPropertyValuesHolder(mTvPhoneCooling, scaleX, scaleY);
				scaleBig.setDuration(300);
				
				// 还原
				scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1.0f);
				scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1.0f);
				ObjectAnimator scaleOrigin = ObjectAnimator.ofPropertyValuesHolder(mTvPhoneCooling, scaleX, scaleY);
				scaleOrigin.setDuration(300);
				
				pulseAnimatorSet = new AnimatorSet();
				pulseAnimatorSet.play(scaleBig).before(scaleOrigin);
				// Restarting the set from its own end listener loops the grow-and-shrink pulse,
				// 600 ms per cycle, until onDestroyView removes this listener and cancels it.
				pulseAnimatorSet.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						pulseAnimatorSet.start();
					}
				});
				
				pulseAnimatorSet.start();
			}
		});
		scanLineAnimator.start();
		
		ThreadPool.runUITask(new Runnable() {
			@Override
			public void run() {
				scanInstalledApps();
			}
		}, 1000);
	}
	
	/**
	 * Drives mCleanProgress linearly from 0 to 1000 over 5000 ms, one unit per 5 ms; values from
	 * 990 up are skipped, so the bar holds just below 990 (reached at 4950 ms) until the scan's
	 * end listener sets 1000.
	 */
	public final void startProgress() {
		progressAnimator = ValueAnimator.ofInt(0, 1000);
		progressAnimator.setDuration(5000);
		progressAnimator.setInterpolator(new LinearInterpolator());
		progressAnimator.addUpdateListener(animation -> {
			int progress = (int) animation.getAnimatedValue();
			if (progress >= 990) {
				return;
			}
			mCleanProgress.setProgress(progress);
		});
		progressAnimator.start();
	}
	
	/**
	 * Adds one tree node per installed non-system app other than this app's own package, labelled
	 * and iconed through packageManager, then schedules the end of the scan. The delay is 100 ms
	 * per matching app plus a random 0 to under 1500 ms: 12 apps give 1200 up to just under 2700
	 * ms. scanCount counts every matching app even when the tree is absent.
	 */
	public void scanInstalledApps() {
		
		List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
		
		int scanCount = 0;
		for (int i = 0; i < packageInfoList.size(); i++) {
			
			PackageInfo packageInfo = packageInfoList.get(i);
			
			// 只列出非系统应用，并排除本应用
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) ==
				0 & !"com.wifi5G.companion".equals(packageInfo.packageName)) {
				IconTextNode item = new IconTextNode(packageInfo.applicationInfo.loadLabel(packageManager).toString(), 1);
				item.label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
				
				if (packageInfo != null) {
					item.icon = packageInfo.applicationInfo.loadIcon(packageManager);
				}
				
				if (appTree != null && appItem != null) {
					appTree.addNode(item);
					resultAdapter.addChild(item);
					
					resultAdapter.setChecked(true);
				}
				
				scanCount++;
			}
			
		}
		
		// Sent once per scan.
		Analytics.trackEvent("coolDownScanningResultPageShow");
		
		ThreadPool.runUITask(new Runnable() {
			@Override
			public void run() {
				// Ending the scan line runs its end listener, which fills the progress bar and
				// starts the pulse; once it is no longer running, the click handler lets a
				// cooldown start.
				if (PhoneCoolingFragment.this.scanLineAnimator != null && PhoneCoolingFragment.this.scanLineAnimator.isRunning()) {
					PhoneCoolingFragment.this.scanLineAnimator.end();
					
					tvDesc.setText("扫描完成");
				}
			}
		}, scanCount * 100 + (long) (Math.random() * 1500));
	}
	
	public final void startCoolDown() {
		playCoolDownAnimation();
	}
	
	@Override
	public void initImmersionBar() {
		ImmersionBar helper = ImmersionBar.with(this);
		helper.fitsSystemWindows(true);
		helper.init();
	}
	
	/**
	 * headerItem is kept because initData reads the temperature from it; both presenters are
	 * handed to the base class through listItems.
	 */
	@Override
	public void addPresenters(List<BasePresenter> listItems) {
		headerItem = new TemperatureChecker(getActivity());
		listItems.add(headerItem);
		listItems.add(new QuickCleanPresenter(getContext()));
	}
	
	/**
	 * Swaps this fragment for FinishCleanFragment2 through the host BaseMvpActivity, passing
	 * isTimeline true for the recent-cooldown shortcut and false after a played cooldown; with any
	 * other host nothing is shown, but coolingStarted is still reset.
	 */
	public void showResultPage(boolean isTimeline) {
		if (destroyed) return;
		
		coolingStarted = false;
		
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseMvpActivity) {
			((BaseMvpActivity) activity).showFragment(this, FinishCleanFragment2.newInstance("手机正在降温", "coolDown", isTimeline, "HomePageBtn"));
		}
	}
	
	@Override
	public void initData(View view) {
		// 20 分钟内降过温则直接进入结果页
		if (System.currentTimeMillis() - AppStateStore.getCoolDownTime() < 20 * 60000) {
			showResultPage(true);
			return;
		}
		
		rlPermissionLayout.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(rlPermissionLayout, View.GONE);
		
		// The reading the cooldown animation is chosen by, shown until the scan ends.
		temperatureRange = headerItem.getTemperature();
		tvDesc.setText(temperatureRange[1] + " " + temperatureRange[0] + "℃");
		
		initAppList();
		
		startScanAnimation();
		
		// Only the first click per 1000 ms gets through; the subscription is kept so onDestroyView
		// can dispose it. While the scan line still runs a toast is shown instead, and once
		// cooling has started further clicks are ignored.
		clickButton = com.jakewharton.rxbinding2.view.RxView.clicks(rlPhoneCooling).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				
				if (PhoneCoolingFragment.this.coolingStarted) return;
				
				if (PhoneCoolingFragment.this.scanLineAnimator == null) {
					return;
				}
				
				if (!PhoneCoolingFragment.this.scanLineAnimator.isRunning()) {
					startCoolDown();
					
					PhoneCoolingFragment.this.coolingStarted = true;
					
					Analytics.trackEvent("coolDowncoolDownButtonClick");
				}
				else {
					Toast toast = Toast.makeText(PhoneCoolingFragment.this.getActivity(), "正在扫描...", Toast.LENGTH_SHORT);
					toast.show();
					VdsAgent.showToast(toast);
					
				}
			}
		});
	}
}
