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
     * Titles the activity with the way it came: "left > new".
     */
    @Override
    public void viewChanged(NavView left, NavView now) {
        activity().setTitle(left == null ? now.tag : left.tag + " > " + now.tag);
    }
}
