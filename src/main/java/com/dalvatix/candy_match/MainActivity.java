/*
 * Android activity that hosts the libGDX game and serves as its GameHost. onCreate starts
 * GameRenderer, whose render loop calls onGameInit and then setupServices on the render thread.
 * setupServices registers service objects with Analytics, posts ad setup to the UI thread and
 * binds the billing service; onServiceConnected then passes the binder to the billing helper.
 * Rewarded ads come first from a mobile ads rewarded video, held in package-private fields that
 * small Runnable classes fill and use on the UI thread, with Unity Ads as the fallback. Lifecycle
 * callbacks pause, resume and release the music and the rewarded video.
 */
package com.dalvatix.candy_match;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.multidex.MultiDex;

import com.dalvatix.candy_match.assets.Assets;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.logic.services.ActivityResultHandler;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.logic.services.BillingHelper;
import com.dalvatix.candy_match.logic.services.ConsentListener;
import com.dalvatix.candy_match.logic.services.DefaultService;
import com.dalvatix.candy_match.logic.services.ErrorReporter;
import com.dalvatix.candy_match.logic.services.GameHost;
import com.dalvatix.candy_match.logic.services.SessionTracker;
import com.dalvatix.candy_match.logic.services.listeners.AnalyticsListener;
import com.dalvatix.candy_match.logic.services.listeners.RewardedVideoListener;
import com.dalvatix.candy_match.ui.widgets.messages.ToastMessage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.core.GameUtils;
import game.effects.EffectManager;
import lib.store.billing.service.BillingService;

import java.util.Locale;

public class MainActivity extends AndroidApplication implements IUnityAdsListener, ServiceConnection, GameHost {

    /**
     * Set by RewardedAdLoader on the UI thread and null until then; the pause, resume, destroy,
     * show and reload paths check for null.
     */
    RewardedVideoAd rewardedVideoAd;
    /**
     * Set together with rewardedVideoAd; tryShowAdMob asks it whether a reward is ready.
     */
    RewardedVideoListener rewardedVideoListener;

    private BillingService billingService;
    @SuppressLint("HandlerLeak")
    protected Handler handler;
    private final int mode;
    private GameRenderer gameRenderer;
    /**
     * Created in registerGameServices; onActivityResult and onServiceConnected use it, so they
     * rely on setupServices having run.
     */
    private BillingHelper billingHelper;

    public MainActivity() {
        mode = 1;
        handler = new MainHandler(this);
    }

    /**
     * Sets LocalizedStrings.language, the index into every localized string array. It must run
     * before any such string is read.
     */
    private void detectRegionLanguage() {
        try {
            // Localization index 1 for these languages, 0 otherwise
            String[] langCodes = {"ru", "tk", "uk", "ky", "kk", "ro", "be"};
            boolean match = false;
            // Each code goes through Locale so it is compared in the same form getLanguage
            // returns. For example, a default locale of uk gives 1 and en gives 0.
            for (String code : langCodes) {
                if (Locale.getDefault().getLanguage().equals(new Locale(code).getLanguage())) match = true;
            }
            if (match) {
                LocalizedStrings.language = 1;
            } else {
                LocalizedStrings.language = 0;
            }
        } catch (Exception e) {
            // If the locale lookup throws, index 1 is used.
            LocalizedStrings.language = 1;
        }
    }

    final void onMobileAdsInitialized() {

    }

