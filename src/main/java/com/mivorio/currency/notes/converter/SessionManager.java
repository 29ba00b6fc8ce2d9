/*
 * Keeps one CurrencyObject in a static field, shared by every SessionManager instance.
 */
package com.mivorio.currency.notes.converter;

public class SessionManager {
	private static CurrencyObject currencyobject;

	public CurrencyObject getCurrencyobject() {
		return currencyobject;
	}

	public void setCurrencyobject(CurrencyObject currencyob) {
		SessionManager.currencyobject = currencyob;
	}
	
}
