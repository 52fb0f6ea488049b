// Plain stand-in for the OneWay SDK (stubs/): how a video ended, passed to onAdFinish.
package mobi.oneway.sdk;

public enum OnewayVideoFinishType {
    ERROR,
    SKIPPED,
    COMPLETED
}
