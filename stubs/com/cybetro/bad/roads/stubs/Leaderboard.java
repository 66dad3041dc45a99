package com.cybetro.bad.roads.stubs;

/**
 * Stand-in for the phone platform's leaderboard service, which the desktop does not have: the
 * request is only logged.
 */
public class Leaderboard {

	public void show() {
		System.out.println("leaderboard: show requested");
	}
}
