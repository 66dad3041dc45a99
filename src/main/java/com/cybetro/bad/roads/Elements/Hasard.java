/*
 * Returns a random int from mini up to maxi-1, so get(2,5) gives 2, 3 or 4; maxi must exceed mini
 * or nextInt throws.
 */
package com.cybetro.bad.roads.Elements;

import java.util.Random;

public class Hasard {
	
	private static Random rand=new Random();
	
	public static int get(int mini,int maxi){
		return rand.nextInt(maxi-mini)+mini;

	}

}
