package com.lormelor.hszxproject.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseActivity;

import java.util.EnumMap;
import java.util.Map;

import stubs.camera.CameraStandIn;

/**
 * Scan screen. While it is in front it reads the camera's current frame every FRAME_DELAY ms and
 * decodes it with zxing; the first code found goes back to the caller as RESULT_OK with the text
 * under SCAN_RESULT. Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends BaseActivity {

    /** Extra of the result intent holding the decoded text. */
    public static final String SCAN_RESULT = "result";

    private static final long FRAME_DELAY = 300;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mReadFrame = new Runnable() {
        @Override
        public void run() {
            String text = decode(CameraStandIn.getFrame());
            if (text != null) {
                Intent data = new Intent();
                data.putExtra(SCAN_RESULT, text);
                setResult(RESULT_OK, data);
                finish();
            } else {
                mHandler.postDelayed(this, FRAME_DELAY);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(mReadFrame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mReadFrame);
    }

    /**
     * The text of the first barcode found in the frame, or null when there is none.
     */
    static String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
