/*
 * Builds one permission request around an Activity or support Fragment host and reports the
 * outcome to that host through PermissionCallback. request() collects the permissions not yet
 * granted, may show a rationale dialog first, and then asks the system through ask(). The system's
 * answer is sorted only when the host passes itself and the arguments it received to the static
 * onRequestPermissionsResult. The request code travels with every callback, so one host can tell
 * several requests apart.
 */
package com.lormelor.hszxproject.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests. with(host).addRequestCode(code).permissions(...).rationale(text)
 * .request() asks for the permissions that are not granted yet; the host forwards its
 * onRequestPermissionsResult to the static method of the same name. The host hears back through
 * PermissionCallback: onPermissionGranted when every permission of the request is granted (at once
 * when they already were), onPermissionDenied with the refused ones otherwise.
 */
public class EasyPermission {

    private final Object host;
    private int requestCode;
    /**
     * Starts empty, so request() without permissions() finds nothing missing and reports
     * onPermissionGranted with an empty list.
     */
    private String[] permissions = new String[0];
    private String rationale;

    private EasyPermission(Object host) {
        this.host = host;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public static EasyPermission with(Fragment fragment) {
        return new EasyPermission(fragment);
    }

    public EasyPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public EasyPermission rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public void request() {
        Activity activity = getActivity(host);
        // A Fragment not attached to an Activity gives null here, and the request ends with no
        // callback at all.
        if (activity == null) {
            return;
        }
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Before Android M permissions are fixed at install and no prompt exists. In that case,
        // and when nothing is missing, the callback gets the whole requested list, not just the
        // missing part.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            granted(host, requestCode, Arrays.asList(permissions));
            return;
        }
        // The dialog appears only when the system says at least one missing permission deserves an
        // explanation, usually after an earlier refusal, and a non-empty rationale was set.
        boolean showRationale = false;
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showRationale = true;
                break;
            }
        }
        if (showRationale && rationale != null && rationale.length() > 0) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ask(missing);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports the missing permissions as denied without asking the
                            // system.
                            denied(host, requestCode, missing);
                        }
                    })
                    .show();
        } else {
            ask(missing);
        }
    }

    private void ask(List<String> missing) {
        String[] asked = missing.toArray(new String[missing.size()]);
        // A Fragment host must request through itself so the answer reaches the Fragment's
        // onRequestPermissionsResult. The Activity cast holds because with() accepts only these
        // two kinds of host.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(asked, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, asked, requestCode);
        }
    }

    /**
     * Sorts the system's answer into granted and refused permissions and calls the host back.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // grantResults can be shorter than permissions, for example empty when the prompt was
            // interrupted; any entry with no result counts as refused.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An answer listing no permissions at all also lands in onPermissionDenied, with an empty
        // list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            granted(host, requestCode, granted);
        } else {
            denied(host, requestCode, denied);
        }
    }

    private static void granted(Object host, int requestCode, List<String> perms) {
        // A host that does not implement PermissionCallback hears nothing.
        if (host instanceof PermissionCallback) {
            ((PermissionCallback) host).onPermissionGranted(requestCode, perms);
        }
    }

    private static void denied(Object host, int requestCode, List<String> perms) {
        if (host instanceof PermissionCallback) {
            ((PermissionCallback) host).onPermissionDenied(requestCode, perms);
        }
    }

    private static Activity getActivity(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        return null;
    }

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }
}
