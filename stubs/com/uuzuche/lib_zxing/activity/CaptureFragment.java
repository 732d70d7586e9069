// Stand-in for the lib_zxing library (com.uuzuche.lib_zxing), written from this project's callers.
// Shows the layout given through CodeUtils.setFragmentArgs over a camera preview, reads each
// preview frame with zxing core and hands the first code to the AnalyzeCallback; scanning stops
// then until a message reaches getHandler() (ZxingUtil.restart). onAnalyzeFailed is called when
// the camera cannot be opened. The camera itself is a device (see CameraManager).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.io.IOException;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private View rootView;
    private SurfaceView surfaceView;
    private boolean hasSurface;
    private volatile boolean scanning;
    private Handler handler;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public View getRootView() {
        return rootView;
    }

    /** Any message sent here starts reading frames again. */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt(CodeUtils.LAYOUT_ID, -1) : -1;
        View custom = layoutId != -1 ? inflater.inflate(layoutId, frame, false) : null;
        surfaceView = custom != null ? findSurfaceView(custom) : null;
        if (surfaceView == null) {
            surfaceView = new SurfaceView(inflater.getContext());
            frame.addView(surfaceView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (custom != null) {
            frame.addView(custom);
        }
        rootView = frame;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                requestFrame();
            }
        };
        return rootView;
    }

    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (CameraManager.get().openDriver() == null) {
            // Without a camera nothing can be read: the callback hears it once.
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        if (hasSurface) {
            startPreview(holder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scanning = false;
        handler.removeCallbacksAndMessages(null);
        surfaceView.getHolder().removeCallback(this);
        CameraManager.get().closeDriver();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void startPreview(SurfaceHolder holder) {
        Camera camera = CameraManager.get().getCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            return;
        }
        requestFrame();
    }

    private void requestFrame() {
        Camera camera = CameraManager.get().getCamera();
        if (camera == null || !isResumed()) {
            return;
        }
        scanning = true;
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (!scanning || data == null || decodeHandler == null) {
            return;
        }
        final Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(() -> decode(data, width, height));
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source;
        Result result;
        try {
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException | IllegalArgumentException e) {
            source = null;
            result = null;
        } finally {
            reader.reset();
        }
        final Result found = result;
        final PlanarYUVLuminanceSource frame = source;
        handler.post(() -> {
            if (!scanning) {
                return;
            }
            if (found == null) {
                requestFrame();
                return;
            }
            scanning = false;
            if (analyzeCallback != null) {
                // renderThumbnail from zxing core gives a greyscale image at half the frame's
                // width and height, so a 1280x720 preview frame reaches onAnalyzeSuccess as a
                // 640x360 grey bitmap, not a full-size or colour frame.
                int[] pixels = frame.renderThumbnail();
                Bitmap bitmap = Bitmap.createBitmap(pixels, frame.getThumbnailWidth(),
                        frame.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                analyzeCallback.onAnalyzeSuccess(bitmap, found);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (isResumed()) {
                startPreview(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
