/*
 * Stand-in for the offer-wall SDK's UpdatePointsNotifier (an ad and billing service, not rebuilt):
 * receives the points balance, or the reason it could not be had.
 */
package cn.waps;

public interface UpdatePointsNotifier {

    void getUpdatePoints(String currency, int points);

    void getUpdatePointsFailed(String error);
}
