/*
 * Shows the notes in a two-column staggered grid and hosts everything done on that list. onCreate
 * wires the adapter over the shared notes list, a FunctionObserver with ListUpdateHandler type 0
 * on notesViewModel.allNotes, and two document launchers for backup and restore. Selection is kept
 * in the adapter's selectedItems, keyed by position in getCurrentNotes and copied into each note's
 * selected column. This activity is the action mode callback that deletes or clears that
 * selection. Backups are Gson JSON of notes, AES-encrypted with encryptionKeyBase64 when
 * encryptBackup is set. Restore tries plain JSON first and asks for a key otherwise.
 */
package com.jalvetia.mynotes.rv;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvetia.mynotes.R;
import com.jalvetia.mynotes.app.NavigationDrawer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.backup.BackupEncryptListener;
import app.backup.ClickHandler;
import app.backup.CopyClickHandler;
import app.backup.DecryptOnClickListener;
import app.backup.DialogCloseListener;
import app.backup.FunctionObserver;
import app.backup.ListUpdateHandler;
import app.backup.MultiHandler;
import app.backup.NoteListAdapter;
import app.backup.NotesAdapter;
import app.backup.ResetLongClickListener;
import app.backup.ResetViewClickListener;
import app.backup.RvClickListener;
import app.backup.RvItemTouchCallback;
import app.backup.SearchQueryListener;
import app.backup.ShareOrSelectAllAction;
import app.notes.listeners.SearchTextWatcher;
import app.snackbar.SnackbarHelper;
import compat.ViewHelper;
import data.notes.DeleteNoteContinuation;
import data.notes.Note;
import data.notes.NotesViewModel;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import ui.UiMessages;

/**
 * The list of notes, the launcher screen: search, the long-press menu and its action modes, and
 * backup to and restore from a JSON file, AES-encrypted when asked.
 */
public final class RvMain extends NavigationDrawer implements ActionMode.Callback {
    public final String TAG = "RvMain";
    public List<Note> notes = new ArrayList<>();
    public NotesViewModel notesViewModel;
    public Note note;
    public boolean isSelectionMode = true;
    /**
     * Cleared by DuplicateCoroutine after a duplicate is stored.
     */
    public boolean duplicateMode;
    /**
     * Non-null only while a selection action mode is open; onDestroyActionMode sets it back to
     * null. NoteListAdapter shows the row checkboxes only while it is set.
     */
    public ActionMode actionMode;
    public RecyclerView recyclerView;
    public RvItemTouchCallback callback;
    /**
     * Reset to false each time the backup dialog opens, so an earlier choice does not carry over;
     * writeBackup reads it.
     */
    public boolean encryptBackup;
    public SecretKey ENCRYPTION_KEY;
    /**
     * The key text writeBackup encrypts with. It must be Base64 of a key length that AES accepts
     * (16, 24 or 32 bytes); otherwise the write fails and the error snackbar shows.
     */
    public String encryptionKeyBase64;
    /** The key text of the last encrypted backup written or read. */
    public String encryptionKey;
    /**
     * Both launchers must be registered in onCreate, before the activity starts, and are launched
     * later.
     */
    public ActivityResultLauncher<String> saveFileLauncher;
    public ActivityResultLauncher<String[]> openFileLauncher;
    private NoteListAdapter noteListAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Null until onCreateOptionsMenu has run.
     */
    private SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must already have set the drawer layout, because linearLayout4 is looked
        // up in it.
        LinearLayout inflateArea = findViewById(R.id.linearLayout4);
        inflateArea.addView(getLayoutInflater().inflate(R.layout.content_rv_main, inflateArea, false));
        navigationView.inflateMenu(R.menu.rv_drawer_menu);
        // Fetched before the adapter is built, because every new row holder takes this model.
        notesViewModel = (NotesViewModel) new SearchQueryListener(this).get(NotesViewModel.class);

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the same list object as notes. Changes made to notes in place therefore
        // show in the list for as long as adapter.notes still points to it.
        noteListAdapter = new NoteListAdapter(this, notes);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(noteListAdapter);
        // The touch helper is built here but attached only in onCreateActionMode, so its callback
        // acts only while an action mode is open.
        callback = new RvItemTouchCallback(noteListAdapter, this);
        itemTouchHelper = new ItemTouchHelper(callback);
        View fab = findViewById(R.id.fab);
        fab.setOnClickListener(new CopyClickHandler(this, 1));

