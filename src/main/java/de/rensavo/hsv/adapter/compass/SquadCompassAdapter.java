/*
 * Pages through a list of players with one fragment per player; the page count, each page's
 * fragment and each page's title are all read from the same list by position.
 */
package de.rensavo.hsv.adapter.compass;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import de.rensavo.hsv.fragments.squad.SquadPlayerItemFragmentRV;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.utils.PlayerUtils;

import java.util.List;

public class SquadCompassAdapter extends FragmentStatePagerAdapter
{
    /**
     * Only the reference is stored, so getCount follows the list's current size, and the pager
     * learns of changes only through notifyDataSetChanged.
     */
    private List<Player> players;

    public SquadCompassAdapter(FragmentManager fm, List<Player> players)
    {
        super(fm);
        this.players = players;
    }

    @Override
    public int getCount()
    {
        return players.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        // The position indexes the list directly, so it must be below getCount.
        return SquadPlayerItemFragmentRV.newInstance(players.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return PlayerUtils.getDisplayName(players.get(position));
    }
}
