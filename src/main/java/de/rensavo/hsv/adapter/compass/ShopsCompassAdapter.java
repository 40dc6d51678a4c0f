package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rensavo.hsv.fragments.WebFragment;

import java.io.Serializable;

/**
 * An PagerAdapter to display the shop pages in a ViewPager. ShopsFragment tracks page 0 as shop and
 * every other page as ticketing; the referer of each page picks WebFragment's shop tracking tab.
 */
public class ShopsCompassAdapter extends AbstractViewPagerFragmentStatePagerAdapter {

  private final Context context;

  public ShopsCompassAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }

  public ShopsCompassPage getPage(int position) {
    return ShopsCompassPage.values()[position];
  }

  @Override
  public int getCount() {
    return ShopsCompassPage.values().length;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    ShopsCompassPage page = getPage(position);
    return WebFragment.newInstance(page.getUrl(), page.getReferer(), true, false, true);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return context.getString(getPage(position).getTitleId());
  }

  /**
   * Enum to describe the available shop pages. Declaration order is tab order.
   */
  public enum ShopsCompassPage implements Serializable {
    FANSHOP(R.string.shops_page_fanshop, "https://shop.club.example/", "shops/fanshop"),
    TICKETING(R.string.shops_page_ticketing, "https://tickets.club.example/", "shops/ticketing"),
    VIP_TICKETS(R.string.shops_page_vip_tickets, "https://tickets.club.example/vip/", "shops/vip-tickets");

    private final int mTitleId;

    private final String mUrl;

    private final String mReferer;

    ShopsCompassPage(int titleId, String url, String referer) {
      mTitleId = titleId;
      mUrl = url;
      mReferer = referer;
    }

    public int getTitleId() {
      return mTitleId;
    }

    public String getUrl() {
      return mUrl;
    }

    public String getReferer() {
      return mReferer;
    }
  }
}
