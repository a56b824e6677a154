/*
 * Supplies the promotion service's base URL, read from the ads_service_url string resource through
 * the stored context. xsdjzfrop always returns null.
 */
package exito.photo.frame.firework.MitUtils;

import android.content.Context;

import exito.photo.frame.firework.R;

/**
 * Where the promotion service is: its base URL comes from the ads_service_url setting and ends
 * in '/', so endpoint names are appended to it. The frames are plain images: there is no key.
 */
public class LoadMakSekure {

    /**
     * Only getString is called on this context.
     */
    private final Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    public String MitAdsService() {
        return context.getString(R.string.ads_service_url);
    }

    public String xsdjzfrop() {
        return null;
    }
}
