/*
 * Switches an activity's content container between registered layouts by replacing fragments. Each
 * layout id maps to a NavView that holds a tag and an optional controller class. changeView looks
 * one up, reuses the fragment already held under its tag or builds a DefaultFragment, and swaps it
 * into contentId() with the default animations. currentView tracks the last shown view, and back
 * stack entries carry the tag of the view being left so popBackstack can restore currentView.
 */
package android.mvc.controller;

import android.mvc.R;
import android.mvc.views.ActivityContent;
import android.mvc.views.DefaultFragment;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

public abstract class Navigatior<T extends ActivityContent> extends BaseController<T> {
    /**
     * Keyed by layout id, so registering the same id again replaces the earlier NavView.
     */
    private HashMap<Integer, NavView> views = new HashMap<>();
    private NavView currentView = null;
    private int defInAnim, defOutAnim;

    public Navigatior() {
        defInAnim = R.anim.slide_in_top;
        defOutAnim = R.anim.slide_out_bottom;
    }

    abstract public int contentId();

    public void changeView(@LayoutRes int to) {
        changeView(to, false);
    }

    public void changeView(@LayoutRes int to, boolean addToBackStack) {
        // An id that was never registered, or was removed, throws here before any transaction
        // starts.
        NavView destinationView = views.get(to);

        if (destinationView == null) {
            throw new RuntimeException("No such view[" + to + "]");
        }

        FragmentManager manager = activity().getSupportFragmentManager();
        Fragment fragment = destinationView.provideView(manager);

        FragmentTransaction transaction = manager.beginTransaction();
        // The same pair serves both enter/exit and the pop animations, so going back replays them.
        transaction.setCustomAnimations(defInAnim, defOutAnim, defInAnim, defOutAnim);
        transaction.replace(contentId(), fragment, destinationView.tag);

        if (addToBackStack) {
            // Naming the entry after the view being left lets popBackstack map it back; when
            // nothing was shown yet the name is null.
            String currentTag = currentView == null ? null : currentView.tag;
            transaction.addToBackStack(currentTag);
        }

        transaction.commit();
        // commit() only schedules the transaction, so viewChanged runs before the new fragment is
        // attached.
        viewChanged(currentView, destinationView);
        currentView = destinationView;
    }

    public void viewChanged(NavView from, NavView to) {
    }

    public void popBackstack() {
        FragmentManager manager = activity().getSupportFragmentManager();
        int backStackSize = manager.getBackStackEntryCount();
        if (backStackSize == 0) {
            return;
        }

        FragmentManager.BackStackEntry e = manager.getBackStackEntryAt(backStackSize - 1);
        String backStackName = e.getName();
        // Back stack entries are named by the tag of the view they return to
        NavView destination = null;
        // An entry named null matches no view, so it is left on the stack. For example, showing A
        // and then calling changeView(B, true) names the entry after A, and popping restores A as
        // currentView.
        for (NavView view : views.values()) {
            if (view.tag != null && view.tag.equals(backStackName)) {
                destination = view;
            }
        }
        if (destination != null) {
            manager.popBackStack();
            currentView = destination;
        }
    }

    public NavView registerView(String tag, @LayoutRes int id) {
        NavView newView = new NavView(id, tag, null);
        views.put(id, newView);
        return newView;
    }

    public <E extends BaseController> NavView registerView(String tag, @LayoutRes int id, Class<E> controller) {
        NavView newView = new NavView(id, tag, controller);
        views.put(id, newView);
        return newView;
    }

    public void removeView(NavView view) {
        views.remove(view.layoutId);
    }

    // Setter/Getter
    public NavView currentView() {
        return this.currentView;
    }

    public void currentView(NavView view) {
        this.currentView = view;
    }

    public int defInAnim() {
        return this.defInAnim;
    }

    public void defInAnim(int in) {
        this.defInAnim = in;
    }

    public int defOutAnim() {
        return this.defOutAnim;
    }

    public void defOutAnim(int out) {
        this.defOutAnim = out;
    }

    // Internal Classes
    public class NavView {
        public final int layoutId;
        public final String tag;
        public final Class<? extends BaseController> type;

        public NavView(@LayoutRes int id, String tag, Class<? extends BaseController> type) {
            this.layoutId = id;
            this.tag = tag;
            this.type = type;
        }

        public Fragment provideView(FragmentManager manager) {
            // A fragment still held under this tag is reused instead of being recreated.
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = DefaultFragment.newInstance(layoutId, type);
            }

            return fragment;
        }
    }
}
