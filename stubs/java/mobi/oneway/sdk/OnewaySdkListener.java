// Plain stand-in for the OneWay SDK (stubs/): the callbacks OnewaySdk delivers on the main looper.
package mobi.oneway.sdk;

public interface OnewaySdkListener {

    void onAdReady(String placementId);

    void onAdStart(String placementId);

    void onAdFinish(String placementId, OnewayVideoFinishType type);

    void onSdkError(OnewaySdkError error, String message);
}
