/*
 * Stand-in for the offer-wall SDK's AppListener (an ad and billing service, not rebuilt): callbacks
 * that do nothing until overridden.
 */
package cn.waps;

public class AppListener {

    public void onGetConfig(String value) {
    }

    public void onOffersClose() {
    }
}
