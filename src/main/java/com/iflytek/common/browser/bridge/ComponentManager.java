/*
 * Dispatches bridge exec calls to ComponentFactory objects looked up by class name. Each one is
 * created by reflection on first use and cached in a concurrent map. Every call returns JSON-like
 * text: the factory's JsonResult, a fixed OK string when the factory returns null, or an Error
 * result when the class cannot be loaded or instantiated.
 */
package com.iflytek.common.browser.bridge;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.browser.WebViewEx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentManager {
	
	@SuppressWarnings("unused")
	private Context context;
	@SuppressWarnings("unused")
	private WebViewEx webView;
	/**
	 * Keyed by the fully qualified class name passed as serviceName.
	 */
	private ConcurrentHashMap<String, ComponentFactory> components;

	
	public ComponentManager(Context context, WebViewEx webView) {
		components = new ConcurrentHashMap<String, ComponentFactory>();
		this.context = context;
		this.webView = webView;
	}

	
	public final String exec(String serviceName, String action, String args) {
		Logger.info("ComponentsManager", "exec begin, serviceName and aciton is " + serviceName + " , " + action + " , args is " + args);
		
		ComponentFactory component = components.get(serviceName);
		if (component == null) {
			try {
				// Needs a class implementing ComponentFactory with a public no-arg constructor;
				// any failure here returns the Error result and caches nothing.
				component = (ComponentFactory) Class.forName(serviceName).newInstance();
				components.put(serviceName, component);
			} catch (Exception e) {
				Logger.info("ComponentsManager", "exec fail", e);
				return new JsonResult("Error", "Error").toJson();
			}
		}
		
		JsonResult jsonResult = component.createComponent();
		// action and args reach only the log; a null result from the factory yields this fixed OK
		// text.
		String result = jsonResult != null ? jsonResult.toJson() : "{ code: 'OK', message: 'OK' }";
		
		Logger.info("ComponentsManager", "exec end, result is " + result);
		return result;
	}
	
	public final void release() {
		ComponentFactory component;
		for (Map.Entry<String, ComponentFactory> entry : components.entrySet()) {
			component = entry.getValue();
		}
	}

}
