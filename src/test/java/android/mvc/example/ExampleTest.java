/*
 * Robolectric tests that start MainActivity and check how MainNavigator, DefaultFragment and
 * FirstController behave together: which view is shown, the title and the back stack, the enabled
 * state of Next, and the delivery of local broadcasts. JUnit builds a fresh instance for each
 * test, so every test begins with a newly resumed activity that is showing "first".
 */
package android.mvc.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.mvc.annotation.Controller;
import android.mvc.controller.BaseController;
import android.mvc.views.FragmentContent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import corvus.corax.Corax;

@RunWith(RobolectricTestRunner.class)
public class ExampleTest {
    public static class Plain extends BaseController<FragmentContent> {
        protected void onBind() {
        }

        protected void onUnbind() {
        }
    }

    /**
     * setup() takes the activity to resumed, so the navigator is already bound and the first view
     * is shown.
     */
    private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = app.get();
    private final MainNavigator navigator = activity.navigator;
    private final FragmentManager manager = activity.getSupportFragmentManager();

    private void send(String action, String text) {
        // sendBroadcastSync delivers to the receivers before it returns, so the next assertion
        // sees the result.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(action).putExtra("text", text));
    }

    private void clickNext() {
        activity.findViewById(R.id.next).performClick();
        // Idling runs the fragment transactions posted to the main looper; without it the view
        // would not change yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstViewIsShownWithItsControllerActiveWhileResumed() {
        assertEquals("first", navigator.currentView().tag);
        assertTrue(activity.findViewById(R.id.next).isEnabled());
        // Pausing reaches FirstController.onInactive through the fragment, which disables Next.
        app.pause();
        assertFalse(activity.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void clickChangesViewAndBackReturns() {
        clickNext();
        assertEquals("second", navigator.currentView().tag);
        // The title comes from MainNavigator.viewChanged: "first" moving to "second".
        assertEquals("first > second", activity.getTitle());
        assertEquals(1, manager.getBackStackEntryCount());
        // The back stack entry carries the tag of the view that was left.
        assertEquals("first", manager.getBackStackEntryAt(0).getName());
        // The first view has been replaced, so its button no longer exists.
        assertNull(activity.findViewById(R.id.next));

        // onBackPressed goes to navigator.popBackstack.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", navigator.currentView().tag);
        assertEquals(0, manager.getBackStackEntryCount());
        assertNotNull(activity.findViewById(R.id.next));
    }

    @Test
    public void eventsReachTheControllerWhileItsViewIsShown() {
        TextView text = activity.findViewById(R.id.text);
        send(FirstController.HELLO, "hi");
        assertEquals(FirstController.HELLO + ": hi", text.getText().toString());
        send(FirstController.BYE, "bye");
        assertEquals(FirstController.BYE + ": bye", text.getText().toString());

        clickNext();
        // By now the first fragment's view has been destroyed, so its controller has unregistered,
        // and the old TextView keeps the "bye" text.
        send(FirstController.HELLO, "gone");
        assertEquals(FirstController.BYE + ": bye", text.getText().toString());
    }

    @Test
    public void aControllerOnFragmentContentFindsThroughItsActivityAndChildManager() {
        Fragment fragment = manager.findFragmentByTag("first");
        Plain plain = Corax.create(Plain.class, activity.getApplication());
        // The test expects an unbound controller to find no fragment.
        assertNull(plain.findFragment(android.R.id.content));

        plain.bind((FragmentContent) fragment);
        assertSame(activity, plain.activity());
        assertSame(activity.findViewById(R.id.next), plain.findView(R.id.next, Button.class));
        // When bound to a fragment, the lookup goes through that fragment's child manager, which
        // holds nothing at the content id, while the navigator bound to the activity finds the
        // fragment there.
        assertNull(plain.findFragment(android.R.id.content));
        assertSame(fragment, navigator.findFragment(android.R.id.content, Fragment.class));

        plain.registerEvents("plain");
        // Plain does not override onReceive, and delivering a broadcast to it is expected to
        // throw.
        assertThrows(RuntimeException.class, () -> send("plain", null));
    }

    @Test
    public void navigationRules() {
        assertNotNull(FirstController.class.getAnnotation(Controller.class));
        // Popping with an empty back stack is expected to leave "first" shown.
        navigator.popBackstack();
        assertEquals("first", navigator.currentView().tag);

        clickNext();
        navigator.registerView("again", R.layout.first);
        // With a second view now registered for layout first, the pop is expected to leave
        // "second" shown and keep its entry.
        navigator.popBackstack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", navigator.currentView().tag);
        assertEquals(1, manager.getBackStackEntryCount());

        navigator.changeView(R.layout.first);
        // The later registration, "again", is the one that is picked for layout first.
        assertEquals("again", navigator.currentView().tag);
        navigator.removeView(navigator.currentView());
        // After the shown view is removed, changing to its layout is expected to throw.
        assertThrows(RuntimeException.class, () -> navigator.changeView(R.layout.first));
    }
}
