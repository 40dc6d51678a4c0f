/*
 * Shows the parts of a news item in a list, binding each component by its position so that the
 * view also learns whether it carries a mobile ad, and which kind. getView reuses the given view
 * or creates a new one, then hands it to bindComponent, which takes the ad type from
 * getMobileAdType.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.rensavo.hsv.common.ArrayAdapter;
import de.rensavo.hsv.network.models.news.NewsComponent;
import de.rensavo.hsv.views.news.NewsComponentView;
import de.rensavo.hsv.views.news.NewsComponentView.NewsComponentMobileAdType;

import java.util.ArrayList;
import java.util.List;

public class NewsComponentsAdapter extends ArrayAdapter<NewsComponent, NewsComponentView> {

    /**
     * The same list handed to the base adapter, kept here for access by index.
     */
    private List<NewsComponent> components = new ArrayList<>();

    public NewsComponentsAdapter (Context context, List<NewsComponent> components) {
        super(context, components);

        this.components = components;
    }


    /**
     * With one component, that component gets the single-component ad. With four or more, only
     * index 3 gets an ad, so with 6 components only the fourth has one. With two or three, the
     * second to last gets it: index 1 of 3, or index 0 of 2. Every other index gets NO_MOBILE_AD.
     */
    private NewsComponentMobileAdType getMobileAdType(int index) {

        if (components.size() == 1) {
            return NewsComponentMobileAdType.MOBILE_AD_FOR_ONE_COMPONENT;
        }

        if (components.size() >= 4 && index == 3) {
            return NewsComponentMobileAdType.MOBILE_AD_FOR_MORE_THAN_ONE_COMPONENTS;
        }

        if (components.size() > 1 && components.size() < 4 && index == components.size() - 2) {
            return NewsComponentMobileAdType.MOBILE_AD_FOR_MORE_THAN_ONE_COMPONENTS;
        }

        return NewsComponentMobileAdType.NO_MOBILE_AD;
    }


    /**
     * Binding happens by index instead of through bindView because the ad type depends on the
     * position.
     */
    @Override
    public View getView(int index, View recyclableView, ViewGroup viewGroup) {

        // Any recycled view is taken to be a NewsComponentView.
        NewsComponentView componentView = (NewsComponentView) recyclableView;

        if (componentView == null) {
            componentView = createView(index);
        }

        bindComponent(componentView, index);

        return componentView;

    }


    // region protected
    // --------------------------------------------------

    @Override
    protected void bindView(NewsComponentView news, NewsComponent newsComponent) {
        // binding is done per position in bindComponent
    }

    protected void bindComponent(NewsComponentView newsComponentView, int position) {
        NewsComponentMobileAdType newsComponentMobileAdType = this.getMobileAdType(position);
        newsComponentView.getViewModel().bindComponent(components.get(position), newsComponentMobileAdType);
    }

    @Override
    protected void reuseView(NewsComponentView newsComponentView) {
        // nothing to reset
    }

    @Override
    protected NewsComponentView createView(int position) {
        return new NewsComponentView(getContext());
    }

    // --------------------------------------------------
    // endregion
}
