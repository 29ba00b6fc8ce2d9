package com.google.ads;

/**
 * Stand-in for the ad service's request: the real ad service can't be had here, so this carries
 * nothing.
 */
public class AdRequest {

	public AdRequest() {
	}
}
