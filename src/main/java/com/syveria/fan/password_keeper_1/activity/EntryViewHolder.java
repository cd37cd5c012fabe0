/*
 * Holds one list row's three text fields and its button so recycled views skip lookups; values
 * carries the last submitted texts.
 */
package com.syveria.fan.password_keeper_1.activity;

import android.widget.Button;
import android.widget.EditText;

public class EntryViewHolder {
    EditText accountField;
    Button actionButton;
    EditText passwordField;
    EditText siteField;
    final SecretAdapter adapter;
    String[] values;

    public EntryViewHolder(SecretAdapter adapter) {
        this.adapter = adapter;
    }
}
