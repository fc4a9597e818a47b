/*
 * Callbacks the menu presenter uses to show sports and open settings.
 */
package com.zendefen.sporteventz.menu;

import java.util.List;

public interface MenuView {
    void showSports(List sports);
    void openSettings();
}
