package android.mvc.views;

/**
 * Content that is itself an AppCompatActivity.
 */
public interface ActivityContent extends ViewContent {
}
