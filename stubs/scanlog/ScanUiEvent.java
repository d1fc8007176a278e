// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanlog;

public enum ScanUiEvent {
    ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE
}
