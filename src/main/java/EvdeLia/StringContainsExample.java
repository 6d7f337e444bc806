/*
 * Prints that "/p[1]" contains itself (true) but not the longer path "/text/body[1]/p[2]" (false).
 */
package EvdeLia;

public class StringContainsExample {

	public static void main(String args[]) {

		String string1 = "/p[1]";

		boolean checkContains1 = string1.contains("/text/body[1]/p[2]");
		boolean checkContains2 = string1.contains("/p[1]");

		System.out.println("check contains string 1 :" + checkContains1);
		System.out.println("check contains string 2 :" + checkContains2);

	}
}
