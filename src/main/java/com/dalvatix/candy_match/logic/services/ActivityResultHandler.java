package com.dalvatix.candy_match.logic.services;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import stubs.SignInStub;

/**
 * Takes the account from a successful sign-in result and signs it in on the game thread.
 */
public class ActivityResultHandler {
    public static void processResult(Intent data) {
        final String account = data.getStringExtra(SignInStub.EXTRA_ACCOUNT);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Analytics.getInstance().getAccount().signIn(account);
            }
        });
    }
}
