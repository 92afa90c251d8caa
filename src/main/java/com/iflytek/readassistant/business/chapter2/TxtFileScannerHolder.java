/*
 * Holds the single TxtFileScanner, built when this class first loads.
 */
package com.iflytek.readassistant.business.chapter2;

final class TxtFileScannerHolder {
    static TxtFileScanner INSTANCE = new TxtFileScanner();
}
