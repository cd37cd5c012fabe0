/*
 * Entry screen that either sets a master key on first run or checks the typed key before opening
 * SecretList. onCreate loads the stored key, and a null result sets needsSetup; the recover button
 * then routes either to a confirm dialog or to a key check. The dialog's confirm and cancel
 * buttons share onClick with the screen's own views, and confirm saves the inputPassword captured
 * by the last recover click.
 */
package com.syveria.fan.password_keeper_1.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syveria.fan.password_keeper_1.R;
import com.syveria.fan.password_keeper_1.storage.DesCipher;
import com.syveria.fan.password_keeper_1.storage.PasswordStore;
import com.umeng.update.UmengUpdateAgent;

import net.youmi.android.offers.OffersManager;

public class Enter extends BaseActivity implements View.OnClickListener {
    private DesCipher cipher;
    Dialog confirmDialog;
    Button confirmButton;
    Button cancelButton;
    TextView confirmText;
    String masterPassword;
    boolean needsSetup;
    EditText passwordInput;
    Button recoverButton;
    TextView adView;
    private String inputPassword;

    public Enter() {
        needsSetup = false;
    }

    /**
     * Must run before any recover click, since needsSetup decides whether that click sets the key
     * or checks it.
     */
    private void loadStoredPassword() {
        masterPassword = PasswordStore.getUserKey(this);
        if(masterPassword == null) {
            needsSetup = true;
        }
    }

    private void showSetupDialog(String password) {
        // Dismissing an earlier dialog keeps repeated recover clicks from stacking dialogs; each
        // call rebuilds the views and rebinds their listeners.
        if(confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new Dialog(this, R.style.dialog);
        confirmDialog.setContentView(R.layout.dialog_password_confirm);
        confirmButton = confirmDialog.findViewById(R.id.confirm);
        cancelButton = confirmDialog.findViewById(R.id.cancel);
        confirmText = confirmDialog.findViewById(R.id.passwordText);
        confirmText.setTypeface(typeface);
        confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        confirmText.setText("设置密匙为\n" + password);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmDialog.show();
    }

    private void bindViews() {
        adView = findViewById(R.id.myAd);
        passwordInput = findViewById(R.id.key);
        recoverButton = findViewById(R.id.recover);
        recoverButton.setOnClickListener(this);
        passwordInput.setTypeface(typeface);
        recoverButton.setTypeface(typeface);
        adView.setTypeface(typeface);
        adView.setOnClickListener(this);
    }

    private void openSecretList() {
        Intent secretListIntent = new Intent(this, SecretList.class);
        startActivity(secretListIntent);
        // Finishing removes this screen, so going back from the list does not return to key entry.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.recover:
                // Kept in a field because the confirm case later saves this value, not whatever
                // the input field holds by then.
                inputPassword = passwordInput.getText().toString();
                cipher = new DesCipher(inputPassword);
                if(inputPassword.equals("")) {
                    showMessage("请填写密匙");
                } else if(needsSetup) {
                    showSetupDialog(inputPassword);
                } else {
                    // The typed key is encrypted with a cipher keyed by itself, and the result is
                    // compared as text to the stored value; on a mismatch the field is cleared for
                    // another try.
                    String encryptedPassword = cipher.encryptText(inputPassword);
                    if(!encryptedPassword.equals(masterPassword)) {
                        showMessage("密匙错误");
                        passwordInput.setText("");
                    } else {
                        openSecretList();
                    }
                }
                break;

            case R.id.myAd:
                OffersManager.getInstance(this).showOffersWall();
                break;
            case R.id.confirm:
                confirmDialog.dismiss();
                // If saving fails the error is only printed; the dialog is already gone and the
                // screen stays where it is.
                try {
                    PasswordStore.saveUserKey(this, inputPassword);
                    openSecretList();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.cancel:
                confirmDialog.dismiss();
                passwordInput.setText("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        UmengUpdateAgent.update(this);
        bindViews();
        loadStoredPassword();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_enter, menu);
        return true;
    }
}
