package android.mvc.views;

/**
 * What a controller binds to: an activity ({@link ActivityContent}) or a fragment
 * ({@link FragmentContent}).
 */
public interface ViewContent {
}
