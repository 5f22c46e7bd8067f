/*
 * Forwards deliver to the RegisteredLauncher held in the shared LauncherHolder at call time. The
 * holder may be filled after construction, but delivering while it is empty throws
 * IllegalStateException.
 */
package app.compose;

import result.Launcher;
import result.RegisteredLauncher;

/**
 * Реализация {@link Launcher}, передающая вызов лаунчеру из {@link LauncherHolder}.
 */
public final class LauncherCallback extends Launcher {

    public final LauncherHolder holder;

    public LauncherCallback(LauncherHolder h) {
        holder = h;
    }

    @Override
    public final void deliver(Object output) {
        RegisteredLauncher launcher = holder.launcher;
        if (launcher != null) {
            launcher.launch(output);
        }
        if (launcher == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }

}
