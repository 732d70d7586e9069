/*
 * Shows the login screen: reuses the fragment already in the container or adds a new one, then
 * builds a presenter for it.
 */
package com.melreza.d3.activity.login;

import android.os.Bundle;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, loginFragment).commit();
        }
        // Not stored here; the fragment uses its presenter in onCreateView, which runs after this
        // line because commit() is asynchronous.
        new LoginPresenter(loginFragment);
    }
}
