/*
 * Receives the WebAnalysisInfo produced when a page URL is parsed successfully.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;

interface ParseResultCallback
{
    void onResult(WebAnalysisInfo arg1);
}
