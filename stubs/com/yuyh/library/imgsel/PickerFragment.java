/*
 * Part of the image selector stand-in (see ISNav): a fragment without a view that opens the system
 * picker or camera for its activity, turns the answer into file paths (copying picked content into
 * the app's cache folder), and hands them to the activity's onActivityResult under ISNav's request
 * code, in the extra ISNav.INTENT_RESULT. A cancelled pick is handed on as RESULT_CANCELED without
 * data.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PickerFragment extends Fragment {

    private static final String TAG = "ISNav";
    private static final int PICK = 1;

    static void start(Activity activity, int requestCode, boolean camera, int maxNum) {
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putBoolean("camera", camera);
        args.putInt("maxNum", maxNum);
        PickerFragment fragment = new PickerFragment();
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG + requestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (getArguments().getBoolean("camera")) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getArguments().getInt("maxNum") > 1);
        }
        startActivityForResult(intent, PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Activity activity = getActivity();
        final int callerCode = getArguments().getInt("requestCode");
        final boolean camera = getArguments().getBoolean("camera");
        final int maxNum = getArguments().getInt("maxNum");
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null) {
            deliver(activity, callerCode, Activity.RESULT_CANCELED, null);
            return;
        }
        new Thread(() -> {
            Intent result = new Intent();
            try {
                if (camera) {
                    // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT makes the camera app return only a
                    // small thumbnail Bitmap in the "data" extra, so the file handed on holds that
                    // small picture, re-encoded as JPEG at quality 90, not a full-resolution
                    // photo.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    File file = newCacheFile(activity);
                    try (OutputStream out = new FileOutputStream(file)) {
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    result.putExtra(ISNav.INTENT_RESULT, file.getAbsolutePath());
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    for (Uri uri : pickedUris(data)) {
                        // The system picker's EXTRA_ALLOW_MULTIPLE is only a yes/no flag with no
                        // count, so picks beyond maxNum are dropped here without notice; with
                        // maxNum 9 and 12 images picked, the first 9 in the picker's order are
                        // returned.
                        if (paths.size() < maxNum) {
                            paths.add(toPath(activity, uri));
                        }
                    }
                    result.putStringArrayListExtra(ISNav.INTENT_RESULT, paths);
                }
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "could not read the picked image", e);
                activity.runOnUiThread(() -> deliver(activity, callerCode, Activity.RESULT_CANCELED, null));
                return;
            }
            activity.runOnUiThread(() -> deliver(activity, callerCode, Activity.RESULT_OK, result));
        }).start();
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private static String toPath(Activity activity, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newCacheFile(activity);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private static File newCacheFile(Activity activity) throws IOException {
        return File.createTempFile("IMG_", ".jpg", activity.getCacheDir());
    }

    /** Calls the activity's onActivityResult, as the activity's own request would have. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "could not hand the result to " + activity, e);
        }
    }
}
