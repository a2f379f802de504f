/*
 * Acts as the example game's Activity. onCreate starts the SDK with the application and then
 * registers itself as both the Activity and the ResultListener. Its lifecycle callbacks pass
 * straight to TPFSdk, and every result becomes one text line that is kept in results and printed.
 */
package com.telvonix.example;

import android.app.Activity;
import android.os.Bundle;

import com.telvonix.sdk.TPFSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * An example game's Activity: it starts the SDK (a game would make the application start from its
 * Application), forwards its lifecycle, and prints each result line: code, message, key, data.
 */
public class GameActivity extends Activity implements TPFSdk.ResultListener {
    /**
     * Holds result lines in arrival order. Tests find lines by their code prefix and clear the
     * list between steps, which is why the list is public and mutable.
     */
    public final List<String> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation, a recreate included, and each time reloads tpf_config.json,
        // dropping anything put into the config since. It must precede onActivityCreate, which
        // builds the facades.
        TPFSdk.getInstance().onAppCreate(getApplication());
        TPFSdk.getInstance().onActivityCreate(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TPFSdk.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TPFSdk.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TPFSdk.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TPFSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResult(int code, String msg, String key, String data) {
        // Example: code 4, msg "success", a null key and data {"a":1} give "4 success {\"a\":1}".
        // A key is inserted between msg and data, and null data prints as "null".
        String line = code + " " + msg + (key == null ? "" : " " + key) + " " + data;
        results.add(line);
        System.out.println("result " + line);
    }
}
