// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions), written from this
// project's callers, on rxjava 1. Permissions already granted answer at once; the others are asked
// through the Activity (a headless fragment calls requestPermissions) and answered from the real
// grant result.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One answer per permission, in the order asked. Subscribe on the main thread. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.unsafeCreate((Subscriber<? super Permission> subscriber) -> {
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                // Granted permissions are sent at once, ahead of the ones that still need asking.
                // With a mix, the answers therefore leave argument order, which the library keeps.
                if (isGranted(name)) {
                    subscriber.onNext(new Permission(name, true, false));
                } else {
                    ask.add(name);
                }
            }
            if (ask.isEmpty()) {
                subscriber.onCompleted();
                return;
            }
            final String[] names = ask.toArray(new String[0]);
            // Each call makes its own system request, even for a permission already being asked.
            // The library joins such calls to the pending request and answers permissions revoked
            // by policy as denied without asking; this stub does neither.
            requestFragment().ask(names, (answered, results) -> {
                // An interrupted request answers with empty arrays: those permissions count as denied.
                for (int i = 0; i < names.length; i++) {
                    boolean granted = results.length == names.length
                            && results[i] == PackageManager.PERMISSION_GRANTED;
                    boolean rationale = !granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && activity.shouldShowRequestPermissionRationale(names[i]);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new Permission(names[i], granted, rationale));
                    }
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            });
        });
    }

    /** true once every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission permission : list) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    /** Headless fragment that asks for permissions and hands back the grant results. */
    public static class RequestFragment extends Fragment {
        private final android.util.SparseArray<ResultListener> pending = new android.util.SparseArray<>();
        private int nextCode = 1;

        public RequestFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, ResultListener listener) {
            int code = nextCode;
            nextCode = nextCode % 0xff + 1;
            pending.put(code, listener);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ResultListener listener = pending.get(requestCode);
            if (listener != null) {
                pending.remove(requestCode);
                listener.onResult(permissions, grantResults);
            }
        }
    }
}
