// Stand-in for Flutter's FlutterActivity: builds a plain engine, then calls configureFlutterEngine.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

import android.app.Activity;
import android.os.Bundle;

public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
        configureFlutterEngine(engine);
    }

    /** Override point: register channels and plugins on the engine. */
    protected void configureFlutterEngine(FlutterEngine engine) {
    }

    @Override
    protected void onDestroy() {
        if (engine != null) {
            engine.destroy();
        }
        super.onDestroy();
    }
}
