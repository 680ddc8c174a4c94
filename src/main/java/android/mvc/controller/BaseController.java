/*
 * Base for controllers that attach to a view content object and reach its hosting activity's views
 * and fragments. Callers bind content, which triggers onBind, and later unbind it, with onUnbind
 * running while content is still set. Between those calls the lookup helpers resolve through
 * content. Controllers can also subscribe to local broadcasts and receive them in onReceive, using
 * the injected application to obtain the broadcast manager.
 */
package android.mvc.controller;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.mvc.views.FragmentContent;
import android.mvc.views.ViewContent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import corvus.corax.annotations.AutoWire;

public abstract class BaseController<T extends ViewContent> extends BroadcastReceiver {

    @AutoWire
    protected Application application;
    protected T content;

    public final void bind(T content) {
        // Content is stored before onBind so the subclass hook can already use findView and
        // findFragment.
        this.content = content;
        onBind();
    }

    public final void unbind() {
        // onUnbind runs before content is cleared, so cleanup code can still reach views.
        onUnbind();
        content = null;
    }

    // Abstracts
    protected abstract void onBind();

    protected abstract void onUnbind();

    public void onActive() {
    }

    public void onInactive() {
    }

    // Utilities
    public AppCompatActivity activity() {
        // A FragmentContent is cast to Fragment to reach its activity, and any other content is
        // cast directly. Content must therefore be a Fragment or an AppCompatActivity, or the cast
        // throws.
        if (content instanceof FragmentContent) {
            return (AppCompatActivity) ((Fragment) content).getActivity();
        } else {
            return (AppCompatActivity) content;
        }
    }

    public <E extends View> E findView(@IdRes int id, Class<E> _class) {
        return findView(id);
    }

    public <E extends View> E findView(@IdRes int id) {
        return (E) activity().findViewById(id);
    }

    public <E extends Fragment> E findFragment(@IdRes int id) {
        if (content == null) {
            Log.e(getClass().getName(), "findFragment: Content not available!");
            return null;
        }

        if (content instanceof FragmentContent) {
            return (E) ((FragmentContent) content).getChildFragmentManager().findFragmentById(id);
        } else {
            return (E) activity().getSupportFragmentManager().findFragmentById(id);
        }
    }

    public <E extends Fragment> E findFragment(@IdRes int id, Class<E> _class) {
        return findFragment(id);
    }

    // Events
    public void onReceive(Context context, Intent intent) {
        throw new RuntimeException("When registering this[" + getClass().getName() + "] controller for events, override onReceive()!");
    }

    public final void registerEvents(String action, String... actions) {
        IntentFilter intentFilter = new IntentFilter(action);
        for (int i = 0; i < actions.length; ++i) {
            intentFilter.addAction(actions[i]);
        }

        // The application field must be injected before this call.
        LocalBroadcastManager.getInstance(application).registerReceiver(this, intentFilter);
    }

    public final void unregisterEvents() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(this);
    }
}
