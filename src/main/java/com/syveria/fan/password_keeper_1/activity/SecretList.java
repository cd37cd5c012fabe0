/*
 * Screen listing the saved entries under a blank first row used to add a new one. onCreate loads
 * the entries, prepends the blank row, then binds an adapter to the list view; refreshAdapter
 * rebuilds that adapter over the same list after a row is added.
 */
package com.syveria.fan.password_keeper_1.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.syveria.fan.password_keeper_1.R;
import com.syveria.fan.password_keeper_1.model.PasswordEntry;
import com.syveria.fan.password_keeper_1.storage.PasswordStore;

import java.util.List;

public class SecretList extends BaseActivity implements View.OnClickListener {
    List entries;
    private SecretAdapter adapter;
    private ListView listView;

    private void bindAdapter() {
        adapter = new SecretAdapter(this, this, entries);
        listView.setAdapter(adapter);
    }

    private void loadEntries() {
        entries = PasswordStore.loadData(this);
        // Empty first row for adding a new entry
        PasswordEntry item = new PasswordEntry();
        // Going through the setters also fills the encrypted fields, unlike a bare new
        // PasswordEntry whose fields stay null.
        item.setSite("");
        item.setAccount("");
        item.setPassword("");
        entries.add(0, item);
    }

    private void bindViews() {
        listView = findViewById(R.id.myList);
    }

    final void refreshAdapter() {
        adapter = new SecretAdapter(this, this, entries);
        listView.setAdapter(adapter);
    }

    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretlist);
        loadEntries();
        bindViews();
        bindAdapter();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_enter, menu);
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