    final void initUnityAds() {
        try {
            UnityAds.initialize(this, "UNITY_GAME_ID", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the listener reports a reward ready. Otherwise it posts
     * RewardedAdChecker, which shows the video if it has loaded, and returns false so the caller
     * can fall back. If the listener is not set yet, the exception is caught and false is
     * returned.
     */
    private boolean tryShowAdMob() {
        boolean admobShown = false;
        try {
            if (rewardedVideoListener.isRewardReady()) {
                admobShown = true;
            } else {
                checkAdMobLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return admobShown;
    }

    private boolean isUnityAdReady() {
        return UnityAds.isReady();
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        // Only a completed view grants the reward; a skipped or failed one shows a toast in the
        // current language.
        if (result.equals(UnityAds.FinishState.COMPLETED)) {
            Analytics.rewards().grantReward();
        } else {
            EffectManager.getInstance().add(new ToastMessage(LocalizedStrings.didNotWatchVideoMessage[LocalizedStrings.language]));
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        System.out.println(unityAdsError.toString());
    }

    private void startGame() {
        // The renderer gets this activity as its GameHost, so its startup steps call back into
        // onGameInit and setupServices.
        gameRenderer = new GameRenderer(this);
        initialize(gameRenderer, createConfig());
    }

    /**
     * Reached through MainHandler after requestAdShow. AdMob is tried first and Unity Ads only if
     * that returns false; if neither is ready, nothing is shown.
     */
    final void showRewardedAd() {
        try {
            if (tryShowAdMob()) {
                showAdMobOnUi();
            } else if (isUnityAdReady()) {
                showUnityAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAdMobOnUi() {
        runOnUiThread(new RewardedAdShower(this));
    }

    private void showUnityAd() {
        UnityAds.show(this);
    }

    final AdRequest buildAdRequest() {
        final AdRequest.Builder builder = new AdRequest.Builder();
        builder
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("26256744F47BF03DFA8AF740FB72F317")
                .addTestDevice("CB1E998FCB391722872C500037B50C40").addTestDevice("C8D81EFC2ABC8161F17E0EC99CF76014")
                .addTestDevice("F9860245D11CB1901FDF2B12944CF2AA").addTestDevice("E1E81210E2DBBA69CFF50B564F6F2938")
                .addTestDevice("E0B09A9575D57618EF57A70AB56F04B9").addTestDevice("A073B0D4168468A0D93CA15BF164DA64")
                .addTestDevice("C99C7128BC0B8EA4A18772E59E985B62").addTestDevice("C4AD1B0DA3FCE94F97C4F7C46EAD9337");
        // Without ad consent, the request carries the npa extra set to 1, which asks AdMob for
        // non-personalized ads.
        if (!Analytics.getInstance().getConsent().isAllowed()) {
            System.out.println("Show NPA");
            final Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        return builder.build();
    }

    private AndroidApplicationConfiguration createConfig() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Immersive mode hides the system bars over the game surface.
        config.useImmersiveMode = true;
        return config;
    }

    final void initRewardedAd() {
        // Posted to the UI thread; AdsInitTask calls this after MobileAds.initialize.
        runOnUiThread(new RewardedAdLoader(this, this));
    }

    private void initAds() {
        // AnalyticsListener is set up with this activity before ad init is posted.
        AnalyticsListener.init(this);
        runOnUiThread(new AdsInitTask(this, this));
    }

    private void registerGameServices() {
        Analytics.getInstance().addService(new AnalyticsListener());
        Analytics.getInstance().addService(new SessionTracker());
        Analytics.getInstance().addService(new ConsentListener(this));
        // Kept in a field because activity results and the billing binder are forwarded to this
        // helper.
        billingHelper = new BillingHelper(this);
        Analytics.getInstance().addService(billingHelper);
        Analytics.getInstance().addService(new ErrorReporter(this));
        Analytics.getInstance().addService(new DefaultService());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support as soon as the base context exists, before other app code
        // runs.
        MultiDex.install(this);
    }

    @Override
    public void setupServices() {
        registerGameServices();
        initAds();
        bindBillingService();
    }

    public void checkAdMobLoaded() {
        runOnUiThread(new RewardedAdChecker(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 is forwarded only on RESULT_OK, while 1735 always reaches billingHelper
        // whatever the result; other codes are ignored.
        switch (requestCode) {
            case 1001:
                try {
                    if (resultCode == RESULT_OK) {
                        ActivityResultHandler.processResult(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1735:
                try {
                    billingHelper.handleResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startGame();
    }

    @Override
    protected void onDestroy() {
        // Teardown order is music, assets, statics, rewarded video, then billing binding. One try
        // covers all of them, so an exception skips the later steps, but super.onDestroy always
        // runs.
        try {
            SoundManager.pauseMusic();
            Assets.disposeAll();
            GameRenderer.disposeResources();
            destroyRewardedVideo();
            unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void destroyRewardedVideo() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
    }

    @Override
    public void onPause() {
        try {
            SoundManager.pauseMusic();
            pauseRewardedVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    private void pauseRewardedVideo() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
    }

    @Override
    protected void onResume() {
        System.out.println("ON RESUME");
        // Ad resume and music resume have separate try blocks, so a failure in one does not skip
        // the other; music resumes after super.onResume.
        try {
            resumeRewardedVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
        try {
            SoundManager.resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeRewardedVideo() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // Converts the raw binder to the billing interface and passes it to billingHelper, which
        // exists by then because bindBillingService runs after registerGameServices.
        billingService = BillingService.BillingStub.asInterface(service);
        billingHelper.setService(billingService);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        billingService = null;
    }

    @Override
    public void onStop() {
        try {
            SoundManager.pauseMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    public void bindBillingService() {
        // The explicit package limits the bind to the Play Store app; unbindService in onDestroy
        // releases the connection.
        final Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, MainActivity.this, 1);
    }

    public boolean isAnyAdReady() {
        // Because tryShowAdMob runs first, this check can also post RewardedAdChecker, which shows
        // the AdMob video if it has loaded.
        return tryShowAdMob() || isUnityAdReady();
    }

    public void reloadRewardedAd() {
        runOnUiThread(new RewardedAdReloader(this));
    }

    public void reloadAds() {
        // Only the AdMob rewarded video is reloaded; Unity Ads is not touched here.
        reloadRewardedAd();
        System.out.println("Reloaded ads");
    }

    public void requestAdShow() {
        // MainHandler maps message 1 to showRewardedAd, so callers on the render thread get the
        // show on the handler's thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onGameInit() {
        // Preferences are named after the activity's local class name; language detection must
        // happen here, before step 0 reads LocalizedStrings.
        GameUtils.setPrefs(Gdx.app.getPreferences(this.getLocalClassName()));
        detectRegionLanguage();
    }
}
