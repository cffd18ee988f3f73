package com.dalvatix.candy_match.logic.services;

import android.accounts.AccountManager;
import android.content.Intent;

import com.badlogic.gdx.Gdx;

/**
 * Takes the account from a successful sign-in result and signs it in on the game thread.
 */
public class ActivityResultHandler {
    public static void processResult(Intent data) {
        final String account = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Analytics.getInstance().getAccount().signIn(account);
            }
        });
    }
}
