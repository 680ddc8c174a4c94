/*
 * Exposes Fragment's own getChildFragmentManager, so any support Fragment meets it unchanged.
 */
package android.mvc.views;

import android.support.v4.app.FragmentManager;

/**
 * Content that is a support Fragment; fragments are looked up in its child manager.
 */
public interface FragmentContent extends ViewContent {
    FragmentManager getChildFragmentManager();
}
