/*
 * Drives the launcher activity Enter and the SecretList screen under Robolectric, checking the
 * master-key flow, encrypted storage and list editing end to end. Each test starts from restart(),
 * which drops the statics of DatabaseHelper and DesCipher but keeps the database file, so calling
 * it mid-test acts like a process restart. The helpers chain together: setKey launches Enter, sets
 * a key through the confirm dialog and checks the hand-off to SecretList. Then openList, row and
 * submit work on the list's rows, while storedData reads the raw table to show what was written.
 * Results are checked through Robolectric shadows for toasts, dialogs, started activities and the
 * log lines of the stub SDKs.
 */
package com.syveria.fan.password_keeper_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syveria.fan.password_keeper_1.activity.Enter;
import com.syveria.fan.password_keeper_1.activity.SecretList;
import com.syveria.fan.password_keeper_1.storage.DatabaseHelper;
import com.syveria.fan.password_keeper_1.storage.DesCipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordKeeperTest {

    /** Stands for a new process: every static is null again, app.db stays. */
    @Before
    public void restart() {
        // Closing before nulling releases the open handle without deleting the file, so within one
        // test a later launch sees what an earlier one wrote.
        if (DatabaseHelper.instance != null) {
            DatabaseHelper.instance.close();
        }
        DatabaseHelper.instance = null;
        // DesCipher keeps its instance, key and password in statics; all three are cleared so the
        // next unlock has to set them again.
        DesCipher.instance = null;
        DesCipher.key = null;
        DesCipher.password = null;
    }

    private Enter launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Enter.class, launcher).setup().get();
    }

    private void tapRecover(Enter enter, String key) {
        ((EditText) enter.findViewById(R.id.key)).setText(key);
        enter.findViewById(R.id.recover).performClick();
        // Idling the main looper runs the work the click posted, such as showing a toast or
        // dialog, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpensList(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SecretList.class.getName(), next.getComponent().getClassName());
        // Enter must finish itself after starting the list, not just start it.
        assertTrue(from.isFinishing());
    }

    private void setKey(String key) {
        Enter enter = launch();
        tapRecover(enter, key);
        // On a fresh database any non-empty key opens this confirmation dialog; confirming stores
        // the key and opens the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertOpensList(enter);
    }

    private ListView openList() {
        // A new SecretList is built on each call, so its rows reflect the database at that moment,
        // which is how the directly inserted corrupt row shows up.
        return Robolectric.buildActivity(SecretList.class).setup().get().findViewById(R.id.myList);
    }

    private View row(ListView list, int position) {
        // Idling first lets the ListView lay out after adapter changes; getChildAt counts visible
        // children, so a position matches the adapter position only while the list sits at its
        // top.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    private String field(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps Edit on a row, fills it and taps Submit. */
    private void submit(ListView list, int position, String site, String account, String password) {
        // The first click turns a read-only row, whose button reads Edit, into an editable one.
        row(list, position).findViewById(R.id.submit).performClick();
        // The row is looked up again after idling because the list may bind a different view once
        // it redraws.
        View row = row(list, position);
        assertTrue(row.findViewById(R.id.isp).isEnabled());
        ((EditText) row.findViewById(R.id.isp)).setText(site);
        ((EditText) row.findViewById(R.id.account)).setText(account);
        ((EditText) row.findViewById(R.id.password)).setText(password);
        // A second click on the same button saves; if any field is empty it shows a toast instead
        // of writing.
        row.findViewById(R.id.submit).performClick();
    }

    private List<String[]> storedData() {
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).query("select * from data");
        while (cursor.moveToNext()) {
            // Columns 1 to 3 are read and column 0 is skipped; rows come in the table's order with
            // no sort.
            rows.add(new String[] {cursor.getString(1), cursor.getString(2), cursor.getString(3)});
        }
        cursor.close();
        return rows;
    }

    @Test
    public void startShowsKeyFieldButtonAdAndMenu() {
        Enter enter = launch();
        assertNotNull(enter.findViewById(R.id.key));
        assertNotNull(enter.findViewById(R.id.recover));
        assertNotEquals("", ((TextView) enter.findViewById(R.id.myAd)).getText().toString());
        Menu menu = new RoboMenu(enter);
        assertTrue(enter.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.menu_settings));
        // Launching Enter calls the update agent, and the stub's log line is the only trace of
        // that call.
        assertFalse(ShadowLog.getLogsForTag("UmengUpdateAgent").isEmpty());
    }

    @Test
    public void setMasterKey() {
        Enter enter = launch();
        tapRecover(enter, "");
        assertEquals("请填写密匙", ShadowToast.getTextOfLatestToast());
        // An empty key gives a toast and opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        tapRecover(enter, "Tr0ub4dor&3");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("设置密匙为\nTr0ub4dor&3", ((TextView) dialog.findViewById(R.id.passwordText)).getText().toString());
        // Cancel closes the dialog and clears the key field, so the next attempt starts blank.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", ((EditText) enter.findViewById(R.id.key)).getText().toString());

        tapRecover(enter, "Tr0ub4dor&3");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertOpensList(enter);
        Cursor cursor = DatabaseHelper.getInstance(enter).query("select userKey from user");
        assertTrue(cursor.moveToFirst());
        // Exactly one user row exists, and its stored key differs from the typed text.
        assertNotEquals("Tr0ub4dor&3", cursor.getString(0));
        assertFalse(cursor.moveToNext());
        cursor.close();
    }

    @Test
    public void unlockAfterRestart() {
        setKey("Tr0ub4dor&3");
        restart();
        Enter enter = launch();
        // Keys compare case-sensitively: changing the case of one letter is refused with a toast,
        // the field is cleared and Enter stays open.
        tapRecover(enter, "tr0ub4dor&3");
        assertEquals("密匙错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) enter.findViewById(R.id.key)).getText().toString());
        assertFalse(enter.isFinishing());

        // Once a key is stored, the right key opens the list straight away with no dialog.
        tapRecover(enter, "Tr0ub4dor&3");
        assertOpensList(enter);
    }

    @Test
    public void addEntry() {
        setKey("k");
        ListView list = openList();
        // A fresh list has one blank row at position 0 for new entries, shown read-only with an
        // Edit button.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Edit", field(row(list, 0), R.id.submit));
        assertFalse(row(list, 0).findViewById(R.id.isp).isEnabled());

        submit(list, 0, "mail", "", "pw");
        assertEquals("为了方便记忆,请完整填写信息", ShadowToast.getTextOfLatestToast());
        assertTrue(storedData().isEmpty());

        submit(list, 0, "mail", "me", "pw");
        List<String[]> stored = storedData();
        assertEquals(1, stored.size());
        // None of the three stored fields equals its plain text, so each is written encrypted.
        assertNotEquals("mail", stored.get(0)[0]);
        assertNotEquals("me", stored.get(0)[1]);
        assertNotEquals("pw", stored.get(0)[2]);
        // Saving from the blank row adds the entry below it and keeps row 0 blank: count = 1 blank
        // + 1 stored = 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("", field(row(list, 0), R.id.isp));
        assertEquals("mail", field(row(list, 1), R.id.isp));
        assertEquals("Edit", field(row(list, 1), R.id.submit));

        // A row that can't be decrypted shows empty and leaves the others readable
        ContentValues corrupt = new ContentValues();
        // Only data1 is set, to text that is not cipher output; the other columns stay null.
        corrupt.put("data1", "corrupt");
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insertRow("data", null, corrupt);
        list = openList();
        // Count = blank row + mail + corrupt row = 3, and the bad row's fields show empty.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("mail", field(row(list, 1), R.id.isp));
        assertEquals("", field(row(list, 2), R.id.isp));
    }

    @Test
    public void changedEntryStaysAfterRestart() {
        setKey("k");
        ListView list = openList();
        submit(list, 0, "mail", "me", "pw");
        // Both submits use the blank row; for the next line to edit mail, bank must have been
        // inserted at position 1, pushing mail to position 2.
        submit(list, 0, "bank", "you", "pin");
        submit(list, 2, "mail", "me", "new-pw");
        // Two rows, not three: editing an existing row updates it in place.
        assertEquals(2, storedData().size());

        restart();
        // Unlocking with the same key after the restart sets DesCipher up again so the list can
        // decrypt.
        tapRecover(launch(), "k");
        list = openList();
        assertEquals(3, list.getAdapter().getCount());
        // After the reload, rows come back as mail then bank, not in the order shown before the
        // restart.
        assertEquals("", field(row(list, 0), R.id.isp));
        View first = row(list, 1);
        assertEquals("mail", field(first, R.id.isp));
        assertEquals("me", field(first, R.id.account));
        assertEquals("new-pw", field(first, R.id.password));
        View second = row(list, 2);
        assertEquals("bank", field(second, R.id.isp));
        assertEquals("you", field(second, R.id.account));
        assertEquals("pin", field(second, R.id.password));
    }

    @Test
    public void leavingTheListFinishesIt() {
        setKey("k");
        ActivityController<SecretList> controller = Robolectric.buildActivity(SecretList.class).setup();
        // Pausing and stopping the list makes it finish rather than stay in the background.
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void adTextOpensOffersWall() {
        Enter enter = launch();
        // Tapping the ad text reaches the offers wall, seen only through the stub's log line,
        // while Enter stays open.
        enter.findViewById(R.id.myAd).performClick();
        assertFalse(ShadowLog.getLogsForTag("OffersManager").isEmpty());
        assertFalse(enter.isFinishing());
    }
}
