/*
 * Marker implementation with no members, handed to StatsLogger.init by DataStatisticsHelper.init.
 */
package com.iflytek.readassistant.business.statisitics;

import com.iflytek.statssdk.callback.SdkMarker;

final class StatisticsCallback implements SdkMarker {

}
