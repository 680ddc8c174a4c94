/*
 * Shows the layout passed through newInstance and, when a controller class was given, drives one
 * controller along the fragment's lifecycle: it is created in onCreate, bound in onViewCreated,
 * made active in onResume and inactive in onPause, and unbound in onDestroyView. The fragment must
 * come from newInstance, since onCreate and onCreateView both read the arguments. The controller
 * is created only once, so when the view is destroyed and rebuilt, for example on leaving and
 * returning through the back stack, the same controller is unbound and then bound again.
 */
package android.mvc.views;

import android.mvc.controller.BaseController;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import corvus.corax.Corax;

/**
 * Shows a layout; with a controller type, creates that controller once and binds it to itself
 * while its view is in the activity, active while the fragment is resumed.
 */
public class DefaultFragment extends Fragment implements FragmentContent {
    private static final String LAYOUT = "layout", CONTROLLER = "controller";
    private BaseController controller;

    public static DefaultFragment newInstance(@LayoutRes int layoutId, Class<? extends BaseController> controllerType) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT, layoutId);
        args.putSerializable(CONTROLLER, controllerType);
        DefaultFragment fragment = new DefaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null class from newInstance leaves controller null, and every later hook then skips
        // it.
        Class<? extends BaseController> type = (Class) getArguments().getSerializable(CONTROLLER);
        if (type != null) {
            controller = Corax.create(type, getActivity().getApplication());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getArguments().getInt(LAYOUT), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (controller != null) {
            controller.bind(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onActive();
        }
    }

    @Override
    public void onPause() {
        // The controller is made inactive before the superclass pauses, the reverse of onResume.
        if (controller != null) {
            controller.onInactive();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unbinding comes before super.onDestroyView, while the view still exists.
        if (controller != null) {
            controller.unbind();
        }
        super.onDestroyView();
    }
}
