package stubs;

import android.accounts.AccountManager;
import android.content.Intent;

/**
 * Stand-in for Google sign-in: the request the game starts (request 1001) and the answer the
 * account picker gives, naming the account (System property signin.account, default
 * player@example.com). A cancelled sign-in is a RESULT_CANCELED answer with no data.
 */
public class SignInStub {
    public static Intent signInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static Intent resultFor(Intent request) {
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, System.getProperty("signin.account", "player@example.com"));
    }
}
