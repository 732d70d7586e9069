/*
 * Callback pair for a request: the result string on success, no data on failure.
 */
package com.melreza.d3.activity.base;

public interface HttpResponseListener{
	void onLodingSuccess(String result);
	void onLodingFail();
}