        ViewHelper.attachHandler(findViewById(R.id.linearLayout5), new MultiHandler(0));
        ViewHelper.attachHandler(recyclerView, new MultiHandler(1));
        ViewHelper.attachHandler(fab, new MultiHandler(2));

        // CreateDocument takes the suggested file name as its input. A cancelled pick comes back
        // as null, and writeBackup ignores null.
        saveFileLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument(), this::writeBackup);
        openFileLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::readBackup);
        // This activity is the observer's lifecycle owner, so updates stop when the activity is
        // destroyed.
        notesViewModel.allNotes.observe(this, new FunctionObserver(new ListUpdateHandler(this, 0)));
    }

    /**
     * getNotes and getNoteList return the notes field itself, which is the list that backups are
     * written from.
     */
    public List<Note> getNotes() {
        return notes;
    }

    public List<Note> getNoteList() {
        return notes;
    }

    /** The notes the list shows: all of them, or those the search kept. */
    public List<Note> getCurrentNotes() {
        return noteListAdapter.notes;
    }

    public List<Note> getFilteredList() {
        return noteListAdapter.notes;
    }

    /**
     * Three getter names return the same adapter.
     */
    public NoteListAdapter getNotesAdapter() {
        return noteListAdapter;
    }

    public NoteListAdapter getAdapter() {
        return noteListAdapter;
    }

    public NoteListAdapter getNoteAdapter() {
        return noteListAdapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The search item comes from the menu that super.onCreateOptionsMenu inflates, and its
        // action view is the SearchView.
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        SearchQueryListener queryListener = new SearchQueryListener(this);
        searchView.setOnQueryTextListener(queryListener);
        searchView.setTag(queryListener);
        TextView queryField = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        queryField.addTextChangedListener(new SearchTextWatcher(searchView, 2));
        return true;
    }

    /** The list screen shows search and cancel-search; the editor items are hidden. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.delete).setVisible(false);
        menu.findItem(R.id.ok).setVisible(false);
        menu.findItem(R.id.save).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cancel_search) {
            // Passing false changes the query text without submitting it, so the text watcher sees
            // the empty text while onQueryTextSubmit is not called.
            searchView.setQuery("", false);
            searchView.setIconified(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Backup and Restore are this screen's own drawer items; the drawer handles the rest and closes. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backup_button) {
            showBackupDialog();
        } else if (item.getItemId() == R.id.restore_button) {
            // Any file type can be picked; readBackup then decides from the content whether the
            // file is plain or encrypted.
            openFileLauncher.launch(new String[] {"*/*"});
        }
        return super.onNavigationItemSelected(item);
    }

    /** Marks or unmarks the row at position, in the list and in the note's selected column. */
    public void toggleSelection(int position) {
        // position indexes getCurrentNotes, the list the rows show, so it must be a current
        // adapter position.
        Note selectedNote = getCurrentNotes().get(position);
        // Example: for an unmarked position 3, selected becomes true and key 3 is stored. A second
        // tap finds true, so key 3 is deleted. The array therefore only ever holds true values.
        boolean selected = !noteListAdapter.selectedItems.get(position, false);
        if (selected) {
            noteListAdapter.selectedItems.put(position, true);
        } else {
            noteListAdapter.selectedItems.delete(position);
        }
        selectedNote.selected = selected;
        notesViewModel.setSelected(selectedNote, selected);
        // Only this row is rebound, which updates its colour and checkbox.
        noteListAdapter.notifyItemChanged(position);
        // With no action mode open, the selection still changes but no count is shown.
        if (actionMode != null) {
            actionMode.setTitle(noteListAdapter.selectedItems.size() + " selected");
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Delete is added in code, using the same R.id.delete that the options menu hides.
        menu.add(Menu.NONE, R.id.delete, Menu.NONE, "Delete");
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means the menu was left unchanged.
        return false;
    }

    /** Delete removes every selected note, then the mode ends. */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.delete) {
            return false;
        }
        // Each note is looked up by its position before any delete lands. Each delete then runs in
        // its own IO coroutine in the view model's scope, so the loop does not wait for them.
        for (int i = 0; i < noteListAdapter.selectedItems.size(); i++) {
            Note selectedNote = getCurrentNotes().get(noteListAdapter.selectedItems.keyAt(i));
            BuildersKt.launch(ViewModelKt.getViewModelScope(notesViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new DeleteNoteContinuation(notesViewModel, selectedNote, null));
        }
        // The keys are cleared before finish, so onDestroyActionMode finds none and does not write
        // selected false to notes that are being deleted.
        noteListAdapter.selectedItems.clear();
        mode.finish();
        return true;
    }

    /** Clears the selection and brings back the list's own layout. */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Set to null first so the rows redrawn below hide their checkboxes.
        actionMode = null;
        itemTouchHelper.attachToRecyclerView(null);
        // Still-marked notes are unmarked both in memory and through the view model. After Delete
        // this loop finds no keys and does nothing.
        for (int i = 0; i < noteListAdapter.selectedItems.size(); i++) {
            Note selectedNote = getCurrentNotes().get(noteListAdapter.selectedItems.keyAt(i));
            selectedNote.selected = false;
            notesViewModel.setSelected(selectedNote, false);
        }
        noteListAdapter.selectedItems.clear();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A full redraw clears every row's highlight and hides every checkbox.
        noteListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the backup dialog. The switch listener receives the key text, QR and hint views. The
     * save button receives the file-name field and the dialog through RvClickListener type 2.
     */
    private void showBackupDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_backup, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // Reset before the switch is wired, so each dialog starts unencrypted.
        encryptBackup = false;
        SwitchCompat encryptSwitch = view.findViewById(R.id.backupEncryptSwitch);
        encryptSwitch.setOnCheckedChangeListener(new BackupEncryptListener(encryptSwitch, this,
                view.findViewById(R.id.backupKeyText), view.findViewById(R.id.backupKeyQr),
                view.findViewById(R.id.backupKeyHint)));
        view.findViewById(R.id.backupSave).setOnClickListener(
                new RvClickListener(this, view.findViewById(R.id.backupFileName), dialog, 2));
        view.findViewById(R.id.backupCancel).setOnClickListener(new DialogCloseListener(dialog, 0));
        dialog.show();
    }

    /** Writes all notes to the picked file; with encryption on, offers the key in a snackbar. */
    private void writeBackup(Uri uri) {
        // Null when the file picker was cancelled.
        if (uri == null) {
            return;
        }
        // The whole notes list is written, not the list a search has narrowed.
        String json = gson().toJson(notes);
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            if (encryptBackup) {
                // encryptionKey keeps the key text that was used, so it can be offered once the
                // write succeeds.
                encryptionKey = encryptionKeyBase64;
                out.write(encryptData(json, encryptionKey));
            } else {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | GeneralSecurityException e) {
            Log.e(TAG, "backupDatabaseToJSON: Error writing the backup: " + e.getMessage());
            UiMessages.showSnackbar(this, "Error writing the backup: " + e.getMessage(), 0);
            // Returning here means no key snackbar is shown for a backup that failed.
            return;
        }
        if (encryptBackup) {
            SnackbarHelper snackbarHelper = new SnackbarHelper();
            snackbarHelper.showSnackbar(findViewById(android.R.id.content), this,
                    "Backup encrypted. Tap to copy the key, or share it.", new ResetViewClickListener(0),
                    view -> new ShareOrSelectAllAction(this, 0, uri.getLastPathSegment()).invoke(view),
                    new ResetLongClickListener());
            SnackbarHelper.messageView.setOnClickListener(view -> new ListUpdateHandler(this, 1).invoke(view));
            snackbarHelper.registerCallback();
        }
    }

    /** A plain backup goes straight to the restore dialog; any other file asks for its key. */
    private void readBackup(Uri uri) {
        if (uri == null) {
            return;
        }
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // The whole file is read into memory because it may be used twice: first as text, then
            // as encrypted bytes.
            bytes = ByteStreamsKt.readBytes(in);
        } catch (IOException e) {
            Log.e(TAG, "restoreBackup: Error reading the backup: " + e.getMessage());
            UiMessages.showSnackbar(this, "Error reading the backup: " + e.getMessage(), 0);
            return;
        }
        // Plain JSON parses here and opens the restore dialog, and any JsonParseException sends
        // the raw bytes to the key dialog instead. Example: the text {} is not an array, so Gson
        // throws and the key dialog opens.
        try {
            showRestoreDialog(parseNotes(new String(bytes, StandardCharsets.UTF_8)));
        } catch (com.google.gson.JsonParseException e) {
            showDecryptDialog(bytes);
        }
    }

    /**
     * Asks for the key of bytes that did not parse as JSON. Paste fills keyInput through
     * ClickHandler type 1. OK hands DecryptOnClickListener the key field, the dialog, a new
     * Ref.ObjectRef and the raw bytes.
     */
    private void showDecryptDialog(byte[] bytes) {
        View view = getLayoutInflater().inflate(R.layout.dialog_decrypt, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextInputEditText keyInput = view.findViewById(R.id.decryptKey);
        view.findViewById(R.id.decryptPaste).setOnClickListener(new ClickHandler(this, 1, keyInput));
        view.findViewById(R.id.decryptOk).setOnClickListener(
                new DecryptOnClickListener(keyInput, this, dialog, new Ref.ObjectRef(), bytes));
        view.findViewById(R.id.decryptCancel).setOnClickListener(new DialogCloseListener(dialog, 1));
        dialog.show();
    }

    /** Lists the notes of a backup to choose from; OK restores the chosen ones. */
    public void showRestoreDialog(List<Note> backupNotes) {
        View view = getLayoutInflater().inflate(R.layout.dialog_restore, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The adapter and the select-all observer share backupNotes, so both see the same note
        // objects.
        NotesAdapter adapter = new NotesAdapter(backupNotes);
        RecyclerView list = view.findViewById(R.id.restoreList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        CheckBox selectAll = view.findViewById(R.id.restoreSelectAll);
        selectAll.setOnClickListener(new ClickHandler(selectAll, 2, adapter));
        // Each selection change from the adapter goes to ShareOrSelectAllAction type 1, together
        // with the notes and the select-all box.
        adapter.selectionLiveData.observe(this, new FunctionObserver(new ShareOrSelectAllAction(backupNotes, 1, selectAll)));
        view.findViewById(R.id.restoreOk).setOnClickListener(new RvClickListener(this, adapter, dialog));
        view.findViewById(R.id.restoreCancel).setOnClickListener(new DialogCloseListener(dialog, 2));
        dialog.show();
    }

    /** The notes of a backup file's JSON text; a JsonParseException when it is not that. */
    public List<Note> parseNotes(String json) {
        Note[] parsed = gson().fromJson(json, Note[].class);
        // Gson returns null for empty input. An empty file therefore gives an empty list, and the
        // restore dialog opens with nothing to choose.
        return parsed == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(parsed));
    }

    /**
     * Builds a new Gson on each call. writeBackup and parseNotes both use it, so dates are written
     * and read with the same two LocalDateTime adapters.
     */
    private static Gson gson() {
        return new GsonBuilder()
                .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeSerializer())
                .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeDeserializer())
                .create();
    }

    /** The AES key of its Base64 text; text that is not Base64 is an IOException. */
    private static SecretKeySpec keyOf(String key) throws IOException {
        try {
            // The decoded bytes become the key as they are, so a length AES does not accept only
            // fails later, in Cipher.init.
            return new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES");
        } catch (IllegalArgumentException e) {
            throw new IOException("The key is not valid Base64", e);
        }
    }

    public static byte[] encryptData(String text, String key) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // encryptData and decryptData ask for the same transformation name, so bytes written by
        // one are read by the other with the same key.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decryptData(byte[] data, String key) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    /** True when text encrypted with key gives data again, so the file is as it was written. */
    public static boolean verifyData(String text, String key, byte[] data) throws IOException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        return Arrays.equals(encryptData(text, key), data);
    }
}
