/*
 * Stand-in for the DianJin offer-wall SDK's answer callback (an ad service, not rebuilt here):
 * the SDK hands each request's result code and value to it.
 */
package com.nd.dianjin.webservice;

public interface WebServiceListener<T> {
	void onResponse(int resultCode, T result);
}
