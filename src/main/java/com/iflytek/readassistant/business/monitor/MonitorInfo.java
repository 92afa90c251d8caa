/*
 * Base type for monitoring records; each record must serialize itself to JSON to be stored as one
 * file line.
 */
package com.iflytek.readassistant.business.monitor;

import com.iflytek.json.JsonSerializable;

public abstract class MonitorInfo implements JsonSerializable {
}
