package com.cybetro.bad.roads.stubs;

/**
 * Stand-in for the phone platform's billing service, which the desktop does not have: nothing can
 * be bought here, so every product is answered as not owned.
 */
public class Billing {

	/** Asks to buy product and answers whether it is owned afterwards. */
	public boolean buy(String product) {
		System.out.println("billing: no purchase can be made here (" + product + ")");
		return owns(product);
	}

	public boolean owns(String product) {
		return false;
	}
}
