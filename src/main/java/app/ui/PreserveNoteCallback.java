/*
 * Receives a downloaded JSON notice file during startup and decides whether to show it before
 * startup goes on. On success the file is read as UTF-8 and parsed into a PreserveNote. A note
 * whose isShow is exactly "1" is shown in a PreserveDialogFragment, and any other outcome,
 * including a failed download, calls continueStartup on the owner.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import download.FileCallback;
import live.kotlin.code.PreserveDialogFragment;
import live.kotlin.code.entity.PreserveNote;

public final class PreserveNoteCallback implements FileCallback {

    public final StartupFlow owner;

    public PreserveNoteCallback(StartupFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String path) {
        Gson gson = new Gson();
        String readFile = null;
        try {
            File file = new File(path);
            FileReader fileReader = new FileReader(file);
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            StringBuilder builder = new StringBuilder();
            while (true) {
                int read = reader.read();
                if (read == -1) {
                    break;
                } else {
                    builder.append((char) read);
                }
            }
            fileReader.close();
            reader.close();
            readFile = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        PreserveNote note = gson.fromJson(readFile, PreserveNote.class);
        StartupFlow owner = this.owner;
        // Values such as "0", "" or a missing field all continue startup; the dialog path does not
        // call continueStartup here.
        if (note == null || TextUtils.isEmpty(note.isShow()) || !note.isShow().equals("1")) {
            owner.continueStartup();
        } else {
            PreserveDialogFragment fragment = new PreserveDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("preserve note data key", note);
            fragment.setArguments(bundle);
            fragment.show(owner.activity.getSupportFragmentManager(), "PreserveNoteDialog");
        }
    }

    @Override
    public final void onError(String error) {
        owner.continueStartup();
    }
}
