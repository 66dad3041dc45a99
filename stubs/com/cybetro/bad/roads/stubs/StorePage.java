package com.cybetro.bad.roads.stubs;

/**
 * Stand-in for the phone platform's store: gives the URI of the store page of the application
 * appId.
 */
public class StorePage {

	public String uri(String appId) {
		return "market://details?id=" + appId;
	}
}
