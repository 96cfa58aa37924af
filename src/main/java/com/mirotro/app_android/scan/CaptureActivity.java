/*
 * Hosts a barcode scanner screen: onCreate builds the layout, then hands the scanner view to a
 * CaptureManager, which reads its settings from the launching Intent and starts decoding. Every
 * lifecycle, state-saving and permission callback after that is forwarded to the same manager, so
 * the camera follows the activity's lifecycle. The toolbar's back arrow finishes the activity.
 */
package com.mirotro.app_android.scan;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mirotro.app_android.R;

public class CaptureActivity extends AppCompatActivity {

    private DecoratedBarcodeView barcodeView;
    private CaptureManager capture;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window flag is already in place when the layout is
        // inflated.
        setTranslucentStatus();
        setContentView(R.layout.activity_capture);
        initToolbar();
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeView);
        // Must run before decode so the scanner is configured from the Intent extras and any saved
        // state before scanning starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API level 19; on older devices the status bar is
        // left as it is.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // OR-ing keeps whatever flags the window already had.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("二维码扫描");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees the key first; only keys it does not consume fall through to the
        // default activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
