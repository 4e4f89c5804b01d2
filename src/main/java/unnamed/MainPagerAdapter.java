/*
 * Feeds a ViewPager three welcome pages, each inflated from one layout and filled with the
 * drawable and string at its position. Pages are added to the container when they are created and
 * removed when they are destroyed.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chat.stupid.app.R;

/**
 * Welcome carousel shown before login. Page i shows images[i] above texts[i].
 */
public class MainPagerAdapter extends PagerAdapter {

    private int[] images = {R.drawable.ic_game_join, R.drawable.ic_trophy, R.drawable.ic_paytm_reward};
    private int[] texts = {R.string.welcome_page_play, R.string.welcome_page_win, R.string.welcome_page_cash};
    private Context context;

    public MainPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // images and texts must stay the same length, since the page count comes from images
        // alone.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity decides
        // whether a view belongs to it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching to the container, then added explicitly below, because the
        // pager requires the view to be in the container.
        View page = LayoutInflater.from(context).inflate(R.layout.single_welcome_page, container, false);
        ((ImageView) page.findViewById(R.id.welcome_page_image)).setImageResource(images[position]);
        ((TextView) page.findViewById(R.id.welcome_page_text)).setText(texts[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem.
        container.removeView((View) object);
    }
}
