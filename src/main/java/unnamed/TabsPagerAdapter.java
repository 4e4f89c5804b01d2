/*
 * Backs a ViewPager with fragments and their titles held in parallel lists, where index i of each
 * list belongs to the i-th added fragment. Subtitles are kept in a third list and read back by
 * position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles, subtitles;

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        subtitles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment frag, String title, String subtitle) {
        fragments.add(frag);
        titles.add(title);
        subtitles.add(subtitle);
    }

    /**
     * Adds no subtitle. getPageSubtitle(i) therefore matches fragment i only while every earlier
     * fragment was added with the three-argument form.
     */
    public void addFragment(Fragment frag, String title) {
        fragments.add(frag);
        titles.add(title);
    }

    public void setTitle(int position, String title) {
        titles.set(position, title);
        // Notifies the pager so the tab labels read getPageTitle again. position must be an
        // existing index, or set throws IndexOutOfBoundsException.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public String getPageSubtitle(int position) {
        return subtitles.get(position);
    }
}
