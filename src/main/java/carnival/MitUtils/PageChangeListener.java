/*
 * Keeps the creation viewer's counter in step with the pager: each selected page refreshes it, and
 * scroll events are ignored.
 */
package carnival.MitUtils;

import androidx.viewpager.widget.ViewPager;

import exito.photo.frame.firework.activity.CreationViewActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final CreationViewActivity activity;

    public PageChangeListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Skipped when files is empty; any exception, such as files being null, is printed and
            // swallowed so paging continues.
            if (CreationViewActivity.files.length > 0) CreationViewActivity.refreshCounter(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
