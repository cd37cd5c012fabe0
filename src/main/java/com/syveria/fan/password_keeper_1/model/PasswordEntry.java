/*
 * One saved entry, holding the plaintext site, account and password next to their encrypted forms
 * and a row id. Each plaintext setter encrypts its value through DesCipher.instance, so that
 * static instance must exist before any setter runs, and the two forms stay matched only when the
 * plaintext setters are used.
 */
package com.syveria.fan.password_keeper_1.model;

import com.syveria.fan.password_keeper_1.storage.DesCipher;

public class PasswordEntry {
    private String account;
    private String encryptedAccount;
    private String encryptedPassword;
    private String encryptedSite;
    private String password;
    /**
     * Left at 0 for entries built here; EditSubmitListener treats 0 as an entry that is new.
     */
    private int rowId;
    private String site;

    public String getEncryptedSite() {
        return this.encryptedSite;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    /**
     * Changes only the stored encrypted form; site keeps its old value.
     */
    public void setEncryptedSite(String encryptedSite) {
        this.encryptedSite = encryptedSite;
    }

    public String getEncryptedAccount() {
        return this.encryptedAccount;
    }

    public void setEncryptedAccount(String encryptedAccount) {
        this.encryptedAccount = encryptedAccount;
    }

    public String getEncryptedPassword() {
        return this.encryptedPassword;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    public int getRowId() {
        return this.rowId;
    }

    public void setSite(String site) {
        this.site = site;
        setEncryptedSite(DesCipher.instance.encryptText(site));
    }

    public String getSite() {
        return this.site;
    }

    public void setAccount(String account) {
        this.account = account;
        setEncryptedAccount(DesCipher.instance.encryptText(account));
    }

    public String getAccount() {
        return this.account;
    }

    public void setPassword(String password) {
        this.password = password;
        setEncryptedPassword(DesCipher.instance.encryptText(password));
    }

    public String getPassword() {
        return this.password;
    }
}
