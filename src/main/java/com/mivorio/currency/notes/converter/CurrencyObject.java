/*
 * Holds one banknote entry as four strings: the names of its front and back images, its value and
 * its date. The list screen and its adapter read these through the getters.
 */
package com.mivorio.currency.notes.converter;

public class CurrencyObject {
	
	String cur_front_imag, cur_back_image;
	String cur_value, cur_date;

	public String getCurfrontimag() {
		return cur_front_imag;
	}

	public void setCurfrontimag(String cur_fron_imag) {
		this.cur_front_imag = cur_fron_imag;
	}

	public String getCurbackimage() {
		return cur_back_image;
	}

	public void setCurbackimage(String cur_back_image) {
		this.cur_back_image = cur_back_image;
	}

	public String getCurvalue() {
		return cur_value;
	}

	public void setCurvalue(String cur_value) {
		this.cur_value = cur_value;
	}

	public String getCurdate() {
		return cur_date;
	}

	public void setCurdate(String cur_date) {
		this.cur_date = cur_date;
	}

}
