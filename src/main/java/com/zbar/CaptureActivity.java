/*
 * Runs a camera preview that scans a code and hands the decoded text back to the caller under the
 * extra "UUIDStringResult". The scan-line sweep animator is built only on the first window focus,
 * when the crop layout has a measured height, and that first focus also starts scanning. After
 * that, onResume restarts scanning and onPause stops it. A scan, the skip button and the back
 * button each set a result code and finish. Push is turned off in onResume and onDestroy and
 * turned on in onPause.
 */
package com.zbar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.utils.UIUtils;
import com.igexin.sdk.PushManager;
import com.zbar.camera.CameraPreview;
import com.zbar.camera.ScanCallback;

/**
 * 扫描二维码/条形码页面
 */
public class CaptureActivity extends AppCompatActivity {
    private CameraPreview mPreviewView;
    private ImageView mScanLine;
    private RelativeLayout mContainer;
    private RelativeLayout mCropLayout;
    private ValueAnimator mScanAnimator;
    private ImageView cancelScanButton;
    /**
     * Tracks the torch state for the toggle button; it starts false, so the first tap turns the
     * light on.
     */
    private boolean isOpenLight = false;
    private ImageView scan_back;
    private TextView textView;
    private TextView scan_text_guide;
    private TextView scan_jump;
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        mPreviewView = (CameraPreview) findViewById(R.id.capture_preview);
        mScanLine = (ImageView) findViewById(R.id.capture_scan_line);
        mContainer = (RelativeLayout) findViewById(R.id.capture_containter);
        mCropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        cancelScanButton = (ImageView) findViewById(R.id.btn_cancel_scan);
        scan_back = (ImageView) findViewById(R.id.scan_back);
        textView = (TextView)findViewById(R.id.textView);
        textView.setText(UIUtils.getString(R.string.TK_P2PDevice));
        scan_text_guide = (TextView) findViewById(R.id.scan_text_guide);
        scan_text_guide.setText(UIUtils.getString(R.string.TK_NoteScanTip));
        scan_jump = (TextView) findViewById(R.id.scan_jump);
        scan_jump.setText(UIUtils.getString(R.string.TK_ScanSkip));
        mPreviewView.setScanCallback(resultCallback);
        // Scales the line's height from 0 to full over 1200 ms and restarts forever, on top of the
        // separate translationY sweep built in onWindowFocusChanged.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setRepeatCount(ScaleAnimation.INFINITE);
        animation.setRepeatMode(ScaleAnimation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        mScanLine.startAnimation(animation);
        initListener();
    }
    public void initListener(){
        scan_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("UUIDStringResult", "");
                intent.putExtras(bundle);
                // Result code 0 equals RESULT_CANCELED, so the caller sees a cancel with an empty
                // string.
                CaptureActivity.this.setResult(0, intent);
                finish();
            }
        });
        scan_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("UUIDStringResult", "");
                intent.putExtras(bundle);
                // Skip uses code 1, the same code as a successful scan, so only the empty string
                // tells the caller that nothing was scanned.
                CaptureActivity.this.setResult(1, intent);
                finish();
            }
        });
        cancelScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the light and the flag together, so they stay in step as long as
                // nothing else switches the light.
                if (isOpenLight) {
                    mPreviewView.getmCameraManager().offLight();
                    isOpenLight = false;
                } else {
                    mPreviewView.getmCameraManager().openLight();
                    isOpenLight = true;
                }
            }
        });
    }
    private ScanCallback resultCallback = new ScanCallback() {

        @Override
        public void onScanResult(String result) {
            // Camera and animator are stopped before the result is set, so the preview is released
            // before the activity closes.
            stopScan();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Line breaks are removed from the decoded text; for example "AB\nCD" is returned as
            // "AB" followed by "CD", joined as one string.
            bundle.putString("UUIDStringResult", result.replace("\n",""));
            intent.putExtras(bundle);
            CaptureActivity.this.setResult(1, intent);
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the animator is still null, so scanning waits for
        // onWindowFocusChanged; later resumes restart it here.
        if (mScanAnimator != null) {
            startScanUnKnowPermission();
        }
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
    }

    @Override
    public void onPause() {
        stopScan();
        super.onPause();
        PushManager.getInstance().turnOnPush(MyApplication.getContext());
    }

    /**
     * 开始扫描二维码
     */

    private void startScanUnKnowPermission() {
        startScanWithPermission();
    }

    /**
     * 授予了权限之后调用此方法可以启动二维码扫描。
     */
    private void startScanWithPermission() {
        // If the preview cannot start, the activity finishes without calling setResult, so the
        // caller gets the default cancel code.
        if (mPreviewView.start()) {
            mScanAnimator.start();
        } else {
            finish();
        }
    }

    /**
     * 关闭二维码扫描，避免不必要的资源占用
     */

    private void stopScan() {
        // the animator is only created once the window has gained focus
        if (mScanAnimator != null) {
            mScanAnimator.cancel();
        }
        // The preview is stopped even when the animator was never built, for example when the
        // activity pauses before it first gains focus.
        mPreviewView.stop();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The null check means the animator is built only once; later focus changes do nothing
        // here.
        if (mScanAnimator == null) {
            // The sweep distance in pixels is the crop box height minus 25; a 600 px box gives a
            // 575 px travel, so the line stays inside the box.
            final int containerH = mCropLayout.getMeasuredHeight() - 25;

            mScanAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, containerH).setDuration(3000);
            mScanAnimator.setInterpolator(new LinearInterpolator());
            mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // REVERSE makes the line move down over 3000 ms and then back up, repeating forever.
            mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);

            startScanUnKnowPermission();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
    }
}
