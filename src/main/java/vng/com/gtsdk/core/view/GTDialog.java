package vng.com.gtsdk.core.view;

/** The SDK's dialogs; GTDialogAction is what a dialog button runs. */
public class GTDialog {
    public interface GTDialogAction {
        void handle();
    }
}
