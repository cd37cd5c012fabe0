/*
 * Shows each password entry as a row of three text fields and a button, reusing row views through
 * EntryViewHolder tags. editingPosition is shared with EditSubmitListener: only the row at that
 * index is enabled and labelled Submit, and every other row is disabled and labelled Edit. The
 * entries list is the same object SecretList owns, so adding to it and redrawing shows new rows.
 */
package com.syveria.fan.password_keeper_1.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syveria.fan.password_keeper_1.R;
import com.syveria.fan.password_keeper_1.model.PasswordEntry;

import java.util.List;

public class SecretAdapter extends BaseAdapter {
    Context context;
    List entries;
    // -1 while no row is being edited
    int editingPosition;
    private LayoutInflater inflater;
    final SecretList owner;

    public SecretAdapter(SecretList owner, Context context, List entries) {
        this.owner = owner;
        this.editingPosition = -1;
        this.context = context;
        this.entries = entries;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, so an entry's id changes when another entry is inserted at
        // the top.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntryViewHolder holder;
        // The list is raw, so each item is cast; anything other than a PasswordEntry would throw
        // here.
        PasswordEntry entry = (PasswordEntry)this.entries.get(position);
        if(convertView == null) {
            holder = new EntryViewHolder(this);
            convertView = inflater.inflate(R.layout.item_listview_mylist, parent, false);
            holder.accountField = convertView.findViewById(R.id.account);
            holder.siteField = convertView.findViewById(R.id.isp);
            holder.passwordField = convertView.findViewById(R.id.password);
            holder.actionButton = convertView.findViewById(R.id.submit);
            convertView.setTag(holder);
        } else {
            holder = (EntryViewHolder)convertView.getTag();
        }
        // Bound on every call, since recycled rows show other entries
        holder.actionButton.setOnClickListener(new EditSubmitListener(this, position, holder, entry));
        holder.siteField.setTypeface(owner.typeface);
        holder.passwordField.setTypeface(owner.typeface);
        holder.accountField.setTypeface(owner.typeface);
        holder.actionButton.setTypeface(owner.typeface);
        // Texts are set from the entry on every call, which overwrites any unsubmitted edits a
        // reused view was still showing.
        holder.siteField.setText(entry.getSite());
        holder.accountField.setText(entry.getAccount());
        holder.passwordField.setText(entry.getPassword());
        // With editingPosition at -1 no position matches, so every row is read-only.
        if(this.editingPosition != position) {
            holder.siteField.setEnabled(false);
            holder.accountField.setEnabled(false);
            holder.passwordField.setEnabled(false);
            holder.actionButton.setText("Edit");
        } else {
            holder.siteField.setEnabled(true);
            holder.accountField.setEnabled(true);
            holder.passwordField.setEnabled(true);
            holder.actionButton.setText("Submit");
        }
        return convertView;
    }
}
