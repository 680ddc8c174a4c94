/*
 * Swaps views in the window's content frame. On bind it registers "first" with FirstController and
 * "second" with no controller, then shows first.
 */
package android.mvc.example;

import android.mvc.controller.Navigatior;

public class MainNavigator extends Navigatior<MainActivity> {
    @Override
    public int contentId() {
        return android.R.id.content;
    }

    @Override
    protected void onBind() {
        registerView("first", R.layout.first, FirstController.class);
        registerView("second", R.layout.second);
        changeView(R.layout.first);
    }

    @Override
    protected void onUnbind() {
    }

    /**
     * Titles the activity with the way it came: "from > to".
     */
    @Override
    public void viewChanged(NavView from, NavView to) {
        // The first display has from as null and gives "first"; the move after that gives "first >
        // second".
        activity().setTitle(from == null ? to.tag : from.tag + " > " + to.tag);
    }
}
