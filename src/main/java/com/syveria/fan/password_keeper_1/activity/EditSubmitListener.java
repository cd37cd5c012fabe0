/*
 * Toggles one list row between viewing and editing and, on submit, writes the row's fields back to
 * its entry and the store. SecretAdapter creates one per row on each redraw; the adapter's
 * editingPosition is the shared state that decides which branch a click takes, and
 * notifyDataSetChanged makes getView redraw every row from that state.
 */
package com.syveria.fan.password_keeper_1.activity;

import android.view.View;

import com.syveria.fan.password_keeper_1.model.PasswordEntry;
import com.syveria.fan.password_keeper_1.storage.PasswordStore;

class EditSubmitListener implements View.OnClickListener {
    final SecretAdapter adapter;
    private final PasswordEntry entry;
    private final EntryViewHolder holder;
    private final int position;

    EditSubmitListener(SecretAdapter adapter, int position, EntryViewHolder holder, PasswordEntry entry) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.entry = entry;
    }

    public void onClick(View view) {
        // A blank field returns early, leaving editingPosition unchanged, so the row stays open
        // with its typed text.
        if(adapter.editingPosition == position) {
            holder.values = new String[4];
            holder.values[0] = holder.siteField.getText().toString();
            holder.values[1] = holder.accountField.getText().toString();
            holder.values[2] = holder.passwordField.getText().toString();
            int rowId = entry.getRowId();
            if(holder.values[0].equals("") || holder.values[1].equals("") || holder.values[2].equals("")) {
                adapter.owner.showMessage("为了方便记忆,请完整填写信息");
                return;
            }
            holder.actionButton.setText("Edit");
            adapter.editingPosition = -1;
            entry.setSite(holder.values[0]);
            entry.setAccount(holder.values[1]);
            entry.setPassword(holder.values[2]);
            PasswordStore.saveData(adapter.context, entry);
            // A row id of 0 means a new entry was stored, so add a fresh empty row
            if(rowId == 0) {
                // The new row goes into this adapter's list, which is the same list SecretList
                // owns; refreshAdapter then builds a replacement adapter over it.
                PasswordEntry item = new PasswordEntry();
                adapter.entries.add(0, item);
                adapter.owner.refreshAdapter();
            }
        } else {
            // Taking over editingPosition closes any other open row without saving it; that row's
            // unsaved text is replaced from its entry on redraw.
            holder.actionButton.setText("Submit");
            adapter.editingPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
