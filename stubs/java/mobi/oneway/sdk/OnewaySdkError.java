// Plain stand-in for the OneWay SDK (stubs/): the error kinds passed to onSdkError.
package mobi.oneway.sdk;

public enum OnewaySdkError {
    INITIALIZE_FAILED
}
