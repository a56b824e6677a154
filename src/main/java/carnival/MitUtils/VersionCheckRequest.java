/*
 * Volley string request that carries the installed version code as a form parameter. The response
 * and the error go to the listeners the splash screen supplies.
 */
package carnival.MitUtils;

import android.content.pm.PackageManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.firework.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts this app's version code to check_version_code; the service answers {"flag": true} when a
 * newer version exists.
 */
public class VersionCheckRequest extends StringRequest {

    private final int versionCode;

    public VersionCheckRequest(SplashActivity activity, int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) throws PackageManager.NameNotFoundException {
        super(method, url, listener, errorListener);
        // Read once, at construction; a missing package surfaces to the caller as
        // NameNotFoundException.
        versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("version_code", String.valueOf(versionCode));
        return params;
    }
}
