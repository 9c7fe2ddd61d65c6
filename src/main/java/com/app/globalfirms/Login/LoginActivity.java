/*
 * Collects an email and password from the login layout and rejects either one when it is blank
 * after trimming. Otherwise it passes both to the LoginPresenter created in onCreate, which makes
 * the network call and handles any navigation.
 */
package com.app.globalfirms.Login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.app.globalfirms.R;

public class LoginActivity extends AppCompatActivity {
    EditText et_email_login, et_password_login;
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        iniUI();

    }

    private void iniUI() {
        et_email_login = findViewById(R.id.et_email_login);
        et_password_login = findViewById(R.id.et_password_login);
        presenter = new LoginPresenter(LoginActivity.this);
    }

    public void loginClicked(View view) {
        String useremail = et_email_login.getText().toString().trim();
        String userPassword = et_password_login.getText().toString().trim();

        if (validateEveryField(useremail, userPassword)) {
            presenter.login(useremail, userPassword);
        }
    }

    /**
     * Checks the email first and returns at the first blank field, so with both fields empty only
     * the email box shows the field_empty error.
     */
    private boolean validateEveryField(String useremail, String userPassword) {
        if (useremail.isEmpty()) {
            et_email_login.setError(getString(R.string.field_empty));
            return false;
        }
        if (userPassword.isEmpty()) {
            et_password_login.setError(getString(R.string.field_empty));
            return false;
        }
        return true;
    }
}
