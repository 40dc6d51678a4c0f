/*
 * Turns navigation choices into events on subjects that the view observes. The constructor builds
 * the drawer list from the active OverlayMenuItem values. Unless the launch extra asks for the
 * match day or names a match, it also selects the home bottom tab. openItem maps a drawer index to
 * an OverlayMenuItem, adds the item's URL or page key as data, and routes through selectItem,
 * which records the index in selectedItemIndex. That field is written into and read from a Bundle,
 * and restoreState reopens the recorded item with force set.
 */
package de.rensavo.hsv.viewmodels.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.models.navigation.MenuBottomItem;
import de.rensavo.hsv.models.navigation.NavigationDrawerItem;
import de.rensavo.hsv.models.navigation.NavigationDrawerMenuItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.Triple;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class MenuNavigationViewModel extends AbstractContextViewModel {

    /**
     * Emits the chosen overlay item with its payload: an absolute URL string, a page key string,
     * or null for items opened without data.
     */
    public BehaviorSubject<Pair<OverlayMenuItem, Object>> menuItemSelected = BehaviorSubject.create();

    /**
     * Emits bottom-tab selections as (tab, payload, title). The payload is null for home, the
     * MatchIntentExtra for match center and the Match for live. Only live carries a title.
     */
    public BehaviorSubject<Triple<MenuBottomItem, Object, String>> bottomItemSelected = BehaviorSubject.create();

    public BehaviorSubject<List<NavigationDrawerItem>> drawerItems = BehaviorSubject.create();

    public BehaviorSubject<Boolean> matchDayOpen = BehaviorSubject.create();

    public BehaviorSubject<Integer> selectedPosition = BehaviorSubject.create();

    /**
     * Fires with null after every item that opens a URL or page key; the emitted value itself
     * carries nothing.
     */
    public BehaviorSubject<Void> externalLinkOpened = BehaviorSubject.create();

    public BehaviorSubject<Integer> adPageId = BehaviorSubject.create();

    @BundleArg
    public int selectedItemIndex = -1;

    // region Constructors

    /**
     * @param context A context.
     */
    public MenuNavigationViewModel(@NonNull Context context, @Nullable MatchIntentExtra extra) {

        super(context);

        // The match center entry appears in the drawer only when the launch extra asks to open the
        // match day.
        populateDrawer(extra != null && extra.openMatchDay);

        // Home is selected when there is no extra, or when the extra neither opens the match day
        // nor names a match with a non-zero id. For example, openMatchDay false with match.id 0
        // still lands on home, while match.id 42 selects nothing here.
        if (extra == null || (!extra.openMatchDay && (extra.match == null || extra.match.id == 0))) {
            // open home on start

            selectHome();
        }
    }

    // endregion

    // region Private Methods

    private void selectItem(int position, boolean force, Object data) {

        // Out-of-range positions are dropped without emitting anything.
        if (isValidIndex(position)) {
            // Choosing the item that is already selected without force still emits it again, but
            // skips the index assignment.
            if (!force && position == selectedItemIndex) {
                menuItemSelected.onNext(Pair.create(OverlayMenuItem.values()[position], data));
                return;
            }

            selectedItemIndex = position;
            menuItemSelected.onNext(Pair.create(OverlayMenuItem.values()[position], data));
        }
    }

    // endregion

    // region Overridden Methods

    @Override
    public void restoreState(@Nullable Bundle bundle) {

        // Fields are restored first because openItem reads selectedItemIndex.
        BundleBuilder.apply(bundle, this);

        // force lets the restored item emit even though its index equals selectedItemIndex. With
        // the default -1, isValidIndex rejects it and nothing opens.
        openItem(selectedItemIndex, true);
    }

    @Override
    public void saveState(Bundle bundle) {

        BundleBuilder.buildInto(bundle, this);
    }

    // endregion

    // region Public Methods

    public void populateDrawer(boolean openMatchDay) {

        ArrayList<NavigationDrawerItem> items = new ArrayList<>();

        // Drawer entries follow enum order, filtered to active items. MATCH_CENTER is left out
        // unless openMatchDay is true.
        for (OverlayMenuItem menuItem : OverlayMenuItem.values()) {
            if (menuItem.isActive() && (menuItem != OverlayMenuItem.MATCH_CENTER || openMatchDay)) {
                items.add(new NavigationDrawerMenuItem(menuItem));
            }
        }

        matchDayOpen.onNext(openMatchDay);
        drawerItems.onNext(items);
    }

    public boolean isValidIndex(int position) {

        // Bounds come from the whole enum, not the drawer list, so an index also counts as valid
        // for an item hidden from the drawer.
        return position >= 0 && position < OverlayMenuItem.values().length;
    }

    public void selectHome() {

        bottomItemSelected.onNext(Triple.create(MenuBottomItem.HOME, null, null));
    }

    public void selectMatchCenter(MatchIntentExtra extra) {

        bottomItemSelected.onNext(Triple.create(MenuBottomItem.MATCH_CENTER, extra, null));
    }

    public void selectLive(Match match, String matchTitle) {

        bottomItemSelected.onNext(Triple.create(MenuBottomItem.LIVE, match, matchTitle));
    }

    /**
     * Opens an item by its index.
     *
     * @param index The index of the item.
     */
    public void openItemByIndex(int index) {

        // Not forced, so opening the current item re-emits it without reassigning the index.
        openItem(index, false);
    }

    public void openItem(int menuItemIndex, boolean force) {

        if (!isValidIndex(menuItemIndex)) {
            return;
        }

        OverlayMenuItem item = OverlayMenuItem.values()[menuItemIndex];

        String url;

        // Web items pass an absolute URL, while privacy and imprint pass a short page key. Each of
        // these cases then signals externalLinkOpened after the selection. Every other item is
        // selected with null data.
        switch (item) {
            case HSV_LIVE:
                url = "https://live.club.example/";

                selectItem(menuItemIndex, force, url);

                externalLinkOpened.onNext(null);
                break;
            case HSV_PRESS_MIRROR:
                url = "https://www.club.example/news/pressespiegel/";

                selectItem(menuItemIndex, force, url);

                externalLinkOpened.onNext(null);
                break;
            case HSV_TOTAL:
                url = "https://tv.club.example/";

                selectItem(menuItemIndex, force, url);

                externalLinkOpened.onNext(null);
                break;
            case CHRISTMAS_CALENDAR:
                url = "https://www.app-helper.com/advent/?appid=YOUR_APP_ID&cs=1&ref=App";

                selectItem(menuItemIndex, force, url);

                externalLinkOpened.onNext(null);
                break;
            case PRIVACY:
                // A key string rather than a URL is handed on as data, as for the imprint below.
                String dataProtectionUrl = "datenschutz_hsv";

                selectItem(menuItemIndex, force, dataProtectionUrl);
                externalLinkOpened.onNext(null);
                break;

            case IMPRINT:
                String imprintUrl = "impressum_hsv";

                selectItem(menuItemIndex, force, imprintUrl);
                externalLinkOpened.onNext(null);
                break;
            default:
                selectItem(menuItemIndex, force, null);
        }
    }

    // endregion
}
