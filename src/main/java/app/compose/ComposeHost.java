/*
 * Puts composable content into an activity's window. If the first child under android.R.id.content
 * is already a ComposeHostView, only its content is replaced. Otherwise a new ComposeHostView is
 * created and made the content view. Both paths clear the parent composition context to null
 * before setting the content.
 */
package app.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.L_2;

import composables.ComposableBlock;

import platform.ComposeHostView;

import savedstate.SavedStateOwners;

/**
 * Устанавливает переданный composable-контент в переданную {@link ComponentActivity}.
 */
public abstract class ComposeHost {

    /**
     * This one shared instance sizes the new host view to wrap its content in both dimensions.
     */
    public static final ViewGroup.LayoutParams WRAP_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Устанавливает переданное содержимое в уже имеющийся у активити {@link ComposeHostView}
     * либо создаёт новый и делает его содержимым активити.
     *
     * @param activity             Activity, в которую устанавливается контент.
     * @param composableMainScreen Composable-контент, который нужно отобразить.
     */
    public static void installContent(ComponentActivity activity, ComposableBlock composableMainScreen) {
        // Only the first child of the content frame is checked, so a ComposeHostView nested deeper
        // is not reused.
        View content = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        View composeView = (content instanceof ComposeHostView) ? content : null;
        if (composeView != null) {
            ((ComposeHostView) composeView).setParentCompositionContext(null);
            ((ComposeHostView) composeView).setContent(composableMainScreen);
        } else {
            ComposeHostView androidComposeView = new ComposeHostView(activity);
            androidComposeView.setParentCompositionContext(null);
            androidComposeView.setContent(composableMainScreen);
            View decorView = activity.getWindow().getDecorView();
            // Each owner on the decor view is set to the activity only when none is found, so
            // owners already set elsewhere are kept. This happens before setContentView attaches
            // the new view.
            if (L_2.d(decorView) == null) {
                L_2.g(decorView, activity);
            }
            if (L_2.e(decorView) == null) {
                L_2.h(decorView, activity);
            }
            if (SavedStateOwners.find(decorView) == null) {
                SavedStateOwners.set(decorView, activity);
            }
            activity.setContentView(androidComposeView, WRAP_PARAMS);
        }
    }
}
