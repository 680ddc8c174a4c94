/*
 * Controls the "first" view inside a DefaultFragment. On bind it makes Next go to the second
 * layout and listens for the HELLO and BYE local broadcasts, and on unbind it stops listening, so
 * events arrive only while its view exists. Next is enabled only while the fragment is resumed.
 */
package android.mvc.example;

import android.content.Context;
import android.content.Intent;
import android.mvc.annotation.Controller;
import android.mvc.controller.BaseController;
import android.mvc.views.DefaultFragment;
import android.widget.Button;
import android.widget.TextView;

/**
 * Goes on to the second view on a click, and shows the local events it gets.
 */
@Controller("first")
public class FirstController extends BaseController<DefaultFragment> {
    public static final String HELLO = "android.mvc.example.HELLO", BYE = "android.mvc.example.BYE";

    @Override
    protected void onBind() {
        findView(R.id.next, Button.class).setOnClickListener(
                v -> ((MainActivity) activity()).navigator.changeView(R.layout.second, true));
        registerEvents(HELLO, BYE);
    }

    @Override
    protected void onUnbind() {
        unregisterEvents();
    }

    @Override
    public void onActive() {
        findView(R.id.next).setEnabled(true);
    }

    @Override
    public void onInactive() {
        findView(R.id.next).setEnabled(false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Shows the action, then the "text" extra; HELLO with "hi" gives
        // "android.mvc.example.HELLO: hi".
        this.<TextView>findView(R.id.text).setText(intent.getAction() + ": " + intent.getStringExtra("text"));
    }
}
