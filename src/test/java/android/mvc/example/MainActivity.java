/*
 * Creates MainNavigator through Corax with the Application, binds it to this activity, and
 * forwards the lifecycle to it: active on resume, inactive on pause, unbound on destroy. A back
 * press is handled only by the navigator's popBackstack, skipping the default handling.
 */
package android.mvc.example;

import android.mvc.views.ActivityContent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import corvus.corax.Corax;

/**
 * The example app: its navigator swaps views in the activity's content frame.
 */
public class MainActivity extends AppCompatActivity implements ActivityContent {
    public MainNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AppCompat theme must be set before super.onCreate applies it.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        navigator = Corax.create(MainNavigator.class, getApplication());
        navigator.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigator.onActive();
    }

    @Override
    protected void onPause() {
        navigator.onInactive();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        navigator.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        navigator.popBackstack();
    }
}
