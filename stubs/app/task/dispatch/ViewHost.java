/** Stand-in for an internal of CameraView (com.otaliastudios:cameraview) (not served / not public): only the members TaskDispatcher's library kinds call. */
package app.task.dispatch;

public interface ViewHost {
    android.view.View getView();
}
