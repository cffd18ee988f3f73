package com.dalvatix.candy_match.logic.services;

import android.app.Activity;
import android.util.Log;

import app.core.GameUtils;
import com.badlogic.gdx.Gdx;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.ui.widgets.messages.ToastMessage;
import game.effects.EffectManager;
import stubs.GameServerStub;
import stubs.SignInStub;

import java.util.HashMap;

/**
 * The player's account and cloud progress: sign-in (request 1001), no-ads flag, and while signed in
 * every progress change is saved to the game server under the account.
 */
public class DefaultService implements ProgressListener {
    private HashMap<String, Object> progress;

    private String account() {
        return GameUtils.getPrefs().getString("account", "");
    }

    public boolean isLoggedIn() {
        return !account().isEmpty();
    }

    public boolean hasNoAds() {
        return GameUtils.getPrefs().getBoolean("noads", false);
    }

    public void login() {
        ((Activity) Gdx.app).startActivityForResult(SignInStub.signInIntent(), 1001);
    }

    public void logout() {
        GameUtils.getPrefs().putString("account", "").flush();
        Log.i("CloudService", "signed out");
    }

    /**
     * Marks the account signed in, applies the progress the server keeps for it, and saves the
     * merged progress back.
     */
    void signIn(String account) {
        GameUtils.getPrefs().putString("account", account).flush();
        HashMap<String, Object> saved = GameServerStub.load(account);
        if (saved != null)
            PlayerData.getInstance().applyServerData(saved);
        onProgressChanged();
    }

    @Override
    public void onProgressChanged() {
        setProgress(Analytics.getInstance().getTracker().getCurrentProgress());
        if (isLoggedIn())
            GameServerStub.save(account(), progress);
    }

    @Override
    public void onStarsChanged(int pack, int level, int count) {
        onProgressChanged();
    }

    @Override
    public void setProgress(HashMap<String, Object> progress) {
        this.progress = progress;
    }

    @Override
    public void onMessage(String text) {
        EffectManager.getInstance().add(new ToastMessage(text));
    }
}
