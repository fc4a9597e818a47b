/*
 * Calls a main screen offers: reload content, switch sport, read its title.
 */
package com.zendefen.sporteventz;

import com.zendefen.sporteventz.models.Sport;

public interface MainView {
    void refreshContent();

    void selectSport(Sport sport);

    String getToolbarTitle();
}
